package com.belravel.nba.mobile.media.data;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** A headed group of media items (one Group element, its Item children in order). */
public class MediaGroup extends ArrayList<MediaItem> {

    public final String heading;

    public MediaGroup(Node node) {
        String text = node.getAttributeWithName("Heading");
        heading = text == null ? "" : text;
        for (Node item : node.getChildrenWithName("Item")) {
            add(new MediaItem(item));
        }
    }
}
