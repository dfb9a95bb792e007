/*
 * Splits the standings root into five lists by child element name, one list per table kind, each
 * filled in document order; children with any other name are ignored.
 */
package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The standings feed (/Stats/Standings):
 * &lt;Standings Default="D|C|P|L"&gt;&lt;Division .../&gt;...&lt;Conference .../&gt;...&lt;League .../&gt;...
 * &lt;Playoff .../&gt;...&lt;Competition .../&gt;...&lt;/Standings&gt;.
 * Default names the table shown first.
 */
public class StandingsData implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String defaultCategory;
    /**
     * Each list is created at declaration, so every one exists, empty if need be, before the loops
     * run.
     */
    public final ArrayList<Division> divisions = new ArrayList<>();
    public final ArrayList<Conference> conferences = new ArrayList<>();
    public final ArrayList<League> leagues = new ArrayList<>();
    public final ArrayList<Playoff> playoffs = new ArrayList<>();
    public final ArrayList<Competition> competitions = new ArrayList<>();

    public StandingsData(Node node) {
        String d = node.getAttributeWithName("Default");
        // A missing Default attribute becomes "", so callers can compare it without a null check.
        defaultCategory = d == null ? "" : d;
        // Each kind is read in its own pass, so how Division and Conference elements interleave in
        // the feed is not kept across the lists; a kind absent from the feed leaves its list
        // empty.
        for (Node n : node.getChildrenWithName("Division")) {
            divisions.add(new Division(n));
        }
        for (Node n : node.getChildrenWithName("Conference")) {
            conferences.add(new Conference(n));
        }
        for (Node n : node.getChildrenWithName("League")) {
            leagues.add(new League(n));
        }
        for (Node n : node.getChildrenWithName("Playoff")) {
            playoffs.add(new Playoff(n));
        }
        for (Node n : node.getChildrenWithName("Competition")) {
            competitions.add(new Competition(n));
        }
    }
}
