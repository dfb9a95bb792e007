package com.belravel.nba.mobile.gamestats.gameflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.nba.mobile.gamestats.gameflow.data.Point;

/**
 * A view that draws and populates a cursor in the Game Stats GameFlow. It includes the
 * lines that go 'down' to the x axis and the text on the right or left
 */
public class CursorView extends View {
	
	/**
	 * These start at -1, which means not yet computed; xBound stays at -1 until setXBound is
	 * called.
	 */
	protected float mX, mY, nY, xBound;
	protected int mWidth, mHeight;
	
	protected Point mPoint;
	
	protected Paint cursorPaint;
    protected Paint textPaint;
	
	/** This should be set if there is no points data or if the point data is invalid */
	protected boolean still_loading;
	
	/** Whether the text is drawn on the left side */
	protected boolean left; 
	
	/** The integer code of the cursor color */
	protected final static int colorCursor = 0xFF979797;
	
	public CursorView(Context context) {
		this(context, null);
	}

	public CursorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CursorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

        init(context);
	}

    private void init(Context context) {

        mX = -1;
        mY = -1;
        nY = -1;

        xBound = -1;

        // Cursor
        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setStyle(Style.STROKE);
        cursorPaint.setStrokeWidth(5);
        cursorPaint.setColor(colorCursor);

        // X axis text
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Style.FILL);
        textPaint.setTypeface(FontService.primaryBold());
        textPaint.setStrokeWidth(1);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(dpToPx(14));

        populate();
    }

	/**
	 * Drawing happens only after both a point and an x bound have been set; until then onDraw
	 * returns without drawing anything.
	 */
	private void populate() {
		if(mPoint == null) {
			still_loading = true;

			invalidate();
			return;
		}

		if(xBound == -1) {
			still_loading = true;

			invalidate();
			return;
		}

		still_loading = false;
		invalidate();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		mWidth = w;
		mHeight = h; 
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// onDraw may run before setCurrentPoint or setXBound, so it must not use mPoint or xBound
		// while still_loading is set.
		if(still_loading){
			DLog.v("Data not available, returning from OnDraw()");
			return;
		}

        int radius = dpToPx(5);
		
		DLog.v("Height: " + mHeight);
		
		// Set the time
		mX = (float) (xBound * mPoint.x);
		
		// Set the top score
		mY = (float) mHeight - (float) (mHeight * (mPoint.is_home ? mPoint.h : mPoint.a));

		// Set bottom score
		nY = (float) mHeight - (float) (mHeight * (mPoint.is_home ? mPoint.a : mPoint.h));
		
		// The drawing order depends on which score is higher on screen, so the connecting line
		// always runs from the upper circle down to the lower one.
		if(mY > nY) {
			// top circle gets line to the top of graph
			canvas.drawLine(Math.min(mX, xBound), 0, Math.min(mX, xBound), nY - radius, cursorPaint);
			
			// bottom score
			canvas.drawCircle(Math.min(mX, xBound), nY, radius, cursorPaint);
			
			// line connecting both together
			canvas.drawLine(Math.min(mX, xBound), nY + radius, Math.min(mX, xBound), mY - radius, cursorPaint);
			
			// top score
			canvas.drawCircle(Math.min(mX, xBound), mY, radius, cursorPaint);
			
			// bottom circle gets line to bottom of graph
			canvas.drawLine(Math.min(mX, xBound), mY + radius, Math.min(mX, xBound), mHeight, cursorPaint);
		} else {
			// top circle gets line going down
			canvas.drawLine(Math.min(mX, xBound), 0, Math.min(mX, xBound), mY - radius, cursorPaint);
			
			// top score
			canvas.drawCircle(Math.min(mX, xBound), mY, radius, cursorPaint);
			
			// line connecting both together
			canvas.drawLine(Math.min(mX, xBound), mY + radius, Math.min(mX, xBound), nY - radius, cursorPaint);
			
			// bottom score
			canvas.drawCircle(Math.min(mX, xBound), nY, radius, cursorPaint);
			
			// bottom circle gets line going to the bottom
			canvas.drawLine(Math.min(mX, xBound), nY + radius, Math.min(mX, xBound), mHeight, cursorPaint);
		}

		final FontMetrics fm = textPaint.getFontMetrics();
		// Ascent is negative, so this sum is the negative of the text height, and callers pass
		// -textHeight to get a positive value.
		float textHeight = fm.ascent + fm.descent;

        String texts[] = mPoint.description.split(" ", 2);
        // A description with no space yields a single element, so an empty second line is added to
        // keep texts[1] usable.
        if (texts.length < 2) texts = new String[] {texts[0], ""};
		// This is the space left between the cursor (plus a 10dp gap) and the right bound; once
		// the cursor reaches the bound it is 0.
		int textLength = (int) (xBound - Math.min(Math.min(mX, xBound) + dpToPx(10), xBound));
		
		// The text goes to the right of the cursor only if both lines fit there; otherwise both
		// lines are right-aligned to its left.
		if (!isTextTooLong(texts[0], textLength, textPaint) && !isTextTooLong(texts[1], textLength, textPaint)) {
			canvas.drawText(texts[0], Math.min(mX, xBound) + dpToPx(10), getYStart((mY + nY) / 2f, -textHeight), textPaint);
			if (texts[1].length() > 0) {
				canvas.drawText(texts[1], Math.min(mX, xBound) + dpToPx(10), getYStart((mY + nY) / 2f, -textHeight) - textHeight + dpToPx(4), textPaint);
			}
		} else {
			int xstart = getLeftStart((int) (Math.min(mX, xBound) - dpToPx(10)), texts[0], textPaint);
			canvas.drawText(texts[0], Math.min(xstart, xBound), getYStart((mY + nY) / 2f, -textHeight), textPaint);
			if (texts[1].length() > 0) {
				xstart = getLeftStart((int) (Math.min(mX, xBound) - dpToPx(10)), texts[1], textPaint);
				canvas.drawText(texts[1], Math.min(xstart, xBound), getYStart((mY + nY) / 2f, -textHeight) - textHeight + dpToPx(4), textPaint);
			}
			
		}
	}

	/**
	 * Calculates where the Y part of the text (that goes along the x axis) should start to avoid throwing the text off-bounds
	 * @param avg - the y value if the textSize did not matter (should be the average of the two scores)
	 * @param textHeight - the height of the text
	 * @return An integer y value where the text should start
	 */
	private int getYStart(float avg, float textHeight) {
		// Clamps the first line's baseline so that both lines plus the 4dp gap stay inside the
		// view height, and it is never placed higher than twice the text height.
		if (avg + (2 * textHeight) + dpToPx(4) > mHeight) {
			return (int) (mHeight - ((2 * textHeight) + dpToPx(4))); 
		} else if (avg < textHeight * 2) {
			return (int)textHeight * 2;
		}
		return (int) avg;
	}

	/**
	 * Gets the x start for the left side text (right aligned)
	 * @param xright - the starting x value if the text was not right aligned
	 * @param text - the text to draw
	 * @param paint - the paint drawing the text, used to get its width
	 * @return An end x value for the text to start drawing at
	 */
	private int getLeftStart(int xright, String text, Paint paint) {
		float x = paint.measureText(text);
		// This holds whenever the text has a positive width, so the text ends at xright; empty
		// text starts at xright.
		if (xright - x < xright) {
			return (int) (xright - x);
		}
		return xright;
	}

	/**
	 * Determines whether the text is too long to fit in the allowed space
	 * @param text - the text to draw
	 * @param width - the width to compare
	 * @param paint - the paint drawing the text, used to get its width
	 * @return True if the text is too long
	 */
	private boolean isTextTooLong(String text, int width, Paint paint) {
		float f = paint.measureText(text);
		
		if (f > width) {
			return true;
		}
		return false;
	}

	/**
	 * Sets the current point of this cursor
	 * @param p - a Point object representing the current point on the table
	 */
	public void setCurrentPoint(Point p) {
		mPoint = p;
		populate();
	}
	
	/**
	 * Sets the x axis bounds used to display the x axis text correctly
	 * @param x - float value that represents the right most x bound
	 */
	public void setXBound(float x) {
		xBound = x;
		populate();
	}

    /**
     * Converts dp integer into pixels for drawing
     * @param dp int pixels for a given mdpi size
     * @return int of pixels matching this dp on current device
     */
    private int dpToPx(int dp) {
        // This scales by the logical density, as standard dp does.
        return Math.round(dp*getResources().getDisplayMetrics().density);
    }
}
