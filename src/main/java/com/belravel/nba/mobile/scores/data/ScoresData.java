package com.belravel.nba.mobile.scores.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * One week of scores: the week's label, the ids of the weeks before and after it (empty when
 * there is none), the game the week opens on and its days in order.
 */
public class ScoresData extends ArrayList<Day> {

    public static class Weeks {
        public final String previous;
        public final String next;

        Weeks(Node node) {
            previous = Game.text(node, "Previous");
            next = Game.text(node, "Next");
        }
    }

    public final String week;
    public final Weeks weeks;
    public final String defaultGameId;

    public ScoresData(Node root) {
        week = Game.text(root, "Week");
        weeks = new Weeks(root.getChildWithName("Weeks"));
        defaultGameId = Game.text(root, "DefaultGameId");
        for (Node day : root.getChildrenWithName("Day")) {
            add(new Day(day));
        }
    }
}
