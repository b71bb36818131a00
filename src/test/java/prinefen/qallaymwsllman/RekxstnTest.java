/*
 * Robolectric tests that drive the app's screens through the Screens helper and check settings
 * that users can see. A seek-bar font size chosen on the settings screen must set the text size of
 * entries opened later, and adapter rows must keep fixed sizes when SDK_INT is forced below
 * Lollipop. The keep-screen-on window flag must drop ten minutes after the last input, or stay off
 * when the preference is false. Back must open a dialog whose toggle flips a stored boolean.
 */
package prinefen.qallaymwsllman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SeekBarPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import prinefen.qallaymwsllman.activity.QallayMusllmanDrezha;
import prinefen.qallaymwsllman.activity.QallayMusllmanSarata;
import prinefen.qallaymwsllman.activity.Rekxstn;
import prinefen.qallaymwsllman.adapter.QallayMusllmanAdapter;
import prinefen.qallaymwsllman.model.Zikr;

@RunWith(RobolectricTestRunner.class)
public class RekxstnTest {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Masks the window attribute flags with FLAG_KEEP_SCREEN_ON, so a nonzero result means the
     * flag is currently set.
     */
    private static boolean keptOn(QallayMusllmanSarata main) {
        return (main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void aSizeSetInSettingsIsTheSizeOfTheEntriesOpenedAfter() {
        QallayMusllmanSarata main = Screens.start(QallayMusllmanSarata.class, null);
        main.findViewById(R.id.setting).performClick();
        Rekxstn settings = Screens.next(main, Rekxstn.class);
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(R.id.rekxstn_container);
        // The preference is found by the key held in a string resource, and setValue stores 31 so
        // that the entry screen started afterwards can read it.
        SeekBarPreference arabicSize = fragment.findPreference(settings.getString(R.string.rekxstn_font_arabic_size));
        arabicSize.setValue(31);

        // Entry id 1 and a title go in as extras, and the detail list is then expected to fill
        // with two rows.
        Intent intent = new Intent().putExtra("du3a_id", 1).putExtra("du3a_title", "title");
        ListView list = Screens.start(QallayMusllmanDrezha.class, intent).findViewById(R.id.duaDetailListView);
        Screens.waitForRows(list, 2);
        TextView arabic = list.getChildAt(0).findViewById(R.id.txtDuaArabic);
        float scaledDensity = arabic.getResources().getDisplayMetrics().scaledDensity;
        // getTextSize returns pixels, so 31 sp becomes 31 × scaledDensity, for example 31 × 2.0 =
        // 62 px, compared within 0.01.
        assertEquals(31 * scaledDensity, arabic.getTextSize(), 0.01f);
    }

    @Test
    public void entriesHaveTheSetSizesBelowLollipopToo() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is overwritten by reflection with 19, which is below Lollipop; the finally block
        // puts back the real value so other tests see the true level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        try {
            FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
            // The adapter is called directly with one entry and no recycled view, so no screen has
            // to start.
            View row = new QallayMusllmanAdapter(parent.getContext(), List.of(new Zikr(1, "a", "b", false)), "title")
                    .getView(0, null, parent);
            float scaledDensity = parent.getResources().getDisplayMetrics().scaledDensity;
            // Expects 24 sp for the Arabic text and 18 sp for the translation, both scaled by the
            // same density.
            assertEquals(24 * scaledDensity, ((TextView) row.findViewById(R.id.txtDuaArabic)).getTextSize(), 0.01f);
            assertEquals(18 * scaledDensity, ((TextView) row.findViewById(R.id.txtDuaTranslation)).getTextSize(), 0.01f);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void keepScreenOnHoldsTheFlagForTenMinutesAfterTheLastInput() {
        QallayMusllmanSarata main = Screens.start(QallayMusllmanSarata.class, null);
        assertTrue(keptOn(main));
        // Timeline: input at 0 minutes, input again at 9, still on at 18 because only 9 minutes
        // have passed since the last input, off at 19; so each input restarts the ten-minute
        // window.
        main.onUserInteraction();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        main.onUserInteraction();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertTrue(keptOn(main));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(keptOn(main));
    }

    @Test
    public void keepScreenOnOffLeavesTheFlagOff() {
        // commit writes synchronously, so the false value is stored before the screen starts and
        // reads it.
        prefs().edit().putBoolean("keepScreenOn", false).commit();
        QallayMusllmanSarata main = Screens.start(QallayMusllmanSarata.class, null);
        main.onUserInteraction();
        assertFalse(keptOn(main));
    }

    @Test
    public void backAsksBeforeExitAndItsToggleFlipsTheSetting() {
        QallayMusllmanSarata main = Screens.start(QallayMusllmanSarata.class, null);
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView toggle = dialog.findViewById(R.id.wenayyakamm);
        String key = main.getString(R.string.darchwnkey);
        // getCreatedFromResId shows which drawable resource the toggle displays; it starts in the
        // off state.
        assertEquals(R.drawable.switch_compat_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        // Each click flips the stored boolean and swaps the drawable; the opposite defaults given
        // to getBoolean make the asserts fail if the key was never written.
        toggle.performClick();
        assertFalse(prefs().getBoolean(key, true));
        assertEquals(R.drawable.switch_compat_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertTrue(prefs().getBoolean(key, false));
        assertEquals(R.drawable.switch_compat_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        // The enaxer button closes the dialog and must leave the activity running rather than
        // finishing it.
        dialog.findViewById(R.id.enaxer).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }
}
