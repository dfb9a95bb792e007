package com.belravel.nba.mobile.gamestats.scores;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** A team as the scores and schedule feeds name it: &lt;Team Id="" Name="" FullName="" TriCode="" Record=""/&gt;. */
public class ScoresTeam implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String id;
    public final String name;
    public final String fullName;
    public final String triCode;
    public final String record;

    public ScoresTeam(Node node) {
        id = attr(node, "Id");
        name = attr(node, "Name");
        fullName = attr(node, "FullName");
        triCode = attr(node, "TriCode");
        record = attr(node, "Record");
    }

    static String attr(Node node, String name) {
        String v = node == null ? null : node.getAttributeWithName(name);
        return v == null ? "" : v;
    }
}
