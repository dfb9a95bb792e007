package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** The scoring plays of one period, with its headings (period name, and the two columns' titles). */
public class BoxScoreScoringPeriod extends ArrayList<BoxScoreScoringPlay> {

    private static final long serialVersionUID = 1L;

    public final String heading;
    public final String mainHeading;
    public final String subHeading;

    /** From a Period element: Heading, MainHeading, SubHeading, with Play children. */
    public BoxScoreScoringPeriod(Node node) {
        heading = node.getAttributeWithName("Heading");
        mainHeading = node.getAttributeWithName("MainHeading");
        subHeading = node.getAttributeWithName("SubHeading");
        for (Node play : node.getChildrenWithName("Play")) {
            add(new BoxScoreScoringPlay(play));
        }
    }
}
