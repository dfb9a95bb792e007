package com.belravel.nba.mobile.home.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.schedule.data.ScheduleGame;
import com.belravel.nba.mobile.schedule.data.Team;

import java.util.ArrayList;

/**
 * The schedule list card: the next games and the last games of the team,
 * &lt;ScheduleList&gt;&lt;Team .../&gt;&lt;Game .../&gt;...&lt;LastGames&gt;&lt;Game .../&gt;...&lt;/LastGames&gt;&lt;/ScheduleList&gt;.
 * Every game is seen from the list's team.
 */
public class ScheduleGameList extends ArrayList<ScheduleGame> {
    private static final long serialVersionUID = 1L;

    public final ArrayList<ScheduleGame> lastNGames = new ArrayList<>();

    public ScheduleGameList(Node node) {
        Node team = node.getChildWithName("Team");
        for (Node game : node.getChildrenWithName("Game")) {
            add(withTeam(new ScheduleGame(game), team));
        }
        for (Node game : node.getChildWithName("LastGames").getChildrenWithName("Game")) {
            lastNGames.add(withTeam(new ScheduleGame(game), team));
        }
    }

    private static ScheduleGame withTeam(ScheduleGame game, Node team) {
        game.team = new Team(team);
        return game;
    }
}
