/*
 * Rewrites its text from a target date once a second, using a runnable that reposts itself only
 * while the target is still ahead. startCountdown sets the target and restarts the loop. Attaching
 * to a window restarts the loop and detaching removes it, so no callbacks stay queued for a
 * detached view.
 */
package com.belravel.nba.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Date;
import java.util.Locale;

/**
 * Shows the time left until a game starts ("2d 03:15:42", or "03:15:42" on the day), updated
 * every second while attached; "00:00:00" once the time has come.
 */
public class CountdownClock extends AppCompatTextView {

    private Date target;

    /**
     * Each tick first redraws and then reposts. Once the target is reached, the final redraw shows
     * zeros and the loop ends.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
            if (target != null && target.getTime() > System.currentTimeMillis()) {
                postDelayed(this, 1000);
            }
        }
    };

    public CountdownClock(Context context) {
        super(context);
    }

    public CountdownClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Counts down to the date; a null date shows nothing. */
    public void startCountdown(Date date) {
        target = date;
        // Any pending tick is removed first, so repeated calls do not stack several loops that
        // update at once.
        removeCallbacks(tick);
        // Runs at once so the text is correct immediately, not one second later.
        tick.run();
    }

    private void update() {
        if (target == null) {
            setText("");
            return;
        }
        // A target in the past gives a negative difference, which is clamped to 0. Division
        // truncates, so 999 ms left already shows zero. For example, 184542 s gives 2 days; 184542
        // % 86400 = 11742, which is 3 h; 184542 % 3600 = 942, which is 15 min, and 942 % 60 = 42.
        // The result is "2d 03:15:42".
        long seconds = Math.max(0, (target.getTime() - System.currentTimeMillis()) / 1000);
        long days = seconds / 86400;
        String time = String.format(Locale.US, "%02d:%02d:%02d", (seconds % 86400) / 3600, (seconds % 3600) / 60, seconds % 60);
        setText(days > 0 ? days + "d " + time : time);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without a target there is nothing to resume.
        if (target != null) {
            removeCallbacks(tick);
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
