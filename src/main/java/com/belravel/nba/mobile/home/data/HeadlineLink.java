package com.belravel.nba.mobile.home.data;

import com.belravel.common.android.xml.Node;

/** A "HeadlineLink" of the home feed: an image page of the headline carousel that opens a link. */
public class HeadlineLink {
    public final String id;
    public final String imageUrl;
    public final String url;

    public HeadlineLink(Node node) {
        id = node.getAttributeWithName("Id");
        imageUrl = node.getTextForChild("ImageUrl");
        url = node.getTextForChild("Url");
    }
}
