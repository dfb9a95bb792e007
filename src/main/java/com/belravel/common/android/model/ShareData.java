package com.belravel.common.android.model;

/** Something the user can share: its image, its share link and text, its headline and id. */
public interface ShareData {
    String getImageUrl();

    SocialShareData getSocial();

    String getHeadline();

    String getId();
}
