package com.belravel.nba.mobile.depth.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * A team's depth chart (/depth/), in the depth chart tab's tables: a &lt;Table Title=""&gt; per unit (offense,
 * defense, special teams), its &lt;Header/&gt; naming the columns and a &lt;Row/&gt; per position, one cell per
 * attribute in feed order, the first being the position.
 */
public class DepthChartData {

    public final ArrayList<Team> teams = new ArrayList<>();

    public DepthChartData(Node node) {
        for (Node table : node.getChildrenWithName("Table")) {
            teams.add(new Team(table));
        }
    }

    /** One unit: the depth columns' titles (the header's cells after the position's) and its positions. */
    public static class Team {
        public final ArrayList<String> headers = new ArrayList<>();
        public final ArrayList<Position> positionsList = new ArrayList<>();

        public Team(Node table) {
            headers.addAll(table.getChildWithName("Header").attributes.values());
            if (!headers.isEmpty()) {
                headers.remove(0);
            }
            for (Node row : table.getChildrenWithName("Row")) {
                positionsList.add(new Position(row));
            }
        }
    }
}
