/*
 * Draws a row of page indicators for a carousel as dots, dashes or a fill bar. Bitmaps for the
 * plain, selected, medium and end marks are built ahead of time from drawables: first in init,
 * then again when updateStyling or setHeadlineTheme changes colors or shapes. onMeasure and onDraw
 * size and paint the row from those bitmaps, or, for the fill bar, from the colors and the screen
 * width. Callers set the count with setNumberOfDots and the current page with setSelected; these
 * and the styling calls post their relayout or redraw through a Handler. When the count exceeds
 * the helper's maximum, the row is shortened and the helper picks each shown mark.
 */
package com.belravel.nba.mobile.home.cards.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.res.ResourcesCompat;

import com.belravel.common.android.ui.UiUtils;
import com.belravel.nba.mobile.home.cards.Style;
import com.belravel.nba.mobileapp.R;

import kotlin.Pair;

/*
    Custom page indicators.
    Supports dot, dash, fill bar page indication
  */
public class PageControl extends View {
    /**
     * Prebuilt marks: dot and dot_sel are the normal and current page; dot_medium and dot_end are
     * the extra marks passed to the helper for shortened rows. onMeasure and onDraw read dot's
     * size, so dot must exist before the first layout.
     */
    Bitmap dot, dot_sel, dot_medium, dot_end;
    private int n_dots;
    /**
     * Index of the current page; setSelected keeps it within 0..n_dots-1 by falling back to 0.
     */
    private int selected;
    private Paint paint;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the view; every relayout or redraw request goes through it.
     */
    private Handler handler;
    private int selectedColor;
    private int unselectedColor;
    /**
     * Read only by initDrawables, for the 4dp end mark; updateStyling builds its end mark from
     * unselectedColor instead.
     */
    private int unselectedEndColor;
    private Style.CardCarousalPaginationStyles paginationStyle = Style.CardCarousalPaginationStyles.DOTS;
    /**
     * getMetrics overwrites this on each fill-bar measure and draw, so one instance serves every
     * pass.
     */
    private final DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Constructor for PageControl
     *
     * @param context
     */
    public PageControl(Context context) {
        super(context);
        init();
    }

