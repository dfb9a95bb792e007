package com.belravel.common.android.loading.autoupdate;

import android.os.Handler;

/**
 * Refreshes the screen in front every AUTOUPDATE_PERIOD milliseconds (the user's auto refresh setting) while
 * it asks for it. One screen at a time: starting for a screen stops the last one.
 */
public class AutoupdateManager {

    public static final long DEFAULT_PERIOD = 60000L;
    public static long AUTOUPDATE_PERIOD = DEFAULT_PERIOD;

    public interface AutoupdatingActivity {
        boolean shouldAutoupdate();

        void autoupdate();
    }

    private static Handler handler;
    private static Runnable tick;

    public static synchronized void startUpdating(final AutoupdatingActivity activity, final Handler onHandler) {
        stopUpdating();
        handler = onHandler;
        tick = new Runnable() {
            @Override
            public void run() {
                if (activity.shouldAutoupdate()) {
                    activity.autoupdate();
                    onHandler.postDelayed(this, AUTOUPDATE_PERIOD);
                }
            }
        };
        handler.postDelayed(tick, AUTOUPDATE_PERIOD);
    }

    public static synchronized void stopUpdating() {
        if (handler != null && tick != null) {
            handler.removeCallbacks(tick);
        }
        handler = null;
        tick = null;
    }
}
