package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A section of a media page (one Section element, its Item children in order). */
public class MediaSection implements Serializable {

    private final List<MediaItem> items = new ArrayList<>();

    public MediaSection(Node node) {
        for (Node item : node.getChildrenWithName("Item")) {
            items.add(new MediaItem(item));
        }
    }

    public List<MediaItem> getItems() {
        return items;
    }
}
