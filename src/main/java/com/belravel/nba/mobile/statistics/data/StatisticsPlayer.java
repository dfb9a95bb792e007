package com.belravel.nba.mobile.statistics.data;

import com.belravel.common.android.model.CardData;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * A player of the team's roster: &lt;Player Id="" Name="" Number="" Position="" PositionLong=""
 * Height="" Weight="" ImageUrl="" HeroImageUrl=""&gt;&lt;CardData&gt;...&lt;/CardData&gt;&lt;/Player&gt;.
 */
public class StatisticsPlayer implements Serializable, CardData.CardDataProvider {
    private static final long serialVersionUID = 1L;

    public final String id;
    public final String name;
    public final String number;
    public final String position;
    public final String positionLong;
    public final String height;
    public final String weight;
    public final String imageUrl;
    public final String heroImageUrl;
    public final CardData cardData;

    public StatisticsPlayer(Node node) {
        id = attr(node, "Id");
        name = attr(node, "Name");
        number = attr(node, "Number");
        position = attr(node, "Position");
        positionLong = attr(node, "PositionLong");
        height = attr(node, "Height");
        weight = attr(node, "Weight");
        imageUrl = attr(node, "ImageUrl");
        heroImageUrl = attr(node, "HeroImageUrl");
        cardData = new CardData(node.getChildWithName("CardData"));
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
