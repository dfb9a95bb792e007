/*
 * Reads one Button element into fields, exposing the title and the image both as public fields and
 * through getters, with the same values. A missing YCURL child still yields a YCUrl, built from
 * whatever getTextForChild returns.
 */
package com.belravel.common.android.model;

import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * A button of a media item:
 * {@code <Button><Title>…</Title><ImageURL>…</ImageURL><YCURL>…</YCURL></Button>}; the link is
 * where tapping the button leads.
 */
public class Button implements Serializable {
    private final String title;
    private final String imageURL;
    public final String Title;
    public final String imageUrl;
    public final YCUrl ycUrl;

    public Button(Node node) {
        this.title = node.getTextForChild("Title");
        this.imageURL = node.getTextForChild("ImageURL");
        this.Title = title;
        this.imageUrl = imageURL;
        this.ycUrl = new YCUrl(node.getTextForChild("YCURL"));
    }

    public String getTitle() {
        return title;
    }

    public String getImageURL() {
        return imageURL;
    }
}
