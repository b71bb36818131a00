/*
 * Exercises the main list and a group's detail screen on the real database content. It covers the
 * four groups and their titles, search filtering, opening group 3, sharing an entry, starring it
 * and shrinking a long title. Loaders fill the lists, so the helpers wait for a row count before
 * reading child views. Each detail screen reached from the list is picked up as the next started
 * activity.
 */
package prinefen.qallaymwsllman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicBoolean;

import prinefen.qallaymwsllman.activity.QallayMusllmanDrezha;
import prinefen.qallaymwsllman.activity.QallayMusllmanSarata;

@RunWith(RobolectricTestRunner.class)
public class QallayMusllmanSarataTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The main list shows the database's four groups.
     */
    private static QallayMusllmanSarata mainList() {
        QallayMusllmanSarata main = Screens.start(QallayMusllmanSarata.class, null);
        Screens.waitForRows((ListView) main.findViewById(R.id.duaListView), 4);
        return main;
    }

    /** Opens group 3 from the main list, as a click on its row does. */
    private static QallayMusllmanDrezha sleepGroup() {
        QallayMusllmanSarata main = mainList();
        // Row index 2 is the third row, group 3, whose detail lists at least two entries.
        shadowOf((ListView) main.findViewById(R.id.duaListView)).performItemClick(2);
        QallayMusllmanDrezha detail = Screens.next(main, QallayMusllmanDrezha.class);
        Screens.waitForRows((ListView) detail.findViewById(R.id.duaDetailListView), 2);
        return detail;
    }

    @Test
    public void listsEveryGroupWithItsNumberAndTitle() {
        ListView list = mainList().findViewById(R.id.duaListView);
        assertEquals("1", text(list.getChildAt(0), R.id.txtReference));
        assertEquals("زیکرەکانی بەیانیان", text(list.getChildAt(0), R.id.txtDuaName));
        assertEquals("4", text(list.getChildAt(3), R.id.txtReference));
        assertEquals("زیکرەکانی دوای هەستان لە خەو", text(list.getChildAt(3), R.id.txtDuaName));
    }

    @Test
    public void theRoundButtonsDrawTheAppsFontInPlaceOfThePlatformsMonospace() {
        TextView page = Screens.start(QallayMusllmanSarata.class, null).findViewById(R.id.page);
        // The button draws with Typeface.MONOSPACE, and that field no longer equals the platform
        // monospace created by family name. So the app's replacement font is what gets drawn.
        assertSame(Typeface.MONOSPACE, page.getTypeface());
        assertNotEquals(Typeface.create("monospace", Typeface.NORMAL), Typeface.MONOSPACE);
    }

    @Test
    public void searchNarrowsTheListAndANoMatchKeepsIt() {
        QallayMusllmanSarata main = mainList();
        ListView list = main.findViewById(R.id.duaListView);
        Toolbar toolbar = main.findViewById(R.id.my_action_bar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();

        // Groups 3 and 4 both have titles containing the query, so two rows remain, in reference
        // order.
        search.setQuery("خەو", false);
        Screens.waitForRows(list, 2);
        assertEquals("3", text(list.getChildAt(0), R.id.txtReference));
        assertEquals("4", text(list.getChildAt(1), R.id.txtReference));

        AtomicBoolean invalidated = new AtomicBoolean();
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onInvalidated() {
                invalidated.set(true);
            }
        });
        // A query that matches no title invalidates the adapter's data but leaves its two rows, so
        // the test waits for the invalidation before checking the count.
        search.setQuery("هیچ", false);
        Screens.waitFor(invalidated::get);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aGroupOpensWithItsNumberTitleAndEntries() {
        QallayMusllmanDrezha detail = sleepGroup();
        // The row click passes the group's reference as the du3a_id int extra.
        assertEquals(3, detail.getIntent().getIntExtra("du3a_id", 0));
        assertEquals("3", ((TextView) detail.findViewById(R.id.du3anumberindetails)).getText().toString());
        assertEquals("زیکرەکانی پێش خەوتن", ((TextView) detail.findViewById(R.id.du3atitleindetails)).getText().toString());

        View first = ((ListView) detail.findViewById(R.id.duaDetailListView)).getChildAt(0);
        // Group 3 starts at entry 5, because the entry number is the row's _id, which runs across
        // groups.
        assertEquals("5", text(first, R.id.txtDuaNumber));
        assertEquals("بِاسْمِكَ اللَّهُمَّ أَمُوتُ وَأَحْيَا", text(first, R.id.txtDuaArabic));
        assertEquals("خوایە بە ناوی تۆوە دەمرم و زیندوو دەبمەوە.", text(first, R.id.txtDuaTranslation));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongTitleShrinksToFitTheToolbar() {
        String title = "زیکرەکانی دوای هەستان لە خەو و پێش خەوتن";
        Intent intent = new Intent().putExtra("du3a_id", 1).putExtra("du3a_title", title);
        TextView view = Screens.start(QallayMusllmanDrezha.class, intent).findViewById(R.id.du3atitleindetails);
        // The given size is 20 sp in pixels, for example 40 px when scaledDensity is 2. The native
        // graphics mode makes measureText return real widths for the check.
        float given = 20 * view.getResources().getDisplayMetrics().scaledDensity;

        assertTrue(view.getTextSize() < given);
        assertTrue(view.getPaint().measureText(title) <= view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight());
    }

    @Test
    public void shareStartsAChooserWithTitleArabicTranslationAndCredit() {
        QallayMusllmanDrezha detail = sleepGroup();
        ((ListView) detail.findViewById(R.id.duaDetailListView)).getChildAt(1).findViewById(R.id.button_share).performClick();

        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text joins the title, the Arabic, the translation and the credit, each
        // separated by a blank line.
        assertEquals("زیکرەکانی پێش خەوتن\n\nاللَّهُمَّ قِنِي عَذَابَكَ يَوْمَ تَبْعَثُ عِبَادَكَ"
                + "\n\nخوایە بمپارێزە لە سزاکەت ئەو ڕۆژەی بەندەکانت زیندوو دەکەیتەوە."
                + "\n\n" + detail.getString(R.string.action_share_credit), shared);
    }

    @Test
    public void starFlipsTheFavouriteInTheDatabaseAndBack() {
        // The second entry of group 3, entry 6, starts with the empty star.
        View star = star(sleepGroup());
        assertEquals(R.drawable.s_nf, shadowOf(star.getBackground()).getCreatedFromResId());

        // One click stores the favourite and swaps to the full star, without touching entry 5
        // beside it.
        star.performClick();
        assertEquals(1, Screens.favourite(6));
        assertEquals(R.drawable.s_fav, shadowOf(star.getBackground()).getCreatedFromResId());
        assertEquals(0, Screens.favourite(5));

        // A freshly opened group 3 reads the full star back from the database, and a second click
        // clears it again.
        star = star(sleepGroup());
        assertEquals(R.drawable.s_fav, shadowOf(star.getBackground()).getCreatedFromResId());
        star.performClick();
        assertEquals(0, Screens.favourite(6));
        assertEquals(R.drawable.s_nf, shadowOf(star.getBackground()).getCreatedFromResId());
    }

    private static View star(QallayMusllmanDrezha detail) {
        return ((ListView) detail.findViewById(R.id.duaDetailListView)).getChildAt(1).findViewById(R.id.button_star);
    }
}
