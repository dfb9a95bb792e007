package com.belravel.nba.mobile.injury;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.player.data.FilterData;

import java.util.ArrayList;

/**
 * An injury report (/injury/&lt;id&gt;, /team/injury/&lt;id&gt;):
 * &lt;Injuries Updated=""&gt;&lt;Team .../&gt;...&lt;/Injuries&gt;, the home team first when there are two. The team's
 * weekly report (/team/injury/, a week by ?week=&lt;id&gt;) also holds its weeks as a &lt;Filter/&gt;.
 */
public class InjuryData extends ArrayList<InjuryTeam> {
    private static final long serialVersionUID = 1L;

    public final String updated;
    public final FilterData.Filter weekFilter;

    public InjuryData(Node node) {
        updated = node.getAttributeWithName("Updated");
        weekFilter = new FilterData.Filter(node.getChildWithName("Filter"));
        for (Node t : node.getChildrenWithName("Team")) {
            add(new InjuryTeam(t));
        }
    }
}
