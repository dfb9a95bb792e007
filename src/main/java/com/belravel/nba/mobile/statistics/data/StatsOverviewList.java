/*
 * getFromNode builds the list by wrapping each Stat child, in order, as a NamedValueStat; the
 * implicit constructor alone gives an empty list.
 */
package com.belravel.nba.mobile.statistics.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.team.NamedValueStat;

import java.util.ArrayList;

/** A list of overview figures, one card each: &lt;StatsOverview&gt;&lt;Stat Name="" Value="" ImageUrl=""/&gt;…&lt;/StatsOverview&gt;. */
public class StatsOverviewList {

    public final ArrayList<NamedValueStat> statsOverviewList = new ArrayList<>();

    public static StatsOverviewList getFromNode(Node node) {
        StatsOverviewList list = new StatsOverviewList();
        // Children with any name other than Stat are skipped.
        for (Node stat : node.getChildrenWithName("Stat")) {
            list.statsOverviewList.add(new NamedValueStat(stat));
        }
        return list;
    }
}
