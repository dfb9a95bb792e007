package com.belravel.nba.mobile.media.data;

import java.io.Serializable;

/** One choice of a multi-type media link (read from the link's JSON): its title and the link it opens. */
public class MediaMultiSelectOption implements Serializable {

    public String title;
    public String url;
}
