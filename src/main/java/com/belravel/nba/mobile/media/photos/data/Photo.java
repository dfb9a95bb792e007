package com.belravel.nba.mobile.media.photos.data;

import android.graphics.Bitmap;

import com.belravel.common.android.xml.Node;

/**
 * One photo of a gallery: its thumbnail and full image addresses, caption, and whether it is an
 * ad slot. The thumbnail bitmap and its position on screen are kept once loaded.
 */
public class Photo {

    public final String id;
    public final String thumbUrl;
    public final String imageUrl;
    public final String description;
    public final boolean isAd;

    public Bitmap thumb;
    public int counter;

    public Photo(Node node) {
        id = node.getTextForChild("Id");
        thumbUrl = node.getTextForChild("ThumbUrl");
        imageUrl = node.getTextForChild("ImageUrl");
        description = node.getTextForChild("Description");
        isAd = node.getBooleanAttributeWithName("Ad");
    }
}
