package com.belravel.nba.mobile.gamestats.gameflow.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One moment of a game's flow: &lt;Point X="" H="" A="" IsHome="" Description=""/&gt;. x is the share of the
 * game played (0..1), h and a each team's score as a share of the chart's top score, is_home whether the
 * moment is the home team's play, description the play (clock first, then the text).
 */
public class Point implements Serializable {
    private static final long serialVersionUID = 1L;

    public final double x;
    public final double h;
    public final double a;
    public final boolean is_home;
    public final String description;
    public final String homeScore;
    public final String awayScore;

    public Point(Node node) {
        x = node.getFloatAttributeWithName("X");
        h = node.getFloatAttributeWithName("H");
        a = node.getFloatAttributeWithName("A");
        is_home = node.getBooleanAttributeWithName("IsHome");
        description = text(node, "Description");
        homeScore = text(node, "HomeScore");
        awayScore = text(node, "AwayScore");
    }

    private static String text(Node node, String attr) {
        String v = node.getAttributeWithName(attr);
        return v == null ? "" : v;
    }
}
