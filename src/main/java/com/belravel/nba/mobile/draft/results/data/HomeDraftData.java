package com.belravel.nba.mobile.draft.results.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** The draft's picks as the home feed's "Draft" element lists them (empty when the feed has none). */
public class HomeDraftData extends ArrayList<Pick> {

    public HomeDraftData(Node node) {
        if (node == null) return;
        Node picks = node.hasChildWithName("Picks") ? node.getChildWithName("Picks") : node;
        for (Node pick : picks.getChildrenWithName("Pick")) add(new Pick(pick));
    }
}
