package com.belravel.nba.mobile.gamestats.scores;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * A team as the scores and schedule feeds name it: &lt;Team Id="" Name="" FullName="" TriCode=""
 * Record="" Ladder=""/&gt; (Ladder: its place in the league table). Screens may overwrite a game's
 * team with the schedule's client team.
 */
public class ScoresTeam implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    public String fullName;
    public String triCode;
    public String record;
    public String ladder;

    public ScoresTeam(Node node) {
        id = attr(node, "Id");
        name = attr(node, "Name");
        fullName = attr(node, "FullName");
        triCode = attr(node, "TriCode");
        record = attr(node, "Record");
        ladder = attr(node, "Ladder");
    }

    static String attr(Node node, String name) {
        String v = node == null ? null : node.getAttributeWithName(name);
        return v == null ? "" : v;
    }
}