    /**
     * Constructor for PageControl
     *
     * @param context
     * @param attributeSet
     */
    public PageControl(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    /**
     * Constructor for PageControl
     *
     * @param context
     * @param attributeSet
     * @param i
     */
    public PageControl(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors, so dot has a bitmap before onMeasure first reads its
     * width.
     */
    private void init() {
        n_dots = 0;
        selected = 0;
        // The default colors are read before the drawables are built, so the first end and medium
        // bitmaps use them.
        unselectedEndColor = ResourcesCompat.getColor(getResources(), R.color.pager_dot_default_color, null);
        unselectedColor = unselectedEndColor;
        initDrawables(R.drawable.page_control_dot, R.drawable.page_control_dot_sel);
        handler = new Handler();
        paint = new Paint();
    }

    /**
     * Rasterizes four drawables into ARGB_8888 bitmaps at their intrinsic sizes: the normal and
     * selected marks from the given resources, a 6dp medium dot in unselectedColor and a 4dp end
     * dot in unselectedEndColor. It posts no redraw itself.
     */
    private void initDrawables(int normalDrawableResId, int selectDrawableResId){
        Drawable d = ResourcesCompat.getDrawable(getResources(), normalDrawableResId, null);
        Drawable d_sel = ResourcesCompat.getDrawable(getResources(), selectDrawableResId, null);
        GradientDrawable dots = PageControlHelper.Companion.getDotsDrawable(unselectedEndColor, UiUtils.dpToPixels(4));
        GradientDrawable dots_medium = PageControlHelper.Companion.getDotsDrawable(unselectedColor, UiUtils.dpToPixels(6));

        dot = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(dot);
        // A drawable paints into its bounds, so the bounds are set to the full bitmap before
        // drawing.
        d.setBounds(0, 0, c.getWidth(), c.getHeight());
        d.draw(c);

        dot_medium = Bitmap.createBitmap(dots_medium.getIntrinsicWidth(), dots_medium.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c_medium = new Canvas(dot_medium);
        dots_medium.setBounds(0, 0, c_medium.getWidth(), c_medium.getHeight());
        dots_medium.draw(c_medium);

        dot_end = Bitmap.createBitmap(dots.getIntrinsicWidth(), dots.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c_end = new Canvas(dot_end);
        dots.setBounds(0, 0, c_end.getWidth(), c_end.getHeight());
        dots.draw(c_end);

        dot_sel = Bitmap.createBitmap(d_sel.getIntrinsicWidth(), d_sel.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        c = new Canvas(dot_sel);
        d_sel.setBounds(0, 0, c.getWidth(), c.getHeight());
        d_sel.draw(c);
    }

    /**
     * updates page indicators styling
     *
     * @param selectedColor
     * @param unselectedColor
     */
    public void updateStyling(int selectedColor, int unselectedColor) {
        updateStyling(selectedColor, unselectedColor, Style.CardCarousalPaginationStyles.DOTS);
    }

    /**
     * updates page indicators styling
     *
     * @param selectedColor
     * @param unselectedColor
     * @param paginationStyle
     */
    public void updateStyling(int selectedColor, int unselectedColor, Style.CardCarousalPaginationStyles paginationStyle) {
        // The style is stored first because onMeasure and onDraw branch on it.
        this.paginationStyle = paginationStyle;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;

        // The fill bar is drawn directly from the colors in onDraw, so no bitmaps are rebuilt here;
        // only a relayout and redraw are posted.
        if (paginationStyle == Style.CardCarousalPaginationStyles.FILL_BAR){
            handler.post(() -> {
                requestLayout();
                invalidate();
            });
            return;
        } else {

            //Other page indicator types
            GradientDrawable d = new GradientDrawable();
            GradientDrawable d_sel = new GradientDrawable();
            GradientDrawable dots_medium = new GradientDrawable();
            GradientDrawable dots = new GradientDrawable();
            // DOTS uses the page_control_height size for the normal and selected marks, 6dp for
            // medium and 4dp for end; DASHES uses the helper's regular and medium dash sizes, with
            // a 4dp dot for the end.
            if (this.paginationStyle == Style.CardCarousalPaginationStyles.DOTS) {

                d = PageControlHelper.Companion.getDotsDrawable(unselectedColor, (int) getContext().getResources().getDimension(R.dimen.page_control_height));
                d_sel = PageControlHelper.Companion.getDotsDrawable(selectedColor, (int) getContext().getResources().getDimension(R.dimen.page_control_height));
                dots_medium = PageControlHelper.Companion.getDotsDrawable(unselectedColor, UiUtils.dpToPixels(6));
                dots = PageControlHelper.Companion.getDotsDrawable(unselectedColor, UiUtils.dpToPixels(4));
            } else if (this.paginationStyle == Style.CardCarousalPaginationStyles.DASHES) {
                d = PageControlHelper.Companion.getDashDrawable(unselectedColor, PageControlHelper.Companion.getREGULAR_DASH_SIZE());
                d_sel = PageControlHelper.Companion.getDashDrawable(selectedColor, PageControlHelper.Companion.getREGULAR_DASH_SIZE());
                dots_medium = PageControlHelper.Companion.getDashDrawable(unselectedColor, PageControlHelper.Companion.getMEDIUM_DASH_SIZE());
                dots = PageControlHelper.Companion.getDotsDrawable(unselectedColor, UiUtils.dpToPixels(4));
            }

            dot = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(dot);
            d.setBounds(0, 0, c.getWidth(), c.getHeight());
            d.draw(c);


            dot_medium = Bitmap.createBitmap(dots_medium.getIntrinsicWidth(), dots_medium.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas c_medium = new Canvas(dot_medium);
            dots_medium.setBounds(0, 0, c_medium.getWidth(), c_medium.getHeight());
            dots_medium.draw(c_medium);

            dot_end = Bitmap.createBitmap(dots.getIntrinsicWidth(), dots.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas c_end = new Canvas(dot_end);
            dots.setBounds(0, 0, c_end.getWidth(), c_end.getHeight());
            dots.draw(c_end);

            dot_sel = Bitmap.createBitmap(d_sel.getIntrinsicWidth(), d_sel.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            c = new Canvas(dot_sel);
            d_sel.setBounds(0, 0, c.getWidth(), c.getHeight());
            d_sel.draw(c);
            // A relayout is needed as well as a redraw, because the measured width and height come
            // from the new dot bitmap.
            handler.post(() -> {
                requestLayout();
                invalidate();
            });
        }
    }

    public void setHeadlineTheme() {
        // Sets the headline end color, then rebuilds bitmaps so it applies right away.
        unselectedEndColor = ResourcesCompat.getColor(getResources(), R.color.headline_pager_dot_color, null);
        // No relayout or redraw is posted here, so the new bitmaps show on the view's next pass;
        // unselectedColor and the pagination style stay as they were.
        initDrawables(R.drawable.page_control_headline_dot, R.drawable.page_control_headline_dot_sel);
    }

    /**
     * Sets selected dot
     *
     * @param selected selected dot position
     */
    public void setSelected(int selected) {
        // The equality check runs before clamping, so an out-of-range index still posts a redraw
        // even when page 0 is already selected.
        if (selected == this.selected)
            return;
        // With 5 dots, setSelected(7) or setSelected(-1) selects page 0.
        if (selected < 0 || selected >= n_dots)
            selected = 0;
        this.selected = selected;
        // Only a redraw is posted, because no measured size depends on the selection.
        handler.post(new Runnable() {
            public void run() {
                invalidate();
            }
        });
    }

    /**
     * Sets number of page indicators
     *
     * @param n_dots number of indicators
     */
    public void setNumberOfDots(int n_dots) {
        // Returns early only when the count is unchanged and not positive; an unchanged positive
        // count still posts a relayout.
        if (n_dots == this.n_dots && n_dots <= 0)
            return;
        if (this.n_dots < 0)
            this.n_dots = 0;
        this.n_dots = n_dots;
        // A relayout is posted along with the redraw, because the dot and dash widths grow with
        // the count.
        handler.post(() -> {
            requestLayout();
            invalidate();
        });
    }

    /**
     * Should the page indicators be shortened/
     *
     * @return true if number of dots should be fore shortened
     */
    private Boolean shortenPageControl(){
        // For example, if the maximum were 5, six pages would shorten the row and five would not.
        if(n_dots > PageControlHelper.Companion.getMaximumDots()){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Method that allows a view to determine its size
     * can be tricky to get right.
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Counts above the maximum are measured as the maximum, matching the shortened row drawn
        // in onDraw.
        int dotCount = Math.min(n_dots, PageControlHelper.Companion.getMaximumDots());
        // Dots take two widths per mark plus one extra pair: a 10px dot with 5 marks gives 2*10*6
        // = 120px.
        int width = 2 * dot.getWidth() * (dotCount + 1);
        int height = dot.getHeight();
        if(this.paginationStyle == Style.CardCarousalPaginationStyles.DASHES){
            // Dashes take 1.3 widths per mark: a 10px dash with 5 marks gives 65px.
            width = (int)(1.3 * dot.getWidth() * dotCount);
        } else if(this.paginationStyle == Style.CardCarousalPaginationStyles.FILL_BAR){
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(this.displayMetrics);
            // The fill bar is half the screen width, e.g. 540px on a 1080px-wide display, and as
            // tall as page_control_height; the count does not affect its size.
            width = (int) (this.displayMetrics.widthPixels * 0.5);
            height = (int)(getContext().getResources().getDimension(R.dimen.page_control_height));
        }
        super.setMeasuredDimension(width, height);
    }

    /**
     * Draws page indicators and given position
     * @param canvas
     */
    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        float currentLeftPos;
        float dotWidth = dot.getWidth();

        if (this.paginationStyle == Style.CardCarousalPaginationStyles.FILL_BAR){
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(this.displayMetrics);
            // The helper draws the whole bar from the colors, the selection and the count; no
            // bitmaps are used.
            PageControlHelper.Companion.createFillBar(canvas, displayMetrics, selectedColor, unselectedColor, selected, n_dots, getContext().getResources().getDimension(R.dimen.page_control_height));
        } else {
            // Its return value is dropped; the call comes before the isShortenLeft and
            // isShortenRight checks below, which read the same helper.
            PageControlHelper.Companion.getDotIndex(this.selected, this.n_dots, PageControlHelper.Companion.getMaximumDots());
            if (shortenPageControl()) {//If number of dots should be shortened
                // The starting offset is one dot width when both sides are shortened, three
                // quarters of a width when one side is, and zero otherwise; a 10px dot gives 10,
                // 7.5 or 0.
                if (PageControlHelper.Companion.isShortenLeft() && PageControlHelper.Companion.isShortenRight()) {
                    currentLeftPos = dotWidth;
                } else if (PageControlHelper.Companion.isShortenLeft() || PageControlHelper.Companion.isShortenRight()) {
                    currentLeftPos = 0.75f * dotWidth;
                } else {
                    currentLeftPos = 0;
                }

                // Exactly getMaximumDots marks are drawn; for each slot the helper picks the
                // bitmap and top offset, then returns the next left position.
                for (int j = 0; j < PageControlHelper.Companion.getMaximumDots(); ++j) {
                    Pair<Bitmap, Float> bitmapAndTopPos = PageControlHelper.Companion.getDrawableAndTopPosition(this.paginationStyle, dot, dot_medium, dot_end, dot_sel, j);
                    canvas.drawBitmap(bitmapAndTopPos.getFirst(), currentLeftPos, bitmapAndTopPos.getSecond(), paint);
                    currentLeftPos = PageControlHelper.Companion.getDotsLeftPosition(this.paginationStyle, dotWidth, j, currentLeftPos);
                }
            } else {//If dots should be fully shown
                for (int j = 0; j < n_dots; ++j) {
                    // Each position is computed from j, not added to the last one: two widths plus
                    // 2dp per step. With a 10px dot and 2dp as 4px, j = 3 sits at 60 + 12 = 72.
                    currentLeftPos = (2 * (j * dotWidth)) + (UiUtils.dpToPixels(2)*j);
                    if (this.paginationStyle == Style.CardCarousalPaginationStyles.DASHES) {
                        // Dashes use 1.3 widths per step instead, so j = 3 sits at 39 with a 10px
                        // dash.
                        currentLeftPos = (float) ((j * dotWidth) * 1.3);
                    }
                    // In the full row only dot and dot_sel are drawn, all at the top edge.
                    if (selected == j) {
                        canvas.drawBitmap(this.dot_sel, currentLeftPos, 0, this.paint);
                    } else {
                        canvas.drawBitmap(this.dot, currentLeftPos, 0, this.paint);
                    }
                }
            }
        }
    }
}
