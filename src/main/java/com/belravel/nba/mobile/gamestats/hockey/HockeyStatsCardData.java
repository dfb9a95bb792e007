package com.belravel.nba.mobile.gamestats.hockey;

import android.content.Context;

import com.belravel.nba.mobile.gamestats.GameStatsCache;
import com.belravel.nba.mobile.gamestats.GameStatsCardData;

/** The hockey game stats card's data (NHL or AHL): the game's box score, loaded on creation and on refresh. */
public class HockeyStatsCardData extends GameStatsCardData {

    public HockeyStatsCardData(String gameId, Context context, GameStatsCache.GameStatsListener listener, String league) {
        super(gameId, context, listener, league);
    }
}
