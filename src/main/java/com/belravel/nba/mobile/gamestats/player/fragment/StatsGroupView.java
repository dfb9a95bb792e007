package com.belravel.nba.mobile.gamestats.player.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.common.android.ui.UiUtils;
import com.belravel.nba.mobile.standings.data.Standing;
import com.belravel.nba.mobile.standings.data.StandingsGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One standings table as a view: the header row (its Name is the table's title) and a row per team, the team
 * column at a given width, the primary column in bold, and a line under the group's divider row. Short names
 * show each team's tri-code where it has one; stage columns (header attributes named Stage…) take the given
 * visibility unless it is -1.
 */
public class StatsGroupView extends LinearLayout {

    private final boolean shortNames;

    public StatsGroupView(Context context, boolean shortNames) {
        super(context);
        this.shortNames = shortNames;
        setOrientation(VERTICAL);
    }

    public void setStandingsData(StandingsGroup group, List<Standing> teams, String primaryColumn, int nameColumnWidth, boolean numbered, int stageColumns) {
        removeAllViews();
        Standing header = group.get(0);
        List<String> columns = new ArrayList<>(header.values.keySet());
        columns.remove("Name");
        addView(row(header.team, header, columns, primaryColumn, nameColumnWidth, stageColumns, true));
        for (int i = 0; i < teams.size(); i++) {
            Standing team = teams.get(i);
            String name = shortNames && !TextUtils.isEmpty(team.triCode) ? team.triCode : team.team;
            addView(row(numbered ? (i + 1) + ". " + name : name, team, columns, primaryColumn, nameColumnWidth, stageColumns, false));
            if (i == group.dividerIndex) {
                View line = new View(getContext());
                line.setBackgroundColor(Color.DKGRAY);
                addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPixels(1)));
            }
        }
    }

    private View row(String name, Standing standing, List<String> columns, String primaryColumn, int nameColumnWidth, int stageColumns, boolean isHeader) {
        LinearLayout row = new LinearLayout(getContext());
        row.addView(cell(name, isHeader), new LayoutParams(nameColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (String column : columns) {
            TextView cell = cell(standing.get(column), isHeader || column.equals(primaryColumn));
            if (stageColumns != -1 && column.startsWith("Stage")) {
                cell.setVisibility(stageColumns);
            }
            row.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }

    private TextView cell(String text, boolean bold) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextColor(Color.BLACK);
        cell.setPadding(UiUtils.dpToPixels(4), UiUtils.dpToPixels(6), UiUtils.dpToPixels(4), UiUtils.dpToPixels(6));
        if (bold) cell.setTypeface(Typeface.DEFAULT_BOLD);
        return cell;
    }
}
