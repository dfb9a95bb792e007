package com.belravel.nba.mobile.scores.data;

import com.belravel.common.android.xml.Node;

/** One game of a scores day: its id, both teams with their scores, and its status line. */
public class Game {

    public static class Team {
        public final String triCode;
        public final String name;
        public final String record;
        public final String score;

        Team(Node node) {
            triCode = text(node, "TriCode");
            name = text(node, "Name");
            record = text(node, "Record");
            score = text(node, "Score");
        }
    }

    public final String game_id;
    public final String status;
    public final Team away_team;
    public final Team home_team;
    /** Set by the scores card: the label of the game's day and whether the card opens on it. */
    public String dayHeading = "";
    public boolean isDefault;

    public Game(Node node) {
        game_id = text(node, "Id");
        status = text(node, "Status");
        away_team = new Team(node.getChildWithName("AwayTeam"));
        home_team = new Team(node.getChildWithName("HomeTeam"));
    }

    static String text(Node node, String name) {
        String text = node == null ? null : node.getTextForChild(name);
        return text == null ? "" : text;
    }
}
