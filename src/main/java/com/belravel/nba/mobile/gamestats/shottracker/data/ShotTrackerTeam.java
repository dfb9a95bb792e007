/*
 * Keeps one side's players in a LinkedHashMap keyed by player id, in feed order. It also holds the
 * side's total texts, its percentage fractions, its per-quarter breakdowns for four shot kinds and
 * every one of its shots. A null node is replaced with new Node(), so a missing HomeTeam or
 * AwayTeam still yields a team instead of failing. Like the player's, the filter texts start as ""
 * and setStatsForFilters sets them before ShotTrackerTable reads them.
 */
package com.belravel.nba.mobile.gamestats.shottracker.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * One side's shooting, its players keyed by id:
 * &lt;HomeTeam Name="" TriCode="" TwoPoints="" FreeThrows="" ThreePoints="" TwoPointPct="" FreeThrowPct=""
 * ThreePointPct=""&gt;&lt;FreeThrows/&gt;&lt;Paint/&gt;&lt;Two/&gt;&lt;Three/&gt;&lt;Player .../&gt;…&lt;Shot .../&gt;…&lt;/HomeTeam&gt;
 * (AwayTeam alike). Percentages are fractions (0.45).
 */
public class ShotTrackerTeam extends LinkedHashMap<String, ShotTrackerPlayer> {
    private static final long serialVersionUID = 1L;

    public enum Team { HOME, AWAY }

    public final Team team;
    public final String name;
    public final String triCode;
    public final String twoPoints;
    public final String freeThrows;
    public final String threePoints;
    public final float twoPointPercentage;
    public final float freeThrowsPercentage;
    public final float threePointPercentage;
    public final ShotBreakdown freeThrowBreakdown;
    public final ShotBreakdown paintBreakdown;
    public final ShotBreakdown twoBreakdown;
    public final ShotBreakdown threeBreakdown;
    public final ArrayList<ShotTrackerShot> shots = new ArrayList<>();
    public String freeThrowFilterText = "";
    public String paintTwoFilterText = "";
    public String threeFilterText = "";

    public ShotTrackerTeam(Node node, Team team) {
        this.team = team;
        // Lets ShotTrackerData pass a missing child node straight in.
        if (node == null) {
            node = new Node();
        }
        name = text(node, "Name");
        triCode = text(node, "TriCode");
        twoPoints = text(node, "TwoPoints");
        // The FreeThrows attribute is the side's total text, while the FreeThrows child node below
        // gives the per-quarter breakdown; the same name is read from two different places.
        freeThrows = text(node, "FreeThrows");
        threePoints = text(node, "ThreePoints");
        twoPointPercentage = node.getFloatAttributeWithName("TwoPointPct");
        freeThrowsPercentage = node.getFloatAttributeWithName("FreeThrowPct");
        threePointPercentage = node.getFloatAttributeWithName("ThreePointPct");
        freeThrowBreakdown = new ShotBreakdown(node.getChildWithName("FreeThrows"));
        paintBreakdown = new ShotBreakdown(node.getChildWithName("Paint"));
        twoBreakdown = new ShotBreakdown(node.getChildWithName("Two"));
        threeBreakdown = new ShotBreakdown(node.getChildWithName("Three"));
        // With duplicate ids, the later player replaces the earlier one, but the entry keeps the
        // first one's place in iteration order. Players without an Id all share the key "".
        for (Node player : node.getChildrenWithName("Player")) {
            ShotTrackerPlayer p = new ShotTrackerPlayer(player);
            put(p.id, p);
        }
        for (Node shot : node.getChildrenWithName("Shot")) {
            // Each shot is tagged with this side's Team value, so lists of shots from both teams
            // can be joined and filtered by side.
            shots.add(new ShotTrackerShot(shot, team));
        }
    }

    /**
     * Sets the texts that ShotTrackerTable shows for this side; they must be set before setData is
     * called, or the row shows empty cells.
     */
    public void setStatsForFilters(String freeThrows, String paintTwo, String three) {
        freeThrowFilterText = freeThrows;
        paintTwoFilterText = paintTwo;
        threeFilterText = three;
    }

    private static String text(Node node, String attr) {
        String v = node.getAttributeWithName(attr);
        return v == null ? "" : v;
    }
}
