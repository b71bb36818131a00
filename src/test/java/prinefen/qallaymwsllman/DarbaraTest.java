/*
 * Checks the about screen, the other-apps screen and the main list's round buttons by clicking
 * views and reading the intents each click starts. getNextStartedActivity removes and returns the
 * oldest started intent, so each assertion reads the intent of the click just before it. The
 * shadow package manager fakes package state, so the same click can be checked with and without an
 * app installed.
 */
package prinefen.qallaymwsllman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import prinefen.qallaymwsllman.activity.AboutActivity;
import prinefen.qallaymwsllman.activity.BarnamakanyTrm;
import prinefen.qallaymwsllman.activity.QallayMusllmanSarata;

@RunWith(RobolectricTestRunner.class)
public class DarbaraTest {

    /** Each entry of the other apps' screen: its image, its button and its app's package. */
    private static final Object[][] APPS = {
            {R.id.bestqurankurdishh, R.id.bestqurankurdish, "examplemaker.bestqurankurdish"},
            {R.id.prayertimesforkurdistann, R.id.prayertimesforkurdistan, "examplemaker.katakanibangbokurdistan"},
            {R.id.Imagehatwan, R.id.Buttonhatwan, "examplemaker.hatwanipzishkytfm"},
            {R.id.Imageyoungdoctors, R.id.Buttonyoungdoctors, "examplemaker.youngdoctors"},
            {R.id.Imagegoal, R.id.Buttongoal, "examplemaker.goal"},
            {R.id.Imageguide, R.id.Buttonguide, "examplemaker.guidefordoctors"},
            {R.id.Imagehardi, R.id.Buttonhardi, "examplemaker.hardidictionary"},
            {R.id.Iwtaynawdaran, R.id.Bwtaynawdaran, "examplemaker.wtaynawdaran"},
            {R.id.Imagekeyboardtfm, R.id.Buttonkeyboardtfm, "examplemaker.tfmkurdishkeyboard"},
    };

    /**
     * The shadow of the app's package manager, where tests add fake packages and activities.
     */
    private static ShadowPackageManager packages() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /**
     * Returns the intent the click started, or null if it started none.
     */
    private static Intent click(QallayMusllmanSarata main, int button) {
        main.findViewById(button).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Installing the same package again replaces it, which lets one test try two version codes in
     * turn.
     */
    private static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        packages().installPackage(info);
    }

    /**
     * The about screen opens both from the toolbar menu and from the main list's darbara button.
     * Its barnamakanytr button then leads on to BarnamakanyTrm.
     */
    @Test
    public void aboutOpensFromButtonAndMenuAndLeadsToOtherApps() {
        QallayMusllmanSarata main = Screens.start(QallayMusllmanSarata.class, null);
        shadowOf(main).clickMenuItem(R.id.action_about);
        Screens.next(main, AboutActivity.class);

        main.findViewById(R.id.darbara).performClick();
        AboutActivity about = Screens.next(main, AboutActivity.class);
        about.findViewById(R.id.barnamakanytr).performClick();
        Screens.next(about, BarnamakanyTrm.class);
    }

    @Test
    public void otherAppsOpenTheAppOrItsStorePage() {
        BarnamakanyTrm screen = Screens.start(BarnamakanyTrm.class, null);
        for (Object[] app : APPS) {
            for (int i = 0; i < 2; i++) {
                screen.findViewById((Integer) app[i]).performClick();
                Intent store = shadowOf(screen).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, store.getAction());
                assertEquals("market://details?id=" + app[2], store.getDataString());
            }
        }

        for (Object[] app : APPS) {
            // Registering an activity named after the package plus ".Main", with a MAIN and
            // LAUNCHER filter, gives each package a launch intent. Each click then starts that
            // component instead of the store.
            ComponentName launcher = new ComponentName((String) app[2], app[2] + ".Main");
            packages().addActivityIfNotPresent(launcher);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packages().addIntentFilterForActivity(launcher, filter);
            for (int i = 0; i < 2; i++) {
                screen.findViewById((Integer) app[i]).performClick();
                assertEquals(launcher, shadowOf(screen).getNextStartedActivity().getComponent());
            }
        }

        // The toolbar's up arrow finishes the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void playOpensTheAppsStorePage() {
        // The play button opens this app's own store page.
        Intent store = click(Screens.start(QallayMusllmanSarata.class, null), R.id.play);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=prinefen.qallaymwsllman", store.getDataString());
    }

    @Test
    public void pageOpensTheMakersPageInTheBrowserOrTheFacebookApp() {
        QallayMusllmanSarata main = Screens.start(QallayMusllmanSarata.class, null);
        assertEquals("https://www.facebook.com/samplepage", click(main, R.id.page).getDataString());

        install("com.facebook.katana", 3002850);
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/samplepage", click(main, R.id.page).getDataString());

        install("com.facebook.katana", 3002849);
        assertEquals("fb://samplepage", click(main, R.id.page).getDataString());
    }

    @Test
    public void otherSharesTheStoreAddress() {
        // The other button wraps an ACTION_SEND of the store's https address in a chooser with its
        // own title.
        Intent chooser = click(Screens.start(QallayMusllmanSarata.class, null), R.id.other);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("ئەم ئەپلیکەیشنە بنێرە بۆ دۆست و هاوڕێیانت بە بێ بونی هیچ بەرنامەیەک",
                chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=prinefen.qallaymwsllman",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
