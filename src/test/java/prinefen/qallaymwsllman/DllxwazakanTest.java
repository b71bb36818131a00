/*
 * Covers favourites end to end: starring entries on a group's detail screen, the favourites group
 * list reached from the main list's dll button, and the favourites detail screen that shares and
 * removes entries. It also covers the remove button of a recycled row. Entries are checked in the
 * database through Screens.favourite. The first check of the first test expects no favourite at
 * the start.
 */
package prinefen.qallaymwsllman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prinefen.qallaymwsllman.activity.DllxwazakanDrezha;
import prinefen.qallaymwsllman.activity.DllxwazakanSarder;
import prinefen.qallaymwsllman.activity.QallayMusllmanDrezha;
import prinefen.qallaymwsllman.activity.QallayMusllmanSarata;
import prinefen.qallaymwsllman.adapter.DllxwazakanDrezhaAdapter;
import prinefen.qallaymwsllman.model.Zikr;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DllxwazakanTest {

    /** Stars the entry in row {@code row} of group {@code group} on its detail screen. */
    private static void star(int group, int row) {
        Intent intent = new Intent().putExtra("du3a_id", group).putExtra("du3a_title", "title");
        QallayMusllmanDrezha detail = Screens.start(QallayMusllmanDrezha.class, intent);
        ListView list = detail.findViewById(R.id.duaDetailListView);
        // Rows exist as child views only after the loader has filled the list, so the click waits
        // for two rows.
        Screens.waitForRows(list, 2);
        list.getChildAt(row).findViewById(R.id.button_star).performClick();
    }

    /** Opens the favourites screen from the main list's round button and waits for its list. */
    private static DllxwazakanSarder favourites(int groups) {
        QallayMusllmanSarata main = Screens.start(QallayMusllmanSarata.class, null);
        main.findViewById(R.id.dll).performClick();
        DllxwazakanSarder sarder = Screens.next(main, DllxwazakanSarder.class);
        // A loader fills the list, so the caller gives the row count to wait for.
        Screens.waitForRows((ListView) sarder.findViewById(R.id.bookmarksListView), groups);
        return sarder;
    }

    private static String reference(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.txtReference)).getText().toString();
    }

    @Test
    public void listsExactlyTheGroupsThatHoldFavourites() {
        // No favourite exists yet, so the list shows no group.
        favourites(0);

        star(2, 1);
        star(4, 0);
        // Starring one entry in groups 2 and 4 lists exactly those two, in reference order.
        ListView list = favourites(2).findViewById(R.id.bookmarksListView);
        assertEquals("2", reference(list, 0));
        assertEquals("4", reference(list, 1));
    }

    @Test
    public void aGroupShowsItsFavouritesWhichShareAndRemove() {
        // Entry 2 is the second row of group 1 and entry 5 the first row of group 3. So both
        // groups appear, and row 0 is group 1.
        star(1, 1);
        star(3, 0);
        DllxwazakanSarder sarder = favourites(2);
        shadowOf((ListView) sarder.findViewById(R.id.bookmarksListView)).performItemClick(0);
        DllxwazakanDrezha detail = Screens.next(sarder, DllxwazakanDrezha.class);
        RecyclerView list = detail.findViewById(R.id.bookmarksDuaDetailListView);
        // The favourites detail loads asynchronously, so the test waits for the adapter and lays
        // the list out before reading its children.
        Screens.waitFor(() -> list.getAdapter() != null);
        Screens.layOut(list);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1", ((TextView) detail.findViewById(R.id.du3anumberindetails)).getText().toString());
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.txtDuaNumber)).getText().toString());
        assertEquals("اللَّهُمَّ بِكَ أَصْبَحْنَا، وَبِكَ أَمْسَيْنَا، وَبِكَ نَحْيَا، وَبِكَ نَمُوتُ، وَإِلَيْكَ النُّشُورُ",
                ((TextView) list.getChildAt(0).findViewById(R.id.txtDuaArabic)).getText().toString());
        assertEquals("خوایە بە تۆ بەیانیمان کردەوە و بە تۆ ئێوارەمان کردەوە، بە تۆ دەژین و بە تۆ دەمرین و گەڕانەوە بۆ لای تۆیە.",
                ((TextView) list.getChildAt(0).findViewById(R.id.txtDuaTranslation)).getText().toString());

        list.getChildAt(0).findViewById(R.id.button_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());

        // Unstarring removes the row at once and clears entry 2 in the database, while entry 5 in
        // group 3 stays a favourite.
        list.getChildAt(0).findViewById(R.id.button_star).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, Screens.favourite(2));
        assertEquals(1, Screens.favourite(5));
    }

    @Test
    public void aFavouriteShowsTheFullStarAndARecycledRowRemovesTheEntryItNowShows() {
        Intent intent = new Intent().putExtra("du3a_id", 1).putExtra("du3a_title", "title");
        QallayMusllmanDrezha host = Screens.start(QallayMusllmanDrezha.class, intent);
        ListView list = host.findViewById(R.id.duaDetailListView);
        Screens.waitForRows(list, 2);
        Zikr first = new Zikr(1, "a", "b", true);
        Zikr second = new Zikr(2, "c", "d", true);
        // The entries are wrapped in an ArrayList because List.of is immutable, and the adapter's
        // count drops after a removal.
        DllxwazakanDrezhaAdapter adapter = new DllxwazakanDrezhaAdapter(host, new ArrayList<>(List.of(first, second)), "title");
        list.setAdapter(adapter);
        Screens.layOut(list);
        View row = list.getChildAt(0);
        assertEquals(R.drawable.s_fav, shadowOf(row.findViewById(R.id.button_star).getBackground()).getCreatedFromResId());

        // getView with position 1 rebinds row 0's view to the second entry, so its star must
        // remove that entry. Afterwards the first entry stays at index 0 and starred, and the
        // second is unstarred.
        adapter.getView(1, row, list).findViewById(R.id.button_star).performClick();
        assertEquals(1, adapter.getCount());
        assertSame(first, adapter.getItem(0));
        assertTrue(first.getFav());
        assertFalse(second.getFav());
    }
}
