/*
 * Holds one player's entry in a leader category, read from the element's attributes plus an
 * optional CardData child.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.model.CardData;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * A player leading a stat category:
 * &lt;Player Id="" Name="" AbbrevName="" Number="" Position="" ImageUrl="" StatLine="" StatValue=""
 * Stat0Label="" Stat0Text="" … Stat4Label="" Stat4Text=""&gt;&lt;CardData/&gt;&lt;/Player&gt;.
 */
public class GameLeaderPlayer implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id = "";
    public String name = "";
    public String abbrevName = "";
    public String number = "";
    public String position = "";
    public String imageUrl = "";
    public String statLineText = "";
    public float statValue;
    /**
     * Five fixed label/text pairs, Stat0 to Stat4, each "" when its attribute is missing.
     */
    public String stat0Label = "", stat0Text = "";
    public String stat1Label = "", stat1Text = "";
    public String stat2Label = "", stat2Text = "";
    public String stat3Label = "", stat3Text = "";
    public String stat4Label = "", stat4Text = "";
    public CardData cardData = new CardData(null);

    /**
     * A null node returns early, leaving every string "", statValue 0 and an empty CardData;
     * GameLeader relies on this for missing Home or Away children.
     */
    public GameLeaderPlayer(Node node) {
        if (node == null) {
            return;
        }
        id = text(node, "Id");
        name = text(node, "Name");
        abbrevName = text(node, "AbbrevName");
        number = text(node, "Number");
        position = text(node, "Position");
        imageUrl = text(node, "ImageUrl");
        statLineText = text(node, "StatLine");
        // StatValue is the only number parsed; StatLine stays as display text.
        statValue = node.getFloatAttributeWithName("StatValue");
        stat0Label = text(node, "Stat0Label");
        stat0Text = text(node, "Stat0Text");
        stat1Label = text(node, "Stat1Label");
        stat1Text = text(node, "Stat1Text");
        stat2Label = text(node, "Stat2Label");
        stat2Text = text(node, "Stat2Text");
        stat3Label = text(node, "Stat3Label");
        stat3Text = text(node, "Stat3Text");
        stat4Label = text(node, "Stat4Label");
        stat4Text = text(node, "Stat4Text");
        cardData = new CardData(node.getChildWithName("CardData"));
    }

    /**
     * Package-private so GameLeader can read its Title the same way: a missing attribute becomes
     * "".
     */
    static String text(Node node, String attr) {
        String v = node.getAttributeWithName(attr);
        return v == null ? "" : v;
    }
}
