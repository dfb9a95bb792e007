package com.belravel.nba.mobile.injury;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * An injury report (/injury/&lt;id&gt;, /team/injury/&lt;id&gt;):
 * &lt;Injuries Updated=""&gt;&lt;Team .../&gt;...&lt;/Injuries&gt;, the home team first when there are two.
 */
public class InjuryData extends ArrayList<InjuryTeam> {
    private static final long serialVersionUID = 1L;

    public final String updated;

    public InjuryData(Node node) {
        updated = node.getAttributeWithName("Updated");
        for (Node t : node.getChildrenWithName("Team")) {
            add(new InjuryTeam(t));
        }
    }
}
