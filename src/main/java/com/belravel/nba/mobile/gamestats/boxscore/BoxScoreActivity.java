package com.belravel.nba.mobile.gamestats.boxscore;

import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreScoringPeriod;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreScoringPlay;
import com.belravel.nba.mobile.gamestats.boxscore.list.BoxScoreAdapter;
import com.belravel.nba.mobile.gamestats.boxscore.list.BoxScoreRow;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * A game's box score: the score by period (before the game, when and where it is played), then each
 * period's scoring plays. The game is the "YinzMenuActivity id param" extra; the box score comes from the
 * base url + LOADING_PATH_GAMESTATS_BOXSCORE + that id. The score row's buttons open the game's first and
 * second headline links.
 */
public class BoxScoreActivity extends LoadingActivity implements BoxScoreRow.BoxScoreRowListener {

    private BoxScoreAdapter adapter;
    private BoxScoreData data;

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
    }

    @Override
    protected String getLoadingId() {
        return id_2;
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.list_loading_activity);
        ListView list = (ListView) findViewById(R.id.list);
        adapter = new BoxScoreAdapter(this, new ArrayList<BoxScoreRow>(), new Handler(Looper.getMainLooper()));
        list.setAdapter(adapter);
    }

    @Override
    protected void loadWithNode(Node node) {
        data = new BoxScoreData(node);
    }

    @Override
    protected void populate() {
        ArrayList<BoxScoreRow> rows = new ArrayList<BoxScoreRow>();
        rows.add(new BoxScoreRow(data, this));
        for (BoxScoreScoringPeriod period : data.scoringPeriods) {
            rows.add(new BoxScoreRow(period.heading));
            for (BoxScoreScoringPlay play : period) {
                rows.add(new BoxScoreRow(play));
            }
        }
        rows.add(new BoxScoreRow(BoxScoreRow.Type.Padding));
        adapter.setItems(rows);
        hideSpinner();
    }

    @Override
    public void onLeftButtonClicked() {
        openHeadlineButton(0);
    }

    @Override
    public void onRightButtonClicked() {
        openHeadlineButton(1);
    }

    private void openHeadlineButton(int index) {
        if (data != null && data.headlineButtons.size() > index) {
            YCUrlResolver.get().resolveUrl(new YCUrl(data.headlineButtons.get(index).ycUrl), this);
        }
    }
}
