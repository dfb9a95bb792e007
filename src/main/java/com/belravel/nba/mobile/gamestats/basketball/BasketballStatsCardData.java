package com.belravel.nba.mobile.gamestats.basketball;

import android.content.Context;

import com.belravel.nba.mobile.gamestats.GameStatsCache;
import com.belravel.nba.mobile.gamestats.GameStatsCardData;

/** The basketball game stats card's data: the game's box score, loaded on creation and on refresh. */
public class BasketballStatsCardData extends GameStatsCardData {

    public BasketballStatsCardData(String gameId, Context context, GameStatsCache.GameStatsListener listener) {
        super(gameId, context, listener, null);
    }
}
