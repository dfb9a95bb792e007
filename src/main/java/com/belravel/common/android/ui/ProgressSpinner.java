/*
 * Wraps ProgressBar as a spinner that is made indeterminate by every constructor, so it never
 * shows a progress value; starting and stopping it only change its visibility.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The app's loading spinner: an indeterminate progress wheel shown while it animates. */
public class ProgressSpinner extends ProgressBar {
    public ProgressSpinner(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public ProgressSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public ProgressSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }

    public void startAnimation() {
        setVisibility(VISIBLE);
    }

    public void stopAnimation() {
        // GONE rather than INVISIBLE, so a stopped spinner takes no layout space; startAnimation
        // makes it VISIBLE again.
        setVisibility(GONE);
    }
}
