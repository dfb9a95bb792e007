/*
 * Replaces the titlebar's center with a two-button segment: box score on the left, marked
 * selected, and play by play on the right. Both buttons send their clicks to this activity. The
 * right one swaps this screen for the tracker on the same game, and populate enables the buttons
 * once box score data is present.
 */
package com.belravel.nba.mobile.gamestats.boxscore;

import android.content.Intent;
import android.view.View;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.nba.mobile.gamestats.icetracker.IcetrackerActivity;
import com.belravel.nba.mobileapp.R;

/** The hockey box score, with the titlebar switch to the game tracker. */
public class NHLBoxScoreActivity extends BoxScoreActivity {

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        View centerView = inflate.inflate(R.layout.nhl_box_score_titlebar_segmented, null);
        titlebar.setCenterView(centerView);
        titlebarButtonLeft = centerView.findViewById(R.id.nhl_boxscore_activity_titlebar_segmented_left);
        titlebarButtonLeft.setText(getResources().getString(R.string.box_score));
        titlebarButtonLeft.setOnClickListener(this);
        titlebarButtonRight = centerView.findViewById(R.id.nhl_boxscore_activity_titlebar_segmented_right);
        titlebarButtonRight.setText(getResources().getString(R.string.play_by_play));
        titlebarButtonRight.setOnClickListener(this);
        setSegButtons(getType());
    }

    @Override
    protected void populate() {
        super.populate();
        if (dataBoxScore != null) {
            enableTitlebarButtons();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(titlebarButtonRight)) {
            // The tracker button is marked selected before this screen is left.
            setSegButtons(GameStatsActivityType.TRACKER);
            Intent intent = new Intent(this, IcetrackerActivity.class);
            // The game id is put on the intent, so the tracker opens on the same game.
            writeState(intent);
            NavigationManager.replaceTopActivity(this, intent);
            return;
        }
        // The left button and any other clicks go to the base class.
        super.onClick(v);
    }
}
