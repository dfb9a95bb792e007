package com.belravel.nba.mobile.gamestats;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/** The data a game stats card shows: the game's box score. */
public class GameStatsCardData {
    public BoxScoreData boxScoreData;
}
