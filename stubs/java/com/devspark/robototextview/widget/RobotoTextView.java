/*
 * Stand-in for the RobotoTextView library's text view (com.devspark.robototextview): the served builds extend the
 * pre-AndroidX support library's AppCompatTextView, which this AndroidX app does not carry. Here it is a plain
 * TextView that layouts inflate; the Roboto typeface attributes are left to the theme's font.
 */
package com.devspark.robototextview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RobotoTextView extends TextView {
    public RobotoTextView(Context context) {
        super(context);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
