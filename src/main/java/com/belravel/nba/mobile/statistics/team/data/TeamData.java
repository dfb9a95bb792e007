package com.belravel.nba.mobile.statistics.team.data;

import com.belravel.common.android.util.LeaderCategory;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.GameLeaderPlayer;
import com.belravel.nba.mobile.statistics.data.StatsSection;
import com.belravel.nba.mobile.statistics.team.NamedValueStat;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A team's stats page as the content server gives it:
 * <pre>
 * &lt;Team Id="" LeaderHeading=""&gt;
 *   &lt;OverviewStats Heading=""&gt;&lt;Stat Name="" Value=""/&gt;…&lt;/OverviewStats&gt;
 *   &lt;ShootingComparison TeamFG="" LeagueFG="" TeamFT="" LeagueFT="" Team3P="" League3P=""/&gt;
 *   &lt;StatsSection .../&gt;…
 *   &lt;RankedStats&gt;&lt;Group&gt;&lt;Stat Name="" Value="" ShortDetail="" RankPercentage=""/&gt;…&lt;/Group&gt;…&lt;/RankedStats&gt;
 *   &lt;TeamLeaders&gt;&lt;Player .../&gt;…&lt;/TeamLeaders&gt;
 *   &lt;Categories&gt;&lt;Category .../&gt;…&lt;/Categories&gt;
 *   &lt;Division Name=""&gt;&lt;Team TriCode="" City="" Mascot="" DivRecord="" LeagueRecord="" Pct=""/&gt;…&lt;/Division&gt;
 * &lt;/Team&gt;
 * </pre>
 */
public class TeamData implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The team's shooting percentages beside the league's. */
    public static class ShootingComparison implements Serializable {
        private static final long serialVersionUID = 1L;
        public String teamFGAvg = "", leagueFGAvg = "";
        public String teamFTAvg = "", leagueFTAvg = "";
        public String team3PAvg = "", league3PAvg = "";
    }

    /** A stat with the team's place in the league (rankPercentage 0..1, 1 the best). */
    public static class RankedStat implements Serializable {
        private static final long serialVersionUID = 1L;
        public final String name;
        public final String value;
        public final String shortDetail;
        public final String rankPercentage;

        public RankedStat(Node node) {
            name = text(node, "Name");
            value = text(node, "Value");
            shortDetail = text(node, "ShortDetail");
            rankPercentage = text(node, "RankPercentage");
        }
    }

    /** One team of the division standings. */
    public static class StandingTeam implements Serializable {
        private static final long serialVersionUID = 1L;
        public final String triCode;
        public final String city;
        public final String mascot;
        public final String divRecord;
        public final String leagueRecord;
        public final String pctStat;

        public StandingTeam(Node node) {
            triCode = text(node, "TriCode");
            city = text(node, "City");
            mascot = text(node, "Mascot");
            divRecord = text(node, "DivRecord");
            leagueRecord = text(node, "LeagueRecord");
            pctStat = text(node, "Pct");
        }
    }

    /** The team's division standings, in order. */
    public static class DivisionStandings implements Serializable {
        private static final long serialVersionUID = 1L;
        public String name = "";
        public final ArrayList<StandingTeam> teams = new ArrayList<>();
    }

    public final String id;
    public final String leaderHeading;
    public final ArrayList<NamedValueStat> overviewStats = new ArrayList<>();
    public final String overviewHeading;
    public final ShootingComparison leagueAvgShootingComparison = new ShootingComparison();
    public final ArrayList<StatsSection> statsSections;
    public final ArrayList<ArrayList<RankedStat>> stats = new ArrayList<>();
    public final ArrayList<GameLeaderPlayer> teamLeaders = new ArrayList<>();
    public final ArrayList<LeaderCategory> categories = new ArrayList<>();
    public final DivisionStandings division = new DivisionStandings();

    public TeamData(Node node) {
        id = text(node, "Id");
        leaderHeading = text(node, "LeaderHeading");
        Node overview = node.getChildWithName("OverviewStats");
        overviewHeading = overview == null ? "" : text(overview, "Heading");
        for (Node stat : children(node, "OverviewStats", "Stat")) {
            overviewStats.add(new NamedValueStat(stat));
        }
        Node shooting = node.getChildWithName("ShootingComparison");
        if (shooting != null) {
            leagueAvgShootingComparison.teamFGAvg = text(shooting, "TeamFG");
            leagueAvgShootingComparison.leagueFGAvg = text(shooting, "LeagueFG");
            leagueAvgShootingComparison.teamFTAvg = text(shooting, "TeamFT");
            leagueAvgShootingComparison.leagueFTAvg = text(shooting, "LeagueFT");
            leagueAvgShootingComparison.team3PAvg = text(shooting, "Team3P");
            leagueAvgShootingComparison.league3PAvg = text(shooting, "League3P");
        }
        statsSections = StatsSection.sectionsOf(node);
        for (Node group : children(node, "RankedStats", "Group")) {
            ArrayList<RankedStat> row = new ArrayList<>();
            for (Node stat : group.getChildrenWithName("Stat")) {
                row.add(new RankedStat(stat));
            }
            stats.add(row);
        }
        for (Node player : children(node, "TeamLeaders", "Player")) {
            teamLeaders.add(new GameLeaderPlayer(player));
        }
        for (Node category : children(node, "Categories", "Category")) {
            categories.add(new LeaderCategory(category, id));
        }
        Node div = node.getChildWithName("Division");
        if (div != null) {
            division.name = text(div, "Name");
            for (Node team : div.getChildrenWithName("Team")) {
                division.teams.add(new StandingTeam(team));
            }
        }
    }

    private static ArrayList<Node> children(Node node, String list, String item) {
        Node parent = node.getChildWithName(list);
        return parent == null ? new ArrayList<>() : parent.getChildrenWithName(item);
    }

    static String text(Node node, String attr) {
        String v = node.getAttributeWithName(attr);
        return v == null ? "" : v;
    }
}
