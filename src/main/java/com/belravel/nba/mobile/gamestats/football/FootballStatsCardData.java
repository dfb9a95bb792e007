package com.belravel.nba.mobile.gamestats.football;

import android.content.Context;

import com.belravel.nba.mobile.gamestats.GameStatsCache;
import com.belravel.nba.mobile.gamestats.GameStatsCardData;

/** The football game stats card's data: the game's box score, loaded on creation and on refresh. */
public class FootballStatsCardData extends GameStatsCardData {

    public FootballStatsCardData(String gameId, Context context, GameStatsCache.GameStatsListener listener) {
        super(gameId, context, listener, null);
    }
}
