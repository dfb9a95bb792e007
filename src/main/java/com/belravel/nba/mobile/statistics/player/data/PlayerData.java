package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.statistics.team.NamedValueStat;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A player's stats page as the content server gives it:
 * <pre>
 * &lt;Player Id=""&gt;
 *   &lt;PlayerCard .../&gt;
 *   &lt;OverviewStats&gt;&lt;Stat Name="" Value=""/&gt;…&lt;/OverviewStats&gt;
 *   &lt;CareerBarGraph .../&gt;&lt;SeasonBarGraph .../&gt;
 *   &lt;StatSections&gt;&lt;Section .../&gt;…&lt;/StatSections&gt;
 *   &lt;GameLogs&gt;&lt;GameLog .../&gt;…&lt;/GameLogs&gt;
 *   &lt;HeadlineButtons&gt;&lt;Button .../&gt;…&lt;/HeadlineButtons&gt;
 * &lt;/Player&gt;
 * </pre>
 */
public class PlayerData implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String id;
    public final PlayerCard player_card;
    public final ArrayList<NamedValueStat> overviewStats = new ArrayList<>();
    public final PlayerBarGraphData careerBarGraphData;
    public final PlayerBarGraphData seasonBarGraphData;
    public final ArrayList<PlayerStatSection> stat_sections = new ArrayList<>();
    public final ArrayList<RecentGameStats> game_log_data = new ArrayList<>();
    public final ArrayList<BoxScoreData.HeadlineButton> socialButtons = new ArrayList<>();

    public PlayerData(Node node) {
        id = PlayerCard.text(node, "Id");
        player_card = new PlayerCard(node.getChildWithName("PlayerCard"));
        careerBarGraphData = new PlayerBarGraphData(node.getChildWithName("CareerBarGraph"));
        seasonBarGraphData = new PlayerBarGraphData(node.getChildWithName("SeasonBarGraph"));
        for (Node stat : children(node, "OverviewStats", "Stat")) {
            overviewStats.add(new NamedValueStat(stat));
        }
        for (Node section : children(node, "StatSections", "Section")) {
            stat_sections.add(new PlayerStatSection(section));
        }
        for (Node log : children(node, "GameLogs", "GameLog")) {
            game_log_data.add(new RecentGameStats(log));
        }
        for (Node button : children(node, "HeadlineButtons", "Button")) {
            socialButtons.add(new BoxScoreData.HeadlineButton(button));
        }
    }

    private static ArrayList<Node> children(Node node, String list, String item) {
        Node parent = node.getChildWithName(list);
        return parent == null ? new ArrayList<>() : parent.getChildrenWithName(item);
    }
}
