package com.belravel.nba.mobile.home.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.player.data.PlayerStatSection;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The players' stats of a game, per team:
 * &lt;GameStats GameId="" SelectedTeam="H|A" Unavailable=""&gt;
 * &lt;HomeTeam Name=""&gt;&lt;Section .../&gt;…&lt;/HomeTeam&gt;&lt;AwayTeam Name=""&gt;…&lt;/AwayTeam&gt;&lt;/GameStats&gt;.
 */
public class PlayerGameStats implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The team shown first: H (home, 1) or A (away, 0). */
    public enum SelectedTeam {
        A, H;

        public static SelectedTeam intToType(int value) {
            return value == 1 ? H : A;
        }
    }

    /** One team's name and its stat sections (each row a player). */
    public static class Team implements Serializable {
        private static final long serialVersionUID = 1L;
        public final String name;
        public final ArrayList<PlayerStatSection> gameStats = new ArrayList<>();

        public Team(Node node) {
            String n = node == null ? null : node.getAttributeWithName("Name");
            name = n == null ? "" : n;
            if (node != null) {
                for (Node section : node.getChildrenWithName("Section")) {
                    gameStats.add(new PlayerStatSection(section));
                }
            }
        }
    }

    public final String gameId;
    public final SelectedTeam selectedTeam;
    public final Team homeTeam;
    public final Team awayTeam;
    /** What to show for a team without stats. */
    public final String unavailableText;

    public PlayerGameStats(Node node) {
        String id = node.getAttributeWithName("GameId");
        gameId = id == null ? "" : id;
        selectedTeam = "A".equalsIgnoreCase(node.getAttributeWithName("SelectedTeam")) ? SelectedTeam.A : SelectedTeam.H;
        homeTeam = new Team(node.getChildWithName("HomeTeam"));
        awayTeam = new Team(node.getChildWithName("AwayTeam"));
        String text = node.getAttributeWithName("Unavailable");
        unavailableText = text == null ? "" : text;
    }
}
