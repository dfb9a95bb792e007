/*
 * Draws a horizontal row of dot bitmaps, one per page, with the dot at the selected index drawn
 * using a second bitmap. Both bitmaps are decoded from drawable resources when the view is built,
 * and can be replaced later. The measured width is the dot count times the unselected dot's width,
 * and drawing places each dot at that same spacing. Changing the count or the selection posts a
 * redraw through a Handler created with the view.
 */
package com.belravel.nba.mobile.locator.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.belravel.nba.mobileapp.R;

public class PageControl extends View {

	public static enum Style { Round, Oblong };

	private int n_dots;
	private int selected;
	private Handler handler;
	private Paint paint;
	/**
	 * A value of 0 means no custom resource was set, so setDotStyle falls back to the bundled
	 * default drawable.
	 */
	private int dot_drawable = 0;
	private int dot_sel_drawable = 0;

	private Bitmap dot, dot_selected;

	public PageControl(Context context) {
		super(context);
		init();
	}

	public PageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PageControl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		n_dots = 0;
		selected = 0;
		// A Handler built with no arguments is bound to the looper of the thread constructing the
		// view, so posted redraws run there.
		handler = new Handler();
		paint = new Paint();
		this.setDotStyle(Style.Round);
	}

	/**
	 * The id is stored as well as decoded, so a later setDotStyle call keeps this custom image
	 * instead of reverting to the default.
	 */
	public void setDotDrawable(int dot_drawable) {
		Resources res = this.getContext().getResources();
		this.dot_drawable = dot_drawable;
		dot = BitmapFactory.decodeResource( res , dot_drawable);
	}

	public void setSelectedDotDrawable(int dot_sel_drawable) {
		Resources res = this.getContext().getResources();
		this.dot_sel_drawable = dot_sel_drawable;
		dot_selected = BitmapFactory.decodeResource( res , dot_sel_drawable);
	}

	/**
	 * Either style resolves each bitmap the same way: the custom resource id if one was set
	 * (nonzero), otherwise the bundled default.
	 */
	public void setDotStyle(Style style) {
		Resources res = this.getContext().getResources();
		if (style == Style.Round) {
			int dot_drawable = this.dot_drawable != 0 ? this.dot_drawable : R.drawable.secondary_bar_map_dot;
			dot = BitmapFactory.decodeResource( res , dot_drawable);

			int dot_sel_drawable = this.dot_sel_drawable != 0 ? this.dot_sel_drawable : R.drawable.secondary_bar_map_dot_sel;
			dot_selected = BitmapFactory.decodeResource( res , dot_sel_drawable);
		}
		else {
			int dot_drawable = this.dot_drawable != 0 ? this.dot_drawable : R.drawable.secondary_bar_map_dot;
			dot = BitmapFactory.decodeResource( res , dot_drawable);

			int dot_sel_drawable = this.dot_sel_drawable != 0 ? this.dot_sel_drawable : R.drawable.secondary_bar_map_dot_sel;
			dot_selected = BitmapFactory.decodeResource( res , dot_sel_drawable);
		}
		return;
	}

	/**
	 * An index equal to the current one returns without a redraw. An out-of-range index falls back
	 * to 0, so with 3 dots setSelected(5) selects the first dot, and with 0 dots every index
	 * becomes 0.
	 */
	public void setSelected(int selected) {
		if (selected == this.selected)
			return;

		if (selected < 0 || selected >= n_dots)
			selected = 0;

		this.selected = selected;

		/* Invalidate on the UI thread */
		handler.post(new Runnable() {
			@Override
			public void run() {
				invalidate();
			}
		});
	}

	/**
	 * Layout is requested as well as a redraw because the measured width depends on the dot count.
	 */
	public void setNumberOfDots(int n) {
		if (n == n_dots)
			return;

		if (n_dots < 0) {
			n_dots = 0;
		}

		n_dots = n;

		/* Invalidate on the UI thread */
		handler.post(new Runnable() {
			@Override
			public void run() {
				requestLayout();
				invalidate();
			}
		});
	}

	/**
	 * The measure specs are ignored. For example, 4 dots of 20 px measure 80 px wide, while 0 or 1
	 * dots still measure one dot (20 px) wide.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		/* One dot width per dot, at least one dot wide */
		super.setMeasuredDimension( 
				( ( n_dots > 1 ) ? n_dots : 1 ) * dot.getWidth(), 
				dot.getHeight() 
				);

		return;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float dot_width = dot.getWidth();

		// Dot i starts at i times the unselected dot's width, so with 20 px dots the third dot (i
		// = 2) is drawn at x = 40.
		for (int i = 0; i < n_dots; i++) {
			if (selected == i) {
				canvas.drawBitmap(dot_selected, i * dot_width, 0, paint);
			}
			else {
				canvas.drawBitmap(dot, i * dot_width, 0, paint);
			}
		}
	}
}
