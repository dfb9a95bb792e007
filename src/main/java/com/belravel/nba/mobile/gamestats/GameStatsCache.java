package com.belravel.nba.mobile.gamestats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Game stats card data by game id, shared by the home screens; listeners registered for a game are
 * called with its data when it is stored and again on refreshAll.
 */
public class GameStatsCache {

    public interface GameStatsListener {
        void onGameStatsLoaded(String gameId, GameStatsCardData data);
    }

    private final Map<String, List<GameStatsListener>> listeners = new HashMap<>();
    private final Map<String, GameStatsCardData> data = new HashMap<>();

    public synchronized void registerForGameStatsCallback(String gameId, GameStatsListener listener) {
        List<GameStatsListener> list = listeners.get(gameId);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(gameId, list);
        }
        list.add(listener);
        GameStatsCardData stored = data.get(gameId);
        if (stored != null) {
            listener.onGameStatsLoaded(gameId, stored);
        }
    }

    /** Stores the loaded data of a game and tells its listeners. */
    public synchronized void put(String gameId, GameStatsCardData cardData) {
        data.put(gameId, cardData);
        List<GameStatsListener> list = listeners.get(gameId);
        if (list != null) {
            for (GameStatsListener l : new ArrayList<>(list)) {
                l.onGameStatsLoaded(gameId, cardData);
            }
        }
    }

    public synchronized void refreshAll() {
        for (Map.Entry<String, GameStatsCardData> e : new HashMap<>(data).entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }

    public synchronized void clearListeners() {
        listeners.clear();
    }
}
