/*
 * Reads a schedule team from a Team or Opponent node; attr turns a missing node or attribute into
 * "", so every field is non-null.
 */
package com.belravel.nba.mobile.schedule.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** A team of a schedule game: &lt;Team Id="" Name="" FullName="" TriCode="" Record=""/&gt; (also read from &lt;Opponent .../&gt;). */
public class Team implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String id;
    public final String name;
    public final String full_name;
    public final String tricode;
    public final String record;

    public Team(Node node) {
        id = attr(node, "Id");
        name = attr(node, "Name");
        String full = attr(node, "FullName");
        // An empty FullName falls back to the name: Name="Bulls" with no FullName gives full_name
        // "Bulls".
        full_name = full.isEmpty() ? name : full;
        tricode = attr(node, "TriCode");
        record = attr(node, "Record");
    }

    /**
     * ScheduleData and ScheduleGame read their attributes through this too; a null node gives ""
     * for every name.
     */
    static String attr(Node node, String name) {
        String v = node == null ? null : node.getAttributeWithName(name);
        return v == null ? "" : v;
    }
}
