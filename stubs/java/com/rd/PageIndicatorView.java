// Stand-in for the PageIndicatorView library (com.rd), which no registry here serves: a row of dots,
// one per page, with the selected page's dot drawn larger and darker; it follows a ViewPager.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Draws fixed grey dots with a fixed radius and no animation, whereas the library animates the
 * change of selection and lets colors, radius and padding be set through its own setters and XML
 * attributes.
 */
public class PageIndicatorView extends View {
    private static final float RADIUS_DP = 3f;
    private static final float SPACING_DP = 10f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View here; the library reads its piv_ attributes from them, such
     * as count and colors.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        if (pager.getAdapter() != null) {
            setCount(pager.getAdapter().getCount());
        }
        setSelection(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelection(position);
            }
        });
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setSelection(int position) {
        selection = position;
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (count * SPACING_DP * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (RADIUS_DP * 4 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float spacing = SPACING_DP * density;
        float startX = (getWidth() - count * spacing) / 2f + spacing / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            boolean selected = i == selection;
            paint.setColor(selected ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(startX + i * spacing, y, (selected ? RADIUS_DP * 1.4f : RADIUS_DP) * density, paint);
        }
    }
}
