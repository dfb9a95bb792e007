/*
 * Pairs a stat category's title with a home and an away GameLeaderPlayer taken from the Home and
 * Away children.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** A stat category of a game with each side's leader: &lt;Leader Title=""&gt;&lt;Home/&gt;&lt;Away/&gt;&lt;/Leader&gt;. */
public class GameLeader implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String title;
    public final GameLeaderPlayer homeLeader;
    public final GameLeaderPlayer awayLeader;

    /**
     * A null node gives a blank title and two empty players, the placeholder that
     * BoxScoreData.topScorers starts with.
     */
    public GameLeader(Node node) {
        title = node == null ? "" : GameLeaderPlayer.text(node, "Title");
        homeLeader = new GameLeaderPlayer(node == null ? null : node.getChildWithName("Home"));
        awayLeader = new GameLeaderPlayer(node == null ? null : node.getChildWithName("Away"));
    }
}
