package com.belravel.nba.mobile.statistics.data;

import com.belravel.common.android.model.CardData;
import com.belravel.common.android.util.tablet.StatsGroup;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A player of the team's roster: &lt;Player Id="" Name="" ShortName="" Number="" Position="" PositionLong=""
 * Height="" Weight="" ImageUrl="" HeroImageUrl=""&gt;&lt;CardData&gt;...&lt;/CardData&gt;&lt;/Player&gt;.
 * As a league leader it also carries FullName="" Heading="" TeamTricode="" TeamLogoId="" IsClient="" and
 * its stats row (&lt;Stats&gt;&lt;Stat Value=""/&gt;…&lt;/Stats&gt;), which the player holds as a list. A player is
 * equal only to itself.
 */
public class StatisticsPlayer extends ArrayList<StatsGroup> implements Serializable, CardData.CardDataProvider {
    private static final long serialVersionUID = 1L;

    public final String id;
    public final String name;
    public final String shortName;
    public final String number;
    public final String position;
    public final String positionLong;
    public final String height;
    public final String weight;
    public final String imageUrl;
    public final String heroImageUrl;
    public final CardData cardData;
    public final String fullName;
    public final String heading;
    public final String teamTricode;
    public final String teamLogoId;
    public final boolean isClient;
    /** The player's family name ("LastName", else the last word of the name). */
    public final String lastName;
    /** Index of the roster group the player came from, and whether the entry stands for a group's heading. */
    public int sectionOrder;
    public boolean isHeader;

    public StatisticsPlayer(Node node) {
        id = attr(node, "Id");
        name = attr(node, "Name");
        shortName = attr(node, "ShortName");
        number = attr(node, "Number");
        position = attr(node, "Position");
        positionLong = attr(node, "PositionLong");
        height = attr(node, "Height");
        weight = attr(node, "Weight");
        imageUrl = attr(node, "ImageUrl");
        heroImageUrl = attr(node, "HeroImageUrl");
        cardData = new CardData(node.getChildWithName("CardData"));
        fullName = attr(node, "FullName");
        heading = attr(node, "Heading");
        teamTricode = attr(node, "TeamTricode");
        teamLogoId = attr(node, "TeamLogoId");
        isClient = node.getBooleanAttributeWithName("IsClient");
        String last = attr(node, "LastName");
        lastName = last.isEmpty() ? name.substring(name.trim().lastIndexOf(' ') + 1).trim() : last;
        addAll(StatsGroup.groupsOf(node));
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public CardData getCardData() {
        return cardData;
    }

    private static String attr(Node node, String name) {
        String v = node.getAttributeWithName(name);
        return v == null ? "" : v;
    }
}
