/*
 * StandingsGroup parses the division's name, divider, primary column and header rows; teamsOf then
 * lists its Team children in order.
 */
package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** A division's table: &lt;Division Name="" DividerIndex=""&gt;&lt;Header .../&gt;&lt;Team .../&gt;...&lt;/Division&gt;. */
public class Division extends StandingsGroup {
    private static final long serialVersionUID = 1L;

    public final ArrayList<Standing> teams;

    public Division(Node node) {
        super(node);
        teams = teamsOf(node);
    }
}
