package com.belravel.nba.mobile.home.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** The home feed's "Offseason" element: its key dates, in document order. */
public class OffseasonData extends ArrayList<KeyDate> {
    public OffseasonData(Node node) {
        if (node == null) return;
        for (Node n : node.getChildrenWithName("KeyDate")) {
            add(new KeyDate(n));
        }
    }
}
