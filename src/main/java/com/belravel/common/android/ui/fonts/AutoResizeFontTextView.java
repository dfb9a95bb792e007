/*
 * Shrinks the text of a FontTextView in steps of one pixel until it fits its measured width times
 * its line count. It never goes below 8sp. The size set in the layout or through setTextSize is
 * kept as the ceiling. Each text change restores that ceiling and asks for layout, and each
 * measure pass with a bounded width shrinks the text again, starting from that ceiling.
 */
package com.belravel.common.android.ui.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A FontTextView whose text shrinks, down to a minimum size, until it fits in its width and lines.
 */
public class AutoResizeFontTextView extends FontTextView {
    private static final float MIN_TEXT_SIZE_SP = 8f;
    /**
     * The size in pixels that shrinking starts from. It stays 0 until a constructor or setTextSize
     * sets it.
     */
    private float maxTextSize;

    public AutoResizeFontTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    public AutoResizeFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    public AutoResizeFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // maxTextSize is still 0 while the superclass constructor runs, so a text change at that
        // point is skipped. super.setTextSize bypasses the override below, so restoring the size
        // leaves the ceiling as it was.
        if (maxTextSize > 0 && getTextSize() != maxTextSize) super.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        requestLayout();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width gives no bound to fit, so the text is measured at its current size.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            fitText(MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Shrinks the text from the size the layout or code gave until it fits in the width offered. */
    private void fitText(int width) {
        if (width <= 0 || getText() == null || getText().length() == 0) return;
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
        float size = maxTextSize;
        // No line limit counts as one line. A limit of 2 on a 200px width gives a budget of 400px.
        int lines = Math.max(1, getMaxLines() == Integer.MAX_VALUE ? 1 : getMaxLines());
        android.text.TextPaint paint = new android.text.TextPaint(getPaint());
        paint.setTextSize(size);
        // Text that measures 450px at 40px against that 400px budget is tried at 39px, then 38px,
        // and so on. It stops at the first size that fits, or once the size is no longer above the
        // 8sp floor.
        while (size > minSize && paint.measureText(getText().toString()) > (float) width * lines) {
            size -= 1f;
            paint.setTextSize(size);
        }
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
