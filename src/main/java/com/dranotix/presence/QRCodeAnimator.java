/*
 * Draws an animated border for a QrCodeView: a dashed rounded-rectangle stroke whose dash slides
 * around the outline. The view supplies its size through resetAnimation, draws through
 * drawRoundRect, and forwards visibility and detach events, which start or cancel a repeating
 * ValueAnimator. Each animator tick advances progress, puts a new DashPathEffect on the shared
 * paint and invalidates the view, so the next draw shows the shifted dash.
 */
package com.dranotix.presence;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.view.View;

public class QRCodeAnimator {

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One dash and one gap, both set by resetAnimation to half the outline length, so half of the
     * border is visible at any time.
     */
    private final float[] intervals = new float[]{0, 0};
    private float length;
    private final int PADDING = 4;
    private final int CORNER = 20;
    private final float SPEED = 1.5f;
    private ValueAnimator animator;
    /**
     * Grows by SPEED on every animator update and is not reset when the animator restarts, so the
     * dash phase keeps moving from where it stopped.
     */
    private float progress;
    private QrCodeView parentView;

    public QRCodeAnimator(QrCodeView parentView) {
        progress = 0;
        this.parentView = parentView;
        setupBorder();
    }

    /**
     * Uses the stroke width set in setupBorder: the rectangle is inset by it as well as by PADDING
     * so the stroke stays inside the view.
     */
    protected void resetAnimation(int w, int h) {
        path.reset();
        RectF rect = new RectF(PADDING, PADDING, w - PADDING, h - PADDING);
        float stroke = paint.getStrokeWidth();
        rect.inset(stroke, stroke);

        path.addRoundRect(rect, CORNER, CORNER, Path.Direction.CW);
        PathMeasure measure = new PathMeasure(path, false);
        length = measure.getLength();
        // Example: a 200 by 200 view with an 8 px stroke gives a 176 px square with 20 px corners,
        // a perimeter of about 670, so dash and gap are each about 335.
        length = length / 2;
        intervals[0] = length;
        intervals[1] = length;

        // A phase equal to the dash length starts the pattern on the gap, so the first half of the
        // path is blank and the second half is drawn.
        DashPathEffect pathEffect = new DashPathEffect(intervals, length);
        paint.setPathEffect(pathEffect);
    }

    protected void drawRoundRect(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    protected void onDetachedFromWindow() {
        cancelAnimation();
    }

    protected void onVisibilityChanged(int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                runAnimation();
                break;
            case View.GONE:
            case View.INVISIBLE:
                cancelAnimation();
                break;
        }
    }

    protected void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void runAnimation() {
        // Strips listeners from and cancels any earlier animator so it no longer ticks or redraws.
        resetAnimatorIfNeeded();
        animator = makeAnimator();
        addListeners();
        animator.start();
    }

    private void resetAnimatorIfNeeded() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    private void addListeners() {
        animator.addUpdateListener(animation -> {
            // Advances once per update callback instead of using the animated value, so the sweep
            // speed follows the frame rate and the 0 to 1 value is ignored.
            progress += SPEED;
            updateAnimation();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                // Uses the field, not the parameter; when cancelAnimation triggers this, the field
                // still holds the same animator because it is nulled only after cancel returns.
                QRCodeAnimator.this.animator.setRepeatCount(0);
                QRCodeAnimator.this.animator.removeAllListeners();
            }
        });
    }

    private ValueAnimator makeAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    private void updateAnimation() {
        // Example: with length 400 and progress 50 the phase is 400 - 200 = 200, moving the dash a
        // quarter of an 800 px border.
        DashPathEffect pathEffect = new DashPathEffect(intervals, length - (length * progress / 100));
        paint.setPathEffect(pathEffect);
        parentView.invalidate();
    }

    private void setupBorder() {

        Resources r = parentView.getResources();
        paint.setColor(r.getColor(R.color.se_sdk_qr_animation_border));
        paint.setStyle(Paint.Style.STROKE);
        final float width = r.getDimension(R.dimen.se_sdk_qr_animation_border);
        paint.setStrokeWidth(width);

    }
}
