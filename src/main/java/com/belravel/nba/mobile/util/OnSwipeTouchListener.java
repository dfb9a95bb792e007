/*
 * Turns touch events into four swipe callbacks by passing each event to a GestureDetector. Its
 * fling handler picks the dominant axis and checks distance and speed before calling the matching
 * method. The direction methods do nothing here; a subclass overrides the ones it needs.
 */
package com.belravel.nba.mobile.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that reports flings as swipes in one of four directions; override the
 * directions a screen reacts to.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * The distance is in pixels and the velocity is in pixels per second. Both must be strictly
     * exceeded on the chosen axis.
     */
    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector see the rest of the gesture.
                // Without it, no fling would arrive.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The first event of a fling can be null. In that case the gesture is ignored and
                // not consumed.
                if (e1 == null) {
                    return false;
                }
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                // The larger movement picks the axis, and a tie counts as vertical. For example,
                // dx = 150 and dy = -40 is horizontal and to the right. A horizontal swipe that is
                // too short does not fall back to the vertical check.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) onSwipeRight(); else onSwipeLeft();
                        return true;
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) onSwipeBottom(); else onSwipeTop();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Because onDown returns true, the down event is consumed here. The view's own touch
        // handling, such as clicks, then never sees it.
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }
}
