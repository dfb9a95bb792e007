/*
 * An image view kept square by its width. When an index other than -1 is set and scroll listening
 * is started, it reports to AnalyticsManager each time it moves on or off screen. The caller sets
 * index, major, minor and minorType, then calls startListeningForScrolls. Detaching sends a final
 * off-screen report if needed and removes the listener.
 */
package com.belravel.nba.mobile.media.photos.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.belravel.common.android.analytics.AnalyticsManager;

public class SquareImageView extends ImageView {
	/**
	 * -1 turns off all reporting: scroll changes are ignored and detaching sends nothing.
	 */
	public Integer index;
	public String major, minor, minorType;

	public SquareImageView(Context context) {
		super(context);
		index = -1;
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		index = -1;
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		index = -1;
	}

	/**
	 * Holds the last reported state, so each on-screen or off-screen change is reported once
	 * rather than on every scroll event.
	 */
	private boolean visible;
	public void startListeningForScrolls() {
		getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
	}
	private ViewTreeObserver.OnScrollChangedListener mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
		@Override
		public void onScrollChanged() {

			if (index == -1)
				return;

			Rect scrollBounds = new Rect();
			// getGlobalVisibleRect returns true when any part of the view is visible, so a tile
			// counts as on screen while even partly shown.
			boolean partiallyOnScreen = getGlobalVisibleRect(scrollBounds);

			if (!visible && partiallyOnScreen) {
				visible = true;
				AnalyticsManager.registerGalleryTileAdOnScreen(major, minor, minorType, index);
			} 
			else if (visible && !partiallyOnScreen) {
				visible = false;
				AnalyticsManager.registerGalleryTileAdOffScreen(index);
			}
		}
	};


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		super.onMeasure(widthMeasureSpec, widthMeasureSpec); // measure with the width spec for both sides
		int viewWidth = getMeasuredWidth();
		// The height is set equal to the measured width, so a 300 px wide tile measures 300 by
		// 300.
		setMeasuredDimension(viewWidth, viewWidth);
	}




	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Detaching reports off-screen only when an on-screen report was sent earlier.
		if (index != -1 && visible)
			AnalyticsManager.registerGalleryTileAdOffScreen(index);
		visible = false;
		// Once removed, the listener stays off until startListeningForScrolls is called again
		// after reattaching.
		getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
	}
}
