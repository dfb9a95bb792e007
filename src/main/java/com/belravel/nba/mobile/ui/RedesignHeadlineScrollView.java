package com.belravel.nba.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * The home headline carousel: a horizontal scroll view whose pages are as wide as the view. A drag
 * settles on the nearest page, a fling on the page it points to; each scroll step is reported to
 * the listener.
 */
public class RedesignHeadlineScrollView extends HorizontalScrollView {

    public interface ScrollUpdateListener {
        void onScrollUpdate(int x, int y, float dx, float dy);
    }

    private ScrollUpdateListener scrollUpdateListener;
    private int pageCount;
    private boolean flung;

    public RedesignHeadlineScrollView(Context context) {
        super(context);
        init();
    }

    public RedesignHeadlineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
    }

    public void setScrollUpdateListener(ScrollUpdateListener listener) {
        scrollUpdateListener = listener;
    }

    /** A new set of pages: jumps (without animation) to the selected one. */
    public void reset(int pageCount, final int selected) {
        this.pageCount = pageCount;
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(pageWidth() * clamp(selected), 0);
            }
        });
    }

    public void snapToChild(int index) {
        smoothScrollTo(pageWidth() * clamp(index), 0);
    }

    /** Each page of the list (the one child) is given this view's width. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup pages = (ViewGroup) getChildAt(0);
            for (int i = 0; i < pages.getChildCount(); i++) {
                pages.getChildAt(i).getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        flung = false;
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int width = pageWidth();
            if (width > 0 && !flung) snapToChild(Math.round(getScrollX() / (float) width));
        }
        return handled;
    }

    @Override
    public void fling(int velocityX) {
        flung = true;
        int width = pageWidth();
        if (width <= 0) {
            super.fling(velocityX);
            return;
        }
        int page = getScrollX() / width;
        snapToChild(velocityX > 0 ? page + 1 : page);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollUpdateListener != null) {
            scrollUpdateListener.onScrollUpdate(l, t, l - oldl, t - oldt);
        }
    }

    private int pageWidth() {
        return getWidth();
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, Math.max(pageCount - 1, 0)));
    }
}
