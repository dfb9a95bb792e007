/*
 * Builds its list and adapter once in populateViews, then rebuilds the shared row list on each
 * populate. Rows are one summary row, then for each scoring period a heading row followed by its
 * plays, then a padding row. Autoupdate keeps running while nothing has loaded or the box state is
 * CURRENT.
 */
package com.belravel.nba.mobile.gamestats.boxscore;

import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.GameStatsActivity;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreScoringPeriod;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreScoringPlay;
import com.belravel.nba.mobile.gamestats.boxscore.list.BoxScoreAdapter;
import com.belravel.nba.mobile.gamestats.boxscore.list.BoxScoreRow;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * The box score of one game: the score by period, then the scoring plays of each period under
 * its heading. Live games reload on autoupdate.
 */
public class BoxScoreActivity extends GameStatsActivity {

    protected ListView list;
    protected BoxScoreAdapter adapter;
    protected final ArrayList<BoxScoreRow> rows = new ArrayList<>();

    @Override
    protected void populateViews() {
        super.populateViews();
        setContentView(R.layout.box_score_activity);
        list = findViewById(R.id.box_score_list);
        adapter = new BoxScoreAdapter(this, rows, new Handler(Looper.getMainLooper()));
        list.setAdapter(adapter);
    }

    @Override
    protected void loadWithNode(Node node) {
        // Each load replaces the parsed box score before the base class handles the node.
        dataBoxScore = new BoxScoreData(node);
        super.loadWithNode(node);
    }

    @Override
    protected void populate() {
        super.populate();
        // Until a box score has parsed, the rows stay as they were and the spinner is left
        // showing.
        if (dataBoxScore == null) {
            return;
        }
        rows.clear();
        // For example, two periods with three plays and one play give 1 + (1 + 3) + (1 + 1) + 1 =
        // 8 rows.
        rows.add(new BoxScoreRow(dataBoxScore, null));
        for (BoxScoreScoringPeriod period : dataBoxScore.scoringPeriods) {
            rows.add(new BoxScoreRow(period.heading));
            for (BoxScoreScoringPlay play : period) {
                rows.add(new BoxScoreRow(play));
            }
        }
        rows.add(new BoxScoreRow(BoxScoreRow.Type.Padding));
        // The adapter holds this same list, so it only needs to be told that the list changed.
        adapter.notifyDataSetChanged();
        hideSpinner();
    }

    @Override
    protected GameStatsActivityType getType() {
        return GameStatsActivityType.BOX;
    }

    @Override
    public boolean shouldAutoupdate() {
        // Before the first load there is no state to check, so updating continues.
        return dataBoxScore == null || dataBoxScore.box_state == BoxScoreData.BoxState.CURRENT;
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_gs_container;
    }

    @Override
    public String getAnalyticsMinorString() {
        return gameId;
    }
}
