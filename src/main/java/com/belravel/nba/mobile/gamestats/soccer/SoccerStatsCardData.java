package com.belravel.nba.mobile.gamestats.soccer;

import android.content.Context;

import com.belravel.nba.mobile.gamestats.GameStatsCache;
import com.belravel.nba.mobile.gamestats.GameStatsCardData;

/** The soccer game stats card's data: the game's box score, loaded on creation and on refresh. */
public class SoccerStatsCardData extends GameStatsCardData {

    public SoccerStatsCardData(String gameId, Context context, GameStatsCache.GameStatsListener listener) {
        super(gameId, context, listener, null);
    }
}
