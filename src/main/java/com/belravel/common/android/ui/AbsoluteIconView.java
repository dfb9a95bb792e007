package com.belravel.common.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws icons over an image (a court, a rink) at positions given as fractions of its width and
 * height, each centred on its point; an icon can be hidden without rebuilding the others.
 */
public class AbsoluteIconView extends View {

    /** An icon on the view: its drawable, where it goes, and whether it shows. */
    public static class Icon {
        public final int resource;
        public final float x;
        public final float y;
        public boolean visible = true;

        Icon(int resource, float x, float y) {
            this.resource = resource;
            this.x = x;
            this.y = y;
        }
    }

    private final List<Icon> icons = new ArrayList<>();

    public AbsoluteIconView(Context context) {
        super(context);
    }

    public AbsoluteIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds an icon at (x, y), fractions of the view's width and height. */
    public Icon addIcon(int resource, float x, float y) {
        Icon icon = new Icon(resource, x, y);
        icons.add(icon);
        postInvalidate();
        return icon;
    }

    public void clearIcons() {
        icons.clear();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Icon icon : icons) {
            if (!icon.visible) continue;
            Drawable drawable = ContextCompat.getDrawable(getContext(), icon.resource);
            if (drawable == null) continue;
            int w = Math.max(drawable.getIntrinsicWidth(), 1);
            int h = Math.max(drawable.getIntrinsicHeight(), 1);
            int cx = (int) (icon.x * getWidth());
            int cy = (int) (icon.y * getHeight());
            drawable.setBounds(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
            drawable.draw(canvas);
        }
    }
}
