package com.belravel.nba.mobile.depth.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** A depth chart row: its first cell the position, the others its players from the first in depth on. */
public class Position {

    public final String name;
    public final ArrayList<Player> players = new ArrayList<>();

    public Position(Node row) {
        String position = null;
        for (String cell : row.attributes.values()) {
            if (position == null) {
                position = cell;
            } else {
                players.add(new Player(cell));
            }
        }
        name = position == null ? "" : position;
    }

    public static class Player {
        public final String name;

        public Player(String name) {
            this.name = name;
        }
    }
}
