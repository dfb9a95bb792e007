/*
 * Starts the app and times the start; if it took less than SPLASH_DURATION, the splash view must
 * be visible and the window must carry FLAG_NOT_TOUCHABLE. After sleeping SPLASH_DURATION more and
 * settling, the splash must be gone, the flag cleared and isShowingSplash false.
 */
package com.belravel.common.android.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.WindowManager;

import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.application.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher starts behind its splash, which blocks touches until SPLASH_DURATION has passed. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends ContentServerTest {

    @Test
    public void splashCoversTheStartAndThenGivesWayToTheHomeScreen() throws InterruptedException {
        // Taken before the start so the check below measures the whole start against
        // SPLASH_DURATION.
        long began = System.currentTimeMillis();
        YinzMenuActivity home = (YinzMenuActivity) AppStart.start(null);
        View splash = home.findViewById(YinzMenuActivity.RESOURCE_ID_SPLASH);
        // On a busy machine the start itself outlasts SPLASH_DURATION, and the splash is gone within it.
        if (System.currentTimeMillis() - began < YinzMenuActivity.SPLASH_DURATION) {
            assertEquals(View.VISIBLE, splash.getVisibility());
            // Masking with the flag isolates its bit: equal to the flag means the window ignores
            // touches.
            assertEquals(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        // Sleeping the full duration after the start ensures more than SPLASH_DURATION has passed
        // since began.
        Thread.sleep(YinzMenuActivity.SPLASH_DURATION);
        AppStart.settle();

        assertEquals(View.GONE, splash.getVisibility());
        assertFalse(home.isShowingSplash);
        // A masked value of 0 means the bit is cleared and touches reach the window again.
        assertEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
