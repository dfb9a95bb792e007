package com.belravel.nba.mobile.gamestats.boxscore;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.nba.mobile.home.cards.Style;
import com.belravel.nba.mobile.statistics.data.StatsSection;

/**
 * One head-to-head stat as a row: the away figure, the stat's name and the home figure, over a bar split
 * between the two teams in proportion to their values.
 */
public class LinearGraphStatView extends LinearLayout {

    /** How the figures are read: BOX_SCORE_FLEX splits the bar by the two raw values. */
    public enum Type { BOX_SCORE_FLEX }

    private int awayColor;
    private int homeColor;
    private int awayLabelColor;
    private int homeLabelColor;
    private boolean roundedCorners;
    private StatsSection.Stat stat;
    private Style style;

    public LinearGraphStatView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void enableRoundedCorners() {
        roundedCorners = true;
    }

    public void setColors(int awayColor, int homeColor, int awayLabelColor, int homeLabelColor) {
        this.awayColor = awayColor;
        this.homeColor = homeColor;
        this.awayLabelColor = awayLabelColor;
        this.homeLabelColor = homeLabelColor;
    }

    public void setValue(StatsSection.Stat stat, Type type, Style style) {
        this.stat = stat;
        this.style = style;
    }

    /** Builds the row from the stat given to setValue. */
    public void populate() {
        removeAllViews();
        if (stat == null) {
            return;
        }
        TextView name = new TextView(getContext());
        name.setText(stat.name);
        name.setGravity(Gravity.CENTER);
        if (style != null) name.setTextColor(style.getCardPrimaryTextColor(getContext()));
        addView(name);

        float away = parse(stat.awayValue);
        float home = parse(stat.homeValue);
        float total = away + home;
        LinearLayout bar = new LinearLayout(getContext());
        bar.addView(segment(stat.away, awayColor, awayLabelColor, Gravity.START),
                new LayoutParams(0, LayoutParams.WRAP_CONTENT, total == 0 ? 1f : away));
        bar.addView(segment(stat.home, homeColor, homeLabelColor, Gravity.END),
                new LayoutParams(0, LayoutParams.WRAP_CONTENT, total == 0 ? 1f : home));
        addView(bar);
    }

    /** One team's part of the bar, its figure written on it. */
    private View segment(String text, int color, int textColor, int gravity) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        if (roundedCorners) shape.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(textColor);
        view.setGravity(gravity);
        view.setBackground(shape);
        return view;
    }

    private static float parse(String value) {
        try {
            return Math.max(0f, Float.parseFloat(value.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return 0f;
        }
    }
}
