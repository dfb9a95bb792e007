/*
 * StandingsGroup reads the competition's name, divider, primary column and header rows, then
 * teamsOf collects its Team children in feed order.
 */
package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** A competition's table: &lt;Competition Name="" DividerIndex=""&gt;&lt;Header .../&gt;&lt;Team .../&gt;...&lt;/Competition&gt;. */
public class Competition extends StandingsGroup {
    private static final long serialVersionUID = 1L;

    public final ArrayList<Standing> comp_teams;

    public Competition(Node node) {
        super(node);
        comp_teams = teamsOf(node);
    }
}
