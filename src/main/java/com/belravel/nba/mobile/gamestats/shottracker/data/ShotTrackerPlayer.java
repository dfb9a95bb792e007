/*
 * Holds a player's id and name and four per-quarter ShotBreakdowns parsed from child nodes. The
 * three filter texts are mutable display strings; they start empty and setStatsForFilters
 * overwrites them, and ShotTrackerTable reads them. Paint and two-point shots are parsed
 * separately but share one combined filter text.
 */
package com.belravel.nba.mobile.gamestats.shottracker.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One player's shooting: &lt;Player Id="" Name=""&gt;&lt;FreeThrows/&gt;&lt;Paint/&gt;&lt;Two/&gt;&lt;Three/&gt;&lt;/Player&gt;.
 * The filter texts are the made/attempted totals over the quarters currently chosen.
 */
public class ShotTrackerPlayer implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String id;
    public final String name;
    public final ShotBreakdown freeThrowBreakdown;
    public final ShotBreakdown paintBreakdown;
    public final ShotBreakdown twoBreakdown;
    public final ShotBreakdown threeBreakdown;
    /**
     * Start as "" so a table drawn before any filter is applied shows blank cells instead of
     * failing on null.
     */
    public String freeThrowFilterText = "";
    public String paintTwoFilterText = "";
    public String threeFilterText = "";

    public ShotTrackerPlayer(Node node) {
        String i = node.getAttributeWithName("Id");
        String n = node.getAttributeWithName("Name");
        id = i == null ? "" : i;
        name = n == null ? "" : n;
        freeThrowBreakdown = new ShotBreakdown(node.getChildWithName("FreeThrows"));
        paintBreakdown = new ShotBreakdown(node.getChildWithName("Paint"));
        twoBreakdown = new ShotBreakdown(node.getChildWithName("Two"));
        threeBreakdown = new ShotBreakdown(node.getChildWithName("Three"));
    }

    /**
     * Stores the three texts exactly as given, with no parsing; the caller computes the totals
     * from the breakdowns.
     */
    public void setStatsForFilters(String freeThrows, String paintTwo, String three) {
        freeThrowFilterText = freeThrows;
        paintTwoFilterText = paintTwo;
        threeFilterText = three;
    }

    /**
     * Anything that shows the player through toString, such as a plain ArrayAdapter in the picker,
     * displays its name.
     */
    @Override
    public String toString() {
        return name;
    }
}
