package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A player's averages against a reference for the bar graph card:
 * &lt;CareerBarGraph CardTitle="" Heading=""&gt;&lt;Bar Name="" Value="" Max=""/&gt;…&lt;/CareerBarGraph&gt;
 * (SeasonBarGraph alike).
 */
public class PlayerBarGraphData implements Serializable {
    private static final long serialVersionUID = 1L;

    /** One bar: its label, the figure shown and the scale it is drawn against. */
    public static class Bar implements Serializable {
        private static final long serialVersionUID = 1L;
        public final String name;
        public final String value;
        public final float max;

        public Bar(Node node) {
            name = PlayerCard.text(node, "Name");
            value = PlayerCard.text(node, "Value");
            max = node.getFloatAttributeWithName("Max");
        }
    }

    public String cardTitle = "";
    public String heading = "";
    public final ArrayList<Bar> bars = new ArrayList<>();

    public PlayerBarGraphData(Node node) {
        if (node == null) {
            return;
        }
        cardTitle = PlayerCard.text(node, "CardTitle");
        heading = PlayerCard.text(node, "Heading");
        for (Node bar : node.getChildrenWithName("Bar")) {
            bars.add(new Bar(bar));
        }
    }
}
