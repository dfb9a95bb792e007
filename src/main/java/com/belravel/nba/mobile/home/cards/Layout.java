package com.belravel.nba.mobile.home.cards;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** A card's "Layout" element: its width and height in the feed's grid units (0 when unset). */
public class Layout implements Serializable {
    public final int width;
    public final int height;

    public Layout(Node node) {
        width = node.getIntChildWithName("Width", 0);
        height = node.getIntChildWithName("Height", 0);
    }
}
