/*
 * Parses a league leaders document into its sections in document order, one StatisticsSection per
 * Section child. Other children are skipped, and a document without sections leaves the list
 * empty.
 */
package com.belravel.nba.mobile.leagueleaders.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.data.StatisticsSection;

import java.io.Serializable;
import java.util.ArrayList;

/** The league's leaders by category: &lt;LeagueLeaders&gt;&lt;Section Heading=""&gt;&lt;Player .../&gt;…&lt;/Section&gt;…&lt;/LeagueLeaders&gt;. */
public class LeagueLeadersData implements Serializable {
    private static final long serialVersionUID = 1L;

    public final ArrayList<StatisticsSection> sections = new ArrayList<>();

    public LeagueLeadersData(Node node) {
        for (Node section : node.getChildrenWithName("Section")) {
            sections.add(new StatisticsSection(section));
        }
    }
}
