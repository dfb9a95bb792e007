/*
 * Reads one Team element into a list of its players in document order, with the team's name and
 * tri-code beside them; InjuryData builds one for each Team child.
 */
package com.belravel.nba.mobile.injury;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** A team's part of an injury report: &lt;Team Name="" TriCode=""&gt;&lt;Player .../&gt;...&lt;/Team&gt;. */
public class InjuryTeam extends ArrayList<InjuryPlayer> {
    private static final long serialVersionUID = 1L;

    public final String name;
    public final String triCode;

    public InjuryTeam(Node node) {
        name = node.getAttributeWithName("Name");
        triCode = node.getAttributeWithName("TriCode");
        for (Node p : node.getChildrenWithName("Player")) {
            add(new InjuryPlayer(p));
        }
    }
}
