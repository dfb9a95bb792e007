package com.belravel.common.android.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A spinner drawn as a frame animation (its drawable is an animation-list). It is marked ready when
 * loading starts and runs once the window has focus, since frame animations only start then.
 */
public class FramedProgressSpinner extends AppCompatImageView {
    private boolean readyForAnimation;

    public FramedProgressSpinner(Context context) {
        super(context);
    }

    public FramedProgressSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FramedProgressSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setReadyForAnimation(boolean ready) {
        readyForAnimation = ready;
    }

    public boolean shouldBeAnimating() {
        return readyForAnimation;
    }

    public void startFrameAnimation() {
        if (getDrawable() instanceof AnimationDrawable) ((AnimationDrawable) getDrawable()).start();
    }

    public void stopFrameAnimation() {
        readyForAnimation = false;
        if (getDrawable() instanceof AnimationDrawable) ((AnimationDrawable) getDrawable()).stop();
    }
}
