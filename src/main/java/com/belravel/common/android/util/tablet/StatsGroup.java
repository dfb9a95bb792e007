package com.belravel.common.android.util.tablet;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** One row of a stats table: the &lt;Stat/&gt; cells of a &lt;Stats&gt; element, in order. */
public class StatsGroup extends ArrayList<SortStat> {
    private static final long serialVersionUID = 1L;

    public StatsGroup(Node node) {
        if (node != null) {
            for (Node stat : node.getChildrenWithName("Stat")) {
                add(new SortStat(stat));
            }
        }
    }

    public int getCount() {
        return size();
    }

    /** Every &lt;Stats&gt; child of the node as one group. */
    public static ArrayList<StatsGroup> groupsOf(Node node) {
        ArrayList<StatsGroup> groups = new ArrayList<>();
        if (node != null) {
            for (Node stats : node.getChildrenWithName("Stats")) {
                groups.add(new StatsGroup(stats));
            }
        }
        return groups;
    }
}
