package com.belravel.nba.mobile.cheerleaders.roster;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.cheerleaders.calendar.data.CheerleaderCalendarPhoto;

/** One photo of the cheerleaders' roster or gallery: the same Photo element as a calendar photo. */
public class CheerleaderRosterPhoto extends CheerleaderCalendarPhoto {

    private static final long serialVersionUID = 1L;

    public CheerleaderRosterPhoto(Node node) {
        super(node);
    }
}
