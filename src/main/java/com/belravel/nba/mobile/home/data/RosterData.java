/*
 * Builds a serializable roster from a parsed roster node: first the position filter names in
 * document order, then one StatisticsPlayer for each Player child, both kept in public final
 * lists.
 */
package com.belravel.nba.mobile.home.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The team's roster (/Team/Players):
 * &lt;Roster&gt;&lt;Filters&gt;&lt;Filter&gt;Guard&lt;/Filter&gt;...&lt;/Filters&gt;&lt;Player .../&gt;...&lt;/Roster&gt;;
 * the filters are the position categories the roster can be narrowed to.
 */
public class RosterData implements Serializable {
    private static final long serialVersionUID = 1L;

    public final ArrayList<StatisticsPlayer> players = new ArrayList<>();
    public final ArrayList<String> filters = new ArrayList<>();

    public RosterData(Node node) {
        for (Node f : node.getChildWithName("Filters").getChildrenWithName("Filter")) {
            // Filters with blank or missing text are dropped and the rest are stored trimmed, so "
            // Guard " becomes "Guard" and an empty Filter adds nothing.
            if (f.text != null && !f.text.trim().isEmpty()) filters.add(f.text.trim());
        }
        for (Node p : node.getChildrenWithName("Player")) {
            players.add(new StatisticsPlayer(p));
        }
    }
}
