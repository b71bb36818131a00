/*
 * Drives the intro screen with synthetic leftward swipes on its root view. Three swipes move
 * through the pages without starting anything. The fourth swipe, past the last page, starts the
 * main list and finishes the intro.
 */
package prinefen.qallaymwsllman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import prinefen.qallaymwsllman.activity.OnboardingActivity;
import prinefen.qallaymwsllman.activity.QallayMusllmanSarata;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    @Test
    public void swipingPastTheFourthPageOpensTheMainList() {
        OnboardingActivity intro = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        View root = intro.findViewById(R.id.onboardingRootView);

        // Three swipes bring the pager from the first page to the fourth.
        for (int page = 1; page < 4; page++) {
            swipeToNext(root);
            assertNull(shadowOf(intro).getNextStartedActivity());
        }
        assertFalse(intro.isFinishing());

        swipeToNext(root);
        Intent started = shadowOf(intro).getNextStartedActivity();
        assertEquals(QallayMusllmanSarata.class.getName(), started.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    private static void swipeToNext(View root) {
        long t = SystemClock.uptimeMillis();
        // A 500 px drag from x 600 to x 100 within 40 ms at a fixed y of 300, which the intro
        // takes as a swipe to the next page.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 300, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 350, 300, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 300, 0));
        // Two seconds on the main looper let the page settle before the next swipe or check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
