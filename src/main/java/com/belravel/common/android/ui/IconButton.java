package com.belravel.common.android.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belravel.common.android.R;

/** A title bar button: one icon (R.id.view_button_titlebar_icon) in a square frame, which can spin while loading. */
public class IconButton extends FrameLayout {

    private final ImageView icon;

    public IconButton(Context context, int iconResource, View.OnClickListener listener) {
        super(context);
        icon = new ImageView(context);
        icon.setId(R.id.view_button_titlebar_icon);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        icon.setImageResource(iconResource);
        int size = UiUtils.pixelsFromDips(48, context);
        addView(icon, new LayoutParams(size, size, Gravity.CENTER));
        setClickable(true);
        setOnClickListener(listener);
    }

    public void setImageResource(int resource) {
        icon.setImageResource(resource);
    }

    public void setColorFilter(int color) {
        icon.setColorFilter(color);
    }

    public ImageView getIcon() {
        return icon;
    }

    /** Runs the animation on the icon (null stops it). */
    public void animateIcon(Animation animation) {
        if (animation == null) {
            icon.clearAnimation();
        } else {
            icon.startAnimation(animation);
        }
    }
}
