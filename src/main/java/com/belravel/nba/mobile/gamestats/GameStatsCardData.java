package com.belravel.nba.mobile.gamestats;

import android.content.Context;
import android.text.TextUtils;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;

/**
 * The data a game stats card shows: the game's box score. Made for a game, it loads the game's box
 * score feed in the background (again on refresh) and hands it to its listener and to the shared
 * game stats cache.
 */
public class GameStatsCardData {
    public BoxScoreData boxScoreData;

    private String gameId;
    private Context context;
    private GameStatsCache.GameStatsListener listener;
    private String league;

    public GameStatsCardData() {
    }

    protected GameStatsCardData(String gameId, Context context, GameStatsCache.GameStatsListener listener, String league) {
        this.gameId = gameId;
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.league = league;
        refresh();
    }

    /** Reloads the box score; does nothing for data not made for a game. */
    public void refresh() {
        if (gameId == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }, "GameStatsCardData").start();
    }

    private void load() {
        String url = Config.getBaseUrl() + context.getString(R.string.LOADING_PATH_GAMESTATS_BOXSCORE) + gameId;
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(league)) params.put("league", league);
        Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, params, true);
        if (connection == null || connection.code != Connection.HTTP_OK || connection.data == null) {
            DLog.v("GameStatsCardData", "No box score for game " + gameId);
            return;
        }
        Node node = NodeFactory.nodeFromBytes(connection.data);
        if (node == null) return;
        boxScoreData = new BoxScoreData(node);
        Config.gameStatsCache.put(gameId, this);
        if (listener != null) listener.onGameStatsLoaded(gameId, this);
    }
}
