package com.belravel.nba.mobile.home.cards;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** A card's "Layout" element: its size in the feed's grid units (0 when unset). */
public class Layout implements Serializable {

    /** A width and a height. */
    public static class Size implements Serializable {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public final Size size;

    public Layout(Node node) {
        size = new Size(node.getIntChildWithName("Width", 0), node.getIntChildWithName("Height", 0));
    }
}
