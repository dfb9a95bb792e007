package com.belravel.nba.mobile.c2dm;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** The push categories of a notifications config: the Tag elements under its Tags element. */
public class NotificationTags extends ArrayList<NotificationTag> {

    public NotificationTags(Node config) {
        Node tags = config == null ? null : config.getChildWithName("Tags");
        if (tags != null) {
            for (Node node : tags.getChildrenWithName("Tag")) {
                add(new NotificationTag(node));
            }
        }
    }

    /** The tag with that id, or null. */
    public NotificationTag getTag(String tagId) {
        for (NotificationTag tag : this) {
            if (tag.tag_id != null && tag.tag_id.equals(tagId)) {
                return tag;
            }
        }
        return null;
    }
}
