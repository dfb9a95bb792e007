package com.belravel.nba.mobile.media.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * A media feed: its groups in order, and how their images are shown (large images, cropped from
 * the top). A feed whose items are not grouped counts as one group without a heading.
 */
public class MediaData extends ArrayList<MediaGroup> {

    public final boolean hasLargeImages;
    public final boolean topCropImages;

    public MediaData(Node root) {
        hasLargeImages = root.getBooleanAttributeWithName("LargeImages");
        topCropImages = root.getBooleanAttributeWithName("TopCropImages");
        for (Node group : root.getChildrenWithName("Group")) {
            add(new MediaGroup(group));
        }
        if (isEmpty() && root.hasChildWithName("Item")) {
            add(new MediaGroup(root));
        }
    }
}
