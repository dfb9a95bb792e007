/*
 * Reads the Id, ThumbUrl, ImageUrl and Description children of one Photo element into immutable
 * fields, keeping the description as the caption. The roster's photo class extends it, so both
 * share this parsing and its fixed serial version.
 */
package com.belravel.nba.mobile.cheerleaders.calendar.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** One calendar photo: its thumbnail, the full image and the caption. */
public class CheerleaderCalendarPhoto implements Serializable {

    private static final long serialVersionUID = 1L;

    public final String id;
    public final String thumbUrl;
    public final String imageUrl;
    public final String caption;

    public CheerleaderCalendarPhoto(Node node) {
        id = node.getTextForChild("Id");
        thumbUrl = node.getTextForChild("ThumbUrl");
        imageUrl = node.getTextForChild("ImageUrl");
        caption = node.getTextForChild("Description");
    }
}
