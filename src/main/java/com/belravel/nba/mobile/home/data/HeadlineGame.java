/*
 * Identifies one headline game by its id, read from a Game node's Id attribute or passed in, plus
 * a flag marking it as the default headline.
 */
package com.belravel.nba.mobile.home.data;

import com.belravel.common.android.xml.Node;

public class HeadlineGame implements Headline {

    private String gameId;

    private boolean defaultGame;

    public HeadlineGame(Node proxyNode) {
        gameId = proxyNode.getAttributeWithName(NODE_ID);
        // Only an attribute spelling true, in any letter case, sets the flag; an absent attribute
        // or any other value leaves it false.
        defaultGame = proxyNode.hasAttributeWithName(NODE_DEFAULT) && Boolean.parseBoolean(proxyNode.getAttributeWithName(NODE_DEFAULT));
    }

    public HeadlineGame(String gameId) {
        this.gameId = gameId;
    }

    private static final String NODE_ID = "Id";
    private static final String NODE_DEFAULT = "Default";

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public boolean isDefault() {
        return defaultGame;
    }

    public void setDefaultGame(boolean defaultGame) {
        this.defaultGame = defaultGame;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HeadlineGame that = (HeadlineGame) o;
        // Equality and the hash use only gameId, so the default flag plays no part in matching.
        return gameId != null ? gameId.equals(that.gameId) : that.gameId == null;
    }

    @Override
    public int hashCode() {
        return gameId != null ? gameId.hashCode() : 0;
    }
}
