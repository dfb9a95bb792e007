/*
 * StandingsGroup reads the playoff table's name, divider, primary column and headers; teamsOf then
 * lists its Team children in order.
 */
package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** A playoff table: &lt;Playoff Name="" DividerIndex=""&gt;&lt;Header .../&gt;&lt;Team .../&gt;...&lt;/Playoff&gt;. */
public class Playoff extends StandingsGroup {
    private static final long serialVersionUID = 1L;

    public final ArrayList<Standing> playoff_teams;

    public Playoff(Node node) {
        super(node);
        playoff_teams = teamsOf(node);
    }
}
