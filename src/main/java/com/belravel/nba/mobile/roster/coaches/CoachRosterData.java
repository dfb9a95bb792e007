package com.belravel.nba.mobile.roster.coaches;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** The coaching staff: one CoachBioData per &lt;Coach&gt; child, in order. */
public class CoachRosterData extends ArrayList<CoachBioData> {
    private static final long serialVersionUID = 1L;

    public CoachRosterData(Node node) {
        for (Node coach : node.getChildrenWithName("Coach")) {
            add(new CoachBioData(coach));
        }
    }
}
