/*
 * Turns one Category node into a title and exactly three Leader records. The caller supplies the
 * team id because the element doesn't carry it. Each attribute is copied as a String through
 * text(), which gives "" for a missing attribute or a missing node. So no field read from the node
 * is ever null, and screens can show the fields without checks.
 */
package com.belravel.common.android.util;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * A team's top three players in one stat:
 * &lt;Category Title=""&gt;&lt;Leader Id="" Name="" Number="" PositionLong="" StatVal="" StatName=""
 * StatShortName="" HeroImageUrl=""/&gt; ×3&lt;/Category&gt;. A missing leader has a blank id.
 */
public class LeaderCategory implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the field layout
     * stays the same.
     */
    private static final long serialVersionUID = 1L;

    /** One leader of the category. */
    public static class Leader implements Serializable {
        private static final long serialVersionUID = 1L;
        public final String id;
        public final String name;
        public final String number;
        public final String positionLong;
        public final String statVal;
        public final String statName;
        public final String statShortName;
        public final String heroImageUrl;

        /**
         * node may be null for a missing leader, which gives a Leader whose fields are all "".
         */
        public Leader(Node node) {
            id = text(node, "Id");
            name = text(node, "Name");
            number = text(node, "Number");
            positionLong = text(node, "PositionLong");
            statVal = text(node, "StatVal");
            statName = text(node, "StatName");
            statShortName = text(node, "StatShortName");
            heroImageUrl = text(node, "HeroImageUrl");
        }
    }

    public final String title;
    public final String teamId;
    public final Leader leader1;
    public final Leader leader2;
    public final Leader leader3;

    public LeaderCategory(Node node, String teamId) {
        this.teamId = teamId;
        title = text(node, "Title");
        // Leaders past the third are ignored, and missing ones are blank: with two Leader
        // children, leader3 has every field "".
        java.util.List<Node> leaders = node.getChildrenWithName("Leader");
        leader1 = new Leader(leaders.size() > 0 ? leaders.get(0) : null);
        leader2 = new Leader(leaders.size() > 1 ? leaders.get(1) : null);
        leader3 = new Leader(leaders.size() > 2 ? leaders.get(2) : null);
    }

    private static String text(Node node, String attr) {
        // A null node and a missing attribute are handled the same way, both becoming "".
        String v = node == null ? null : node.getAttributeWithName(attr);
        return v == null ? "" : v;
    }
}
