package com.belravel.nba.mobile.media.photos.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** A photo gallery: its title, an optional banner (shown for replay galleries) and its photos. */
public class PhotoData extends ArrayList<Photo> {

    public final String title;
    public final String bannerUrl;
    public final boolean replay_photos;

    public PhotoData(Node root) {
        title = root.getTextForChild("Title");
        bannerUrl = root.getTextForChild("BannerUrl");
        replay_photos = root.getBooleanChildWithName("Replay");
        for (Node photo : root.getChildrenWithName("Photo")) {
            add(new Photo(photo));
        }
    }
}
