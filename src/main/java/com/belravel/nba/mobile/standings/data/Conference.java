/*
 * The base constructor reads the conference's name, divider, primary column and headers; teamsOf
 * then gathers its Team rows in feed order.
 */
package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** A conference's table: &lt;Conference Name="" DividerIndex=""&gt;&lt;Header .../&gt;&lt;Team .../&gt;...&lt;/Conference&gt;. */
public class Conference extends StandingsGroup {
    private static final long serialVersionUID = 1L;

    public final ArrayList<Standing> conf_teams;

    public Conference(Node node) {
        super(node);
        conf_teams = teamsOf(node);
    }
}
