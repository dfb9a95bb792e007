package com.belravel.nba.mobile.gamestats.shottracker;

import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerPlayer;

/** The shot chart's player picker. */
public class PlayerPopup {

    /** Told which player was picked; null stands for the whole team. */
    public interface PlayerSelectionListener {
        void onPlayerSelected(ShotTrackerPlayer selectedPlayer);
    }
}
