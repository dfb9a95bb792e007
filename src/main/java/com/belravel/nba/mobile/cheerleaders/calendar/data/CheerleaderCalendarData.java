package com.belravel.nba.mobile.cheerleaders.calendar.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** The photos of the cheerleader calendar (or its gallery), in the order the server lists them. */
public class CheerleaderCalendarData extends ArrayList<CheerleaderCalendarPhoto> {

    public CheerleaderCalendarData(ArrayList<CheerleaderCalendarPhoto> photos) {
        super(photos);
    }

    /** Reads each Photo child of the loaded document. */
    public CheerleaderCalendarData(Node root) {
        if (root == null) {
            return;
        }
        for (Node child : root.getChildrenWithName("Photo")) {
            add(new CheerleaderCalendarPhoto(child));
        }
    }
}
