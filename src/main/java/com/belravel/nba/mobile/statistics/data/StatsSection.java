package com.belravel.nba.mobile.statistics.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A section of head-to-head stats (a game's two teams, or a team against the league):
 * &lt;StatsSection Heading="" ClientIsHome=""&gt;&lt;Stat Name="" Type="FullBar|Text|PercentCircle" Home="" Away=""
 * HomeValue="" AwayValue="" Max="" HomeRank="" AwayRank=""/&gt;…&lt;/StatsSection&gt;.
 */
public class StatsSection implements Serializable {
    private static final long serialVersionUID = 1L;

    /** One stat: display texts, the raw values the graphs use, the scale maximum and the ranks. */
    public static class Stat implements Serializable {
        private static final long serialVersionUID = 1L;
        public final String name;
        public String type;
        public final String home;
        public final String away;
        public final String homeValue;
        public final String awayValue;
        public final float max;
        public final String homeRank;
        public final String awayRank;
        /** Whether the followed team is the home side (set from the section). */
        public boolean isHome;

        public Stat(Node node) {
            name = text(node, "Name");
            type = text(node, "Type");
            home = text(node, "Home");
            away = text(node, "Away");
            homeValue = text(node, "HomeValue");
            awayValue = text(node, "AwayValue");
            max = node.getFloatAttributeWithName("Max");
            homeRank = text(node, "HomeRank");
            awayRank = text(node, "AwayRank");
        }
    }

    public final String heading;
    public final boolean clientIsHome;
    public final ArrayList<Stat> stats = new ArrayList<>();

    public StatsSection(Node node) {
        heading = text(node, "Heading");
        clientIsHome = node.getBooleanAttributeWithName("ClientIsHome");
        for (Node stat : node.getChildrenWithName("Stat")) {
            Stat s = new Stat(stat);
            s.isHome = clientIsHome;
            stats.add(s);
        }
    }

    /** Every StatsSection child of the node. */
    public static ArrayList<StatsSection> sectionsOf(Node node) {
        ArrayList<StatsSection> sections = new ArrayList<>();
        for (Node section : node.getChildrenWithName("StatsSection")) {
            sections.add(new StatsSection(section));
        }
        return sections;
    }

    static String text(Node node, String attr) {
        String v = node.getAttributeWithName(attr);
        return v == null ? "" : v;
    }
}
