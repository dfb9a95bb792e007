package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** A scoring (or penalty) play: clock time, scoring team's tricode, type, texts and the score after it. */
public class BoxScoreScoringPlay implements Serializable {

    private static final long serialVersionUID = 1L;

    public final String time;
    public final String team;
    public final String type;
    public final String title;
    public final String description;
    public final String text;
    public final String score;
    public final String homeScore;
    public final String awayScore;

    /** From a Play element: Time, Team, Type, Title, Description, Text, Score, HomeScore, AwayScore. */
    public BoxScoreScoringPlay(Node node) {
        time = node.getAttributeWithName("Time");
        team = node.getAttributeWithName("Team");
        type = node.getAttributeWithName("Type");
        title = node.getAttributeWithName("Title");
        description = node.getAttributeWithName("Description");
        text = node.getAttributeWithName("Text");
        score = node.getAttributeWithName("Score");
        homeScore = node.getAttributeWithName("HomeScore");
        awayScore = node.getAttributeWithName("AwayScore");
    }
}
