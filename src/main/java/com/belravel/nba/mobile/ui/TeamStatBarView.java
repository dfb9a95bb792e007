/*
 * Draws a stat row in two parts. The first is a row of three texts, and the second is a thin
 * two-colour bar whose split comes from the fill and empty weights. The setters only store values.
 * Nothing is drawn until populate, which rebuilds every child from the stored values, so a setter
 * called afterwards needs another populate call.
 */
package com.belravel.nba.mobile.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A team stat with its league standing: the title, the value and the standing text above a bar whose
 * filled part shows how high the team ranks. Set the parts, then call populate().
 */
public class TeamStatBarView extends LinearLayout {

    /**
     * The texts start empty and the colours start at 0, which is fully transparent. A part that is
     * never set therefore shows nothing rather than failing.
     */
    private String title = "", value = "", standing = "";
    private int titleColor, valueColor, standingColor;
    /**
     * These are stored as fractions of each weightSum, not as raw weights.
     */
    private float fillWeight, emptyWeight;
    private int fillColor, emptyColor;

    public TeamStatBarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setTeamStatTitle(String title, int color) {
        this.title = title;
        titleColor = color;
    }

    public void setTeamStatValue(String value, int color) {
        this.value = value;
        valueColor = color;
    }

    public void setTeamStatStandingValue(String standing, int color) {
        this.standing = standing;
        standingColor = color;
    }

    /** @param weight the filled share of the bar (0..1); weightSum is the bar's whole */
    public void setFillContainerWeight(float weight, float weightSum, int color) {
        // For example, weight 3 of a sum of 10 is stored as 0.3. A sum of zero stores 0 instead of
        // dividing by zero. The bar sets no weightSum of its own, so the fill and empty weights
        // split its width in proportion to each other, for example 0.3 and 0.7 give 30% and 70%.
        // If both are 0, neither block gets any width.
        fillWeight = weightSum == 0 ? 0 : weight / weightSum;
        fillColor = color;
    }

    public void setEmptyContainerWeight(float weight, float weightSum, int color) {
        emptyWeight = weightSum == 0 ? 0 : weight / weightSum;
        emptyColor = color;
    }

    public void populate() {
        // Clearing first lets populate run again without adding a second copy of the rows.
        removeAllViews();
        LinearLayout texts = new LinearLayout(getContext());
        // The weights are 2, 1 and 1, so the title takes half the row and the value and standing
        // take a quarter each.
        texts.addView(text(title, titleColor, Gravity.START), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f));
        texts.addView(text(value, valueColor, Gravity.CENTER), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        texts.addView(text(standing, standingColor, Gravity.END), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(texts);
        LinearLayout bar = new LinearLayout(getContext());
        // The bar is 6 dp, converted to pixels and truncated. For example, a density of 2.75 gives
        // 16 px.
        int height = (int) (6 * getResources().getDisplayMetrics().density);
        bar.addView(block(fillColor), new LayoutParams(0, height, fillWeight));
        bar.addView(block(emptyColor), new LayoutParams(0, height, emptyWeight));
        addView(bar);
    }

    private TextView text(String s, int color, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(s);
        view.setTextColor(color);
        view.setGravity(gravity);
        return view;
    }

    private View block(int color) {
        View view = new View(getContext());
        view.setBackgroundColor(color);
        return view;
    }
}
