/*
 * Reads one view entry from its XML node, mapping the Type attribute to a ViewType and copying its
 * title, image, link and analytics id texts.
 */
package com.belravel.nba.mobile.home.cards;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** One entry of a card's "Views" element (menu items, thumbnails, third-party views). */
public class View implements Serializable {
    public enum ViewType { Thumbnail, MenuItem, Uber, Unknown }

    public final ViewType type;
    public final String title;
    public final String imageUrl;
    public final String URL;
    public final String analyticsId;

    public View(Node node) {
        ViewType t;
        try {
            // valueOf is case-sensitive and throws on an unknown name or a missing attribute; both
            // cases fall back to Unknown.
            t = ViewType.valueOf(node.getAttributeWithName("Type"));
        } catch (IllegalArgumentException | NullPointerException e) {
            t = ViewType.Unknown;
        }
        type = t;
        title = node.getTextForChild("Title");
        imageUrl = node.getTextForChild("ImageURL");
        URL = node.getTextForChild("URL");
        analyticsId = node.getTextForChild("AnalyticsID");
    }
}
