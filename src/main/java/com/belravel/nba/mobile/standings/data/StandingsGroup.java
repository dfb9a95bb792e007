package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.util.tablet.StatsGroups;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * A titled standings table of the feed (&lt;Division Name="" DividerIndex=""&gt;, &lt;Conference ...&gt;):
 * its header rows (get(i)) and its team rows. DividerIndex is the row after which a line is drawn
 * (-1 for none); PrimaryColumn names the column the table is ranked by.
 */
public abstract class StandingsGroup extends StatsGroups {
    private static final long serialVersionUID = 1L;

    public final String name;
    public final int dividerIndex;
    private final String primaryColumn;
    private final ArrayList<Standing> headers = new ArrayList<>();

    protected StandingsGroup(Node node) {
        name = node.getAttributeWithName("Name");
        dividerIndex = node.getIntAttributeWithName("DividerIndex", -1);
        primaryColumn = node.getAttributeWithName("PrimaryColumn");
        for (Node h : node.getChildrenWithName("Header")) {
            headers.add(new Standing(h));
        }
    }

    protected static ArrayList<Standing> teamsOf(Node node) {
        ArrayList<Standing> teams = new ArrayList<>();
        for (Node t : node.getChildrenWithName("Team")) {
            teams.add(new Standing(t));
        }
        return teams;
    }

    /** The header row at index i. */
    public Standing get(int i) {
        return headers.get(i);
    }

    /** The column the table is ranked by, or null when the feed names none. */
    public String getPrimaryColumn() {
        return primaryColumn;
    }
}
