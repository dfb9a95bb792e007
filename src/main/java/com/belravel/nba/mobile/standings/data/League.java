/*
 * The league's name, divider, primary column and headers come from StandingsGroup; teamsOf then
 * collects its Team rows in feed order.
 */
package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** A league's table: &lt;League Name="" DividerIndex=""&gt;&lt;Header .../&gt;&lt;Team .../&gt;...&lt;/League&gt;. */
public class League extends StandingsGroup {
    private static final long serialVersionUID = 1L;

    public final ArrayList<Standing> teams;

    public League(Node node) {
        super(node);
        teams = teamsOf(node);
    }
}
