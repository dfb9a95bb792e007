/*
 * Rebuilds the whole table on each setData call. It adds a header row of localised column titles,
 * then a row for the away team, one for the home team and, when a player is chosen, one for that
 * player. Cells show the filter texts that callers must set first through setStatsForFilters on
 * the teams and the player; until then those cells are empty.
 */
package com.belravel.nba.mobile.gamestats.shottracker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerData;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerPlayer;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerTeam;
import com.belravel.nba.mobileapp.R;

/**
 * The shot chart's table: made/attempted free throws, paint and two-point, and three-point shots for
 * both teams over the chosen quarters, and for the chosen player when there is one.
 */
public class ShotTrackerTable extends TableLayout {

    public ShotTrackerTable(Context context) {
        super(context);
    }

    public ShotTrackerTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ShotTrackerData data, ShotTrackerPlayer player) {
        // Clears the old rows so a repeated call, such as after a filter change, replaces the
        // table instead of appending to it.
        removeAllViews();
        addRow("", getContext().getString(R.string.card_stats_ft), getContext().getString(R.string.card_stats_2),
                getContext().getString(R.string.card_stats_3));
        addTeam(data.awayTeam);
        addTeam(data.homeTeam);
        // A null player means the whole team is chosen, so the table stops at the two team rows.
        if (player != null) {
            addRow(player.name, player.freeThrowFilterText, player.paintTwoFilterText, player.threeFilterText);
        }
    }

    private void addTeam(ShotTrackerTeam team) {
        addRow(team.name, team.freeThrowFilterText, team.paintTwoFilterText, team.threeFilterText);
    }

    private void addRow(String... cells) {
        TableRow row = new TableRow(getContext());
        for (String cell : cells) {
            TextView text = new TextView(getContext());
            text.setText(cell);
            text.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 gives each of the four cells an equal share of the row,
            // whatever the length of its text.
            row.addView(text, new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(row);
    }
}
