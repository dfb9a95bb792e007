package com.belravel.common.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring filled clockwise from the top to a percentage (0..1), the rest drawn in the empty colour. */
public class PercentArcView extends View {

    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float percentage;

    public PercentArcView(Context context) {
        this(context, null);
    }

    public PercentArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullPaint.setStyle(Paint.Style.STROKE);
        emptyPaint.setStyle(Paint.Style.STROKE);
        fullPaint.setColor(0xFF000000);
        emptyPaint.setColor(0xFFE6E7E8);
    }

    public void setStrokeWidth(int stroke) {
        fullPaint.setStrokeWidth(stroke);
        emptyPaint.setStrokeWidth(stroke);
        invalidate();
    }

    public void setFullColor(int color) {
        fullPaint.setColor(color);
        invalidate();
    }

    public void setEmptyColor(int color) {
        emptyPaint.setColor(color);
        invalidate();
    }

    public void setPercentage(float percentage) {
        this.percentage = Math.max(0f, Math.min(1f, percentage));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = fullPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        rect.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(rect, 0f, 360f, false, emptyPaint);
        canvas.drawArc(rect, -90f, 360f * percentage, false, fullPaint);
    }
}
