/*
 * Draws the game flow chart from a GameFlowData. setData replaces the points and clears the
 * cursor, and setSelectedPoint moves the cursor. Both redraw through invalidate, so onDraw reads
 * only the two fields they set.
 */
package com.belravel.nba.mobile.gamestats.gameflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData;
import com.belravel.nba.mobile.gamestats.gameflow.data.Point;

/** The game flow chart: each team's score line across the game, and a cursor at the selected moment. */
public class NewGameFlowView extends View {

    private final Paint homePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint awayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint();
    private GameFlowData data;
    private Point selected;

    public NewGameFlowView(Context context) {
        this(context, null);
    }

    public NewGameFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        homePaint.setColor(Color.rgb(200, 16, 46));
        awayPaint.setColor(Color.rgb(29, 66, 138));
        homePaint.setStrokeWidth(4f);
        awayPaint.setStrokeWidth(4f);
        cursorPaint.setColor(Color.GRAY);
        cursorPaint.setStrokeWidth(2f);
    }

    public void setData(GameFlowData data) {
        this.data = data;
        selected = null;
        invalidate();
    }

    public void setSelectedPoint(Point point) {
        selected = point;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fewer than two points give no segment to join, so the view stays blank and even a
        // selected cursor is skipped.
        if (data == null || data.size() < 2) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        // Each pair of neighbouring points is joined by one segment per team. x, h and a are
        // shares scaled by the view's size, and y is flipped because canvas y grows downward: h
        // 0.25 on a 400 px tall view lands at y 300.
        for (int i = 1; i < data.size(); i++) {
            Point p = data.get(i - 1);
            Point q = data.get(i);
            canvas.drawLine((float) p.x * w, h - (float) p.h * h, (float) q.x * w, h - (float) q.h * h, homePaint);
            canvas.drawLine((float) p.x * w, h - (float) p.a * h, (float) q.x * w, h - (float) q.a * h, awayPaint);
        }
        if (selected != null) {
            // The cursor is a full-height vertical line at the selected point's x.
            canvas.drawLine((float) selected.x * w, 0, (float) selected.x * w, h, cursorPaint);
        }
    }
}
