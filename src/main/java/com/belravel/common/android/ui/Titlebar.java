/*
 * Holds at most one left view and one lazily made title TextView in a FrameLayout, each placed by
 * gravity, so the two overlap rather than stack.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The screens' title bar: a view at its left and a title in its centre. */
public class Titlebar extends FrameLayout {

    /** A side of the title bar's segmented buttons. */
    public enum Position {
        LEFT, RIGHT
    }

    private View leftView;
    private TextView centerTitle;

    public Titlebar(Context context) {
        super(context);
    }

    public Titlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeftView(View view) {
        // Removes the earlier left view before replacing it, so repeated calls never leave two;
        // passing null just clears the slot.
        if (leftView != null) {
            removeView(leftView);
        }
        leftView = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        }
    }

    public void setCenterTitle(String title) {
        // The TextView is made and added on the first call only; later calls only change its text.
        if (centerTitle == null) {
            centerTitle = new TextView(getContext());
            addView(centerTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        centerTitle.setText(title);
    }
}
