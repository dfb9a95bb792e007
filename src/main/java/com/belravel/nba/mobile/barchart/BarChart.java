/*
 * Lays out a bar chart as a horizontal row of columns. addBar appends a column holding a label and
 * a fill view tagged with its BarChartModel. Both addBar and setBarMaxValue call rescale, which
 * reads the models back from those tags and sets each fill's height in pixels.
 */
package com.belravel.nba.mobile.barchart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical bars side by side, each as tall as its value against the chart's maximum (the largest value
 * when no maximum is set), with its label above it.
 */
public class BarChart extends LinearLayout {

    private static final int CHART_HEIGHT_DP = 80;
    /**
     * A floor for the scale, not a cap: a larger bar value replaces it. It starts at 0.
     */
    private int maxValue;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
    }

    public void setBarMaxValue(int maxValue) {
        this.maxValue = maxValue;
        rescale();
    }

    /**
     * @param color     the bar's fill (the bar's own colour when 0)
     * @param textColor the label's colour
     */
    public void addBar(BarChartModel bar, String label, int color, int textColor) {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        TextView text = new TextView(getContext());
        text.setText(label);
        text.setTextColor(textColor);
        text.setGravity(Gravity.CENTER);
        column.addView(text);
        View fill = new View(getContext());
        fill.setBackgroundColor(color != 0 ? color : bar.getBarColor());
        fill.setTag(bar);
        column.addView(fill, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Zero width with weight 1 gives every column an equal share of the row.
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rescale();
    }

    private void rescale() {
        // Example at density 2, where the chart is 160 px tall: values 3 and 6 with maxValue 0
        // give heights 80 and 160, and with maxValue 10 they give 48 and 96. Integer division
        // rounds down.
        int max = maxValue;
        for (int i = 0; i < getChildCount(); i++) {
            max = Math.max(max, barOf(i).getBarValue());
        }
        int chartHeight = (int) (CHART_HEIGHT_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getChildCount(); i++) {
            View fill = ((LinearLayout) getChildAt(i)).getChildAt(1);
            LayoutParams params = (LayoutParams) fill.getLayoutParams();
            // Negative values count as 0. When the largest value is 0 or less every bar is flat,
            // which also avoids dividing by zero.
            params.height = max <= 0 ? 0 : chartHeight * Math.max(0, barOf(i).getBarValue()) / max;
            fill.setLayoutParams(params);
        }
    }

    /**
     * Relies on addBar's layout: child 1 of each column is the fill view, and it carries the model
     * as its tag.
     */
    private BarChartModel barOf(int index) {
        return (BarChartModel) ((LinearLayout) getChildAt(index)).getChildAt(1).getTag();
    }
}
