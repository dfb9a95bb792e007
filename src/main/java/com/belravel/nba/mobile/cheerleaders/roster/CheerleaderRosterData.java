package com.belravel.nba.mobile.cheerleaders.roster;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** The photos of the cheerleaders' roster or gallery, in the order the server lists them. */
public class CheerleaderRosterData extends ArrayList<CheerleaderRosterPhoto> {

    public CheerleaderRosterData(ArrayList<CheerleaderRosterPhoto> photos) {
        super(photos);
    }

    /** Reads each Photo child of the loaded document. */
    public CheerleaderRosterData(Node root) {
        for (Node child : root.getChildrenWithName("Photo")) {
            add(new CheerleaderRosterPhoto(child));
        }
    }
}
