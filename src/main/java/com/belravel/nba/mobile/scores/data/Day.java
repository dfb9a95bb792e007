package com.belravel.nba.mobile.scores.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** The games of one day of the scores week, under the day's label. */
public class Day extends ArrayList<Game> {

    public final String label;

    public Day(Node node) {
        label = Game.text(node, "Label");
        for (Node game : node.getChildrenWithName("Game")) {
            add(new Game(game));
        }
    }
}
