/*
 * Adds an optional QRCodeAnimator to an image view. setAnimationEnabled(true) creates it and false
 * drops it. While it exists, the view passes its size changes, its own visibility changes and its
 * detach to it, and lets it draw after the image in onDraw. With no animator the view acts as a
 * plain image view.
 */
package com.dranotix.presence;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of a barcode; for QR codes it can run a border animation around the code.
 */
public class QrCodeView extends AppCompatImageView {

    /**
     * Null while animation is off; every hook checks it before use.
     */
    private QRCodeAnimator animator;

    public QrCodeView(@NonNull Context context) {
        this(context, null);
    }

    public QrCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the border animation when [enabled] and the view is shown; stops and removes it otherwise. */
    public void setAnimationEnabled(boolean enabled) {
        // Calling again with the current state only triggers a redraw.
        if (enabled && animator == null) {
            animator = new QRCodeAnimator(this);
            // Gives the new animator the current size and visibility, because onSizeChanged and
            // onVisibilityChanged report only later changes. Before layout the size is 0 by 0
            // until onSizeChanged supplies the real one.
            animator.resetAnimation(getWidth(), getHeight());
            animator.onVisibilityChanged(getVisibility());
        } else if (!enabled && animator != null) {
            animator.cancelAnimation();
            animator = null;
        }
        // Redraws so that an added or removed animation shows at once.
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (animator != null) animator.resetAnimation(w, h);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only the view's own visibility is passed on; changes to an ancestor also arrive here but
        // are ignored.
        if (animator != null && changedView == this) animator.onVisibilityChanged(visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) animator.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // The image is drawn first, so the animator paints on top of it.
        super.onDraw(canvas);
        if (animator != null) animator.drawRoundRect(canvas);
    }
}
