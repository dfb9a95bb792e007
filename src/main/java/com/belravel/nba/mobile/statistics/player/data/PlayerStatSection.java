package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.model.CardData;
import com.belravel.common.android.util.tablet.StatsGroup;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * One table of a player's season-by-season stats; its own groups are the column headings:
 * &lt;Section Heading=""&gt;&lt;Stats&gt;&lt;Stat Value="PTS"/&gt;…&lt;/Stats&gt;
 * &lt;Season Year="" TeamCity="" TeamMascot=""&gt;&lt;Stats&gt;…&lt;/Stats&gt;&lt;/Season&gt;…&lt;/Section&gt;.
 * In a game's box score each row is a player instead: &lt;Season Id="" Name="" Number="" Position=""
 * PositionLong=""&gt;&lt;Stats/&gt;&lt;CardData/&gt;&lt;/Season&gt;.
 */
public class PlayerStatSection extends ArrayList<StatsGroup> {
    private static final long serialVersionUID = 1L;

    /** One row (a season, or a player): who or when, and its values in the section's column order. */
    public static class Season extends ArrayList<StatsGroup> {
        private static final long serialVersionUID = 1L;
        public final String year;
        public final String teamCity;
        public final String teamMascot;
        public final String id;
        public final String name;
        public final String number;
        public final String position;
        public final String positionLong;
        public final CardData cardData;

        public Season(Node node) {
            super(StatsGroup.groupsOf(node));
            year = PlayerCard.text(node, "Year");
            teamCity = PlayerCard.text(node, "TeamCity");
            teamMascot = PlayerCard.text(node, "TeamMascot");
            id = PlayerCard.text(node, "Id");
            name = PlayerCard.text(node, "Name");
            number = PlayerCard.text(node, "Number");
            position = PlayerCard.text(node, "Position");
            positionLong = PlayerCard.text(node, "PositionLong");
            cardData = new CardData(node.getChildWithName("CardData"));
        }
    }

    public final String heading;
    public final ArrayList<Season> seasons = new ArrayList<>();

    public PlayerStatSection(Node node) {
        super(StatsGroup.groupsOf(node));
        heading = PlayerCard.text(node, "Heading");
        for (Node season : node.getChildrenWithName("Season")) {
            seasons.add(new Season(season));
        }
    }
}
