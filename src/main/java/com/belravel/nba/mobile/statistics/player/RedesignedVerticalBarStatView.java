/*
 * Draws a row of equal-width columns, one for each bar of a PlayerBarGraphData: the value on top,
 * a filled bar scaled by fraction, and the name below. Each setData call clears the row and
 * rebuilds it from scratch.
 */
package com.belravel.nba.mobile.statistics.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.nba.mobile.statistics.player.data.PlayerBarGraphData;

/** A player's averages as vertical bars, each as tall as its value against its own maximum, named below. */
public class RedesignedVerticalBarStatView extends LinearLayout {

    /** Which of the player's graphs is shown. */
    public enum Type { PLAYER_CAREER, PLAYER_SEASON }

    private static final int BAR_HEIGHT_DP = 80;

    public RedesignedVerticalBarStatView(Context context) {
        this(context, null);
    }

    public RedesignedVerticalBarStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Columns of different heights sit on the bottom edge, so the names below the bars line
        // up.
        setGravity(Gravity.BOTTOM);
    }

    public void setData(PlayerBarGraphData data, Type type, int barColor, int textColor) {
        removeAllViews();
        // Full bar height in pixels: at a density of 2.0, 80 dp gives 160 px.
        int fullHeight = (int) (BAR_HEIGHT_DP * getResources().getDisplayMetrics().density);
        for (PlayerBarGraphData.Bar bar : data.bars) {
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            column.addView(text(bar.value, textColor));
            View fill = new View(getContext());
            fill.setBackgroundColor(barColor);
            column.addView(fill, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (fullHeight * fraction(bar))));
            column.addView(text(bar.name, textColor));
            // Width 0 with weight 1 splits the row evenly among the bars.
            addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private static float fraction(PlayerBarGraphData.Bar bar) {
        try {
            float value = Float.parseFloat(bar.value.trim());
            // A value of "12.5" against a max of 25 gives 0.5, which is an 80 px bar at density
            // 2.0; a max of zero or less gives an empty bar, and results are clamped to the range
            // 0 to 1.
            return bar.max <= 0 ? 0f : Math.max(0f, Math.min(1f, value / bar.max));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    private TextView text(String s, int color) {
        TextView view = new TextView(getContext());
        view.setText(s);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
