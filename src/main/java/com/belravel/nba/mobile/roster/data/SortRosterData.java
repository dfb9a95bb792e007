package com.belravel.nba.mobile.roster.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The sorted roster (/sort/roster/): its groups of players in order,
 * &lt;Roster&gt;&lt;Section Title=""&gt;&lt;Player .../&gt;...&lt;/Section&gt;...&lt;/Roster&gt;. Groups without players are left out.
 */
public class SortRosterData implements Serializable {
    private static final long serialVersionUID = 1L;

    /** One group of the roster (guards, forwards …). */
    public static class Section implements Serializable {
        private static final long serialVersionUID = 1L;

        public final String title;
        public final ArrayList<StatisticsPlayer> players = new ArrayList<>();

        public Section(Node node) {
            String t = node.getAttributeWithName("Title");
            title = t == null ? "" : t;
            for (Node player : node.getChildrenWithName("Player")) {
                players.add(new StatisticsPlayer(player));
            }
        }
    }

    public final ArrayList<Section> sections = new ArrayList<>();

    public SortRosterData(Node node) {
        for (Node child : node.getAllChildren()) {
            Section section = new Section(child);
            if (!section.players.isEmpty()) sections.add(section);
        }
    }
}
