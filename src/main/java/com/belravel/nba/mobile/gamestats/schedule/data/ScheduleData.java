package com.belravel.nba.mobile.gamestats.schedule.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.scores.ScoresTeam;

import java.util.ArrayList;

/**
 * A team's schedule in sections (/game/list/, /game/home/list/):
 * &lt;Schedule DefaultGameId="" UnavailableText=""&gt;&lt;Client Id="" Name="" FullName="" TriCode=""
 * Record="" Ladder=""/&gt;&lt;Section .../&gt;...&lt;/Schedule&gt;. The default game is the one the list
 * opens on; the unavailable text replaces a schedule that is not out yet.
 */
public class ScheduleData extends ArrayList<GameSection> {
    private static final long serialVersionUID = 1L;

    public final ScoresTeam client;
    public final String defaultGameId;
    public final String unavailableText;

    public ScheduleData(Node node) {
        client = new ScoresTeam(node.getChildWithName("Client"));
        String d = node.getAttributeWithName("DefaultGameId");
        String u = node.getAttributeWithName("UnavailableText");
        defaultGameId = d == null ? "" : d;
        unavailableText = u == null ? "" : u;
        for (Node section : node.getChildrenWithName("Section")) {
            add(new GameSection(section));
        }
    }

    /** The game with this id, or null. */
    public ScheduleGameStats gameForId(String id) {
        for (GameSection section : this) {
            for (ScheduleGameStats game : section) {
                if (game.id.equalsIgnoreCase(id)) return game;
            }
        }
        return null;
    }
}
