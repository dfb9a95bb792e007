package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.util.tablet.StatsGroup;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * A player's game log; its own groups are the column headings:
 * &lt;GameLog Heading=""&gt;&lt;Stats&gt;&lt;Stat Value="PTS"/&gt;…&lt;/Stats&gt;
 * &lt;Game Date="" OpponentTriCode=""&gt;&lt;Stats&gt;…&lt;/Stats&gt;&lt;/Game&gt;…&lt;/GameLog&gt;.
 */
public class RecentGameStats extends ArrayList<StatsGroup> {
    private static final long serialVersionUID = 1L;

    public final String heading;
    public final ArrayList<PlayerRecentGameStats> games = new ArrayList<>();

    public RecentGameStats(Node node) {
        super(StatsGroup.groupsOf(node));
        heading = PlayerCard.text(node, "Heading");
        for (Node game : node.getChildrenWithName("Game")) {
            games.add(new PlayerRecentGameStats(game));
        }
    }
}
