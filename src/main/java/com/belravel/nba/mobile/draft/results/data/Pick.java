package com.belravel.nba.mobile.draft.results.data;

import com.belravel.common.android.model.CardData;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One "Pick" of a draft results feed: the round and overall number, the team and, once made, the player. */
public class Pick implements Serializable {

    public String title, description, round, totalRounds, overall, tricode, imageURL, SubNote;
    public boolean made;
    /** Tricodes of the teams the pick was traded through. */
    public List<String> trades = new ArrayList<>();
    public CardData data;

    public Pick(Node node) {
        title = node.getTextForChild("Title");
        description = node.getTextForChild("Description");
        round = node.getTextForChild("Round");
        totalRounds = node.getTextForChild("TotalRounds");
        overall = node.getTextForChild("Overall");
        tricode = node.getTextForChild("TriCode");
        imageURL = node.getTextForChild("ImageURL");
        SubNote = node.getTextForChild("SubNote");
        made = node.getBooleanChildWithName("Made");
        Node tradesNode = node.getChildWithName("Trades");
        if (tradesNode != null) {
            for (Node trade : tradesNode.getChildrenWithName("TriCode")) trades.add(trade.text);
        }
        data = new CardData(node.getChildWithName("CardData"));
    }
}
