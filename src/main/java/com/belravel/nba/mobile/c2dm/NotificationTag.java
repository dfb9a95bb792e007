package com.belravel.nba.mobile.c2dm;

import com.belravel.common.android.xml.Node;

/**
 * One push notification category the user can switch on or off: its server tag id, the label the
 * settings show and the preference that keeps the user's choice.
 */
public class NotificationTag {

    public String tag_id;
    public String description;
    public String pref_string;
    /** Another tag that this one can't be on together with ("" when none). */
    public String exclusive_id = "";
    public boolean enabled;
    public boolean enabled_by_default;
    public boolean hidden;
    public boolean excluded;
    public boolean isTest;
    /** A section title in the settings list rather than a tag. */
    public boolean isHeader;

    public NotificationTag() {
    }

    /** From a Tag element: Id, Description, EnabledByDefault, ExclusiveId, Hidden, Excluded, Header. */
    public NotificationTag(Node node) {
        tag_id = node.getAttributeWithName("Id");
        description = node.getAttributeWithName("Description");
        pref_string = "Pref " + tag_id;
        enabled_by_default = node.getBooleanAttributeWithName("EnabledByDefault");
        exclusive_id = node.hasAttributeWithName("ExclusiveId") ? node.getAttributeWithName("ExclusiveId") : "";
        hidden = node.getBooleanAttributeWithName("Hidden");
        excluded = node.getBooleanAttributeWithName("Excluded");
        isHeader = node.getBooleanAttributeWithName("Header");
    }
}
