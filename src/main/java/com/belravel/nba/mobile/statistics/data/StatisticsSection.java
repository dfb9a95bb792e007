package com.belravel.nba.mobile.statistics.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/** A league leaders category: its heading and its players in rank order: &lt;Section Heading=""&gt;&lt;Player .../&gt;…&lt;/Section&gt;. */
public class StatisticsSection implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String heading;
    public final ArrayList<StatisticsPlayer> players = new ArrayList<>();

    public StatisticsSection(Node node) {
        String h = node.getAttributeWithName("Heading");
        heading = h == null ? "" : h;
        for (Node player : node.getChildrenWithName("Player")) {
            players.add(new StatisticsPlayer(player));
        }
    }
}
