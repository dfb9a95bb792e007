package com.belravel.nba.mobile.gamestats.shottracker.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * A game's shot chart as the content server gives it:
 * &lt;ShotTracker GameId="" ClientTeam="HOME|AWAY" Available="" Unavailable="" HasOT=""&gt;
 * &lt;HomeTeam .../&gt;&lt;AwayTeam .../&gt;&lt;/ShotTracker&gt;.
 */
public class ShotTrackerData implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String gameId;
    public final ShotTrackerTeam homeTeam;
    public final ShotTrackerTeam awayTeam;
    /** The side of the app's own team. */
    public final ShotTrackerTeam.Team clientTeam;
    public final boolean isAvailable;
    /** What to show while the chart is not available. */
    public final String unavailable;
    public final boolean hasOT;

    /** @param unavailableText the text shown when the chart is unavailable and the feed gives none */
    public ShotTrackerData(Node node, String unavailableText) {
        String id = node.getAttributeWithName("GameId");
        gameId = id == null ? "" : id;
        homeTeam = new ShotTrackerTeam(node.getChildWithName("HomeTeam"), ShotTrackerTeam.Team.HOME);
        awayTeam = new ShotTrackerTeam(node.getChildWithName("AwayTeam"), ShotTrackerTeam.Team.AWAY);
        clientTeam = "AWAY".equalsIgnoreCase(node.getAttributeWithName("ClientTeam"))
                ? ShotTrackerTeam.Team.AWAY : ShotTrackerTeam.Team.HOME;
        isAvailable = node.getBooleanAttributeWithName("Available");
        String text = node.getAttributeWithName("Unavailable");
        unavailable = text == null || text.isEmpty() ? unavailableText : text;
        hasOT = node.getBooleanAttributeWithName("HasOT");
    }
}
