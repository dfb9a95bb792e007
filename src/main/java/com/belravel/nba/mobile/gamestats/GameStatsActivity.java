package com.belravel.nba.mobile.gamestats;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.icetracker.data.IcetrackerData;

/**
 * A screen of one game's stats, loaded by the game's id (the "YinzMenuActivity id param" extra).
 * The box score and the tracker are sibling screens: the segmented titlebar buttons switch between
 * them, handing the game id on with writeState.
 */
public abstract class GameStatsActivity extends LoadingActivity {

    public enum GameStatsActivityType {BOX, TRACKER}

    public static final String EXTRA_GAME_ID = "YinzMenuActivity id param";

    protected String gameId;
    protected BoxScoreData dataBoxScore;
    protected IcetrackerData dataIcetracker;

    protected TextView titlebarButtonLeft;
    protected TextView titlebarButtonRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        gameId = getIntent().getStringExtra(EXTRA_GAME_ID);
        if (gameId == null) {
            gameId = "";
        }
        super.onCreate(savedInstanceState);
    }

    /** Which of the sibling screens this is. */
    protected abstract GameStatsActivityType getType();

    @Override
    protected String getLoadingId() {
        return gameId;
    }

    /** Marks the titlebar button of the given screen as the selected one. */
    protected void setSegButtons(GameStatsActivityType type) {
        if (titlebarButtonLeft != null) {
            titlebarButtonLeft.setSelected(type == GameStatsActivityType.BOX);
        }
        if (titlebarButtonRight != null) {
            titlebarButtonRight.setSelected(type == GameStatsActivityType.TRACKER);
        }
    }

    /** Lets the titlebar buttons switch screens once the game has loaded. */
    protected void enableTitlebarButtons() {
        if (titlebarButtonLeft != null) {
            titlebarButtonLeft.setEnabled(true);
        }
        if (titlebarButtonRight != null) {
            titlebarButtonRight.setEnabled(true);
        }
    }

    /** Hands this game on to the sibling screen's intent. */
    protected void writeState(Intent intent) {
        intent.putExtra(EXTRA_GAME_ID, gameId);
    }
}
