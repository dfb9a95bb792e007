package com.belravel.common.android.model;

import java.io.Serializable;

/** A game's recap video: its id and where it plays from. */
public class VideoRecap implements Serializable {
    public String id;
    public String video_url;
}
