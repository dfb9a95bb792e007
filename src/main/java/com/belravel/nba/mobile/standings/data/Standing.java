package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * One row of a standings table: a team (&lt;Team Id="" Name="" TriCode="" W="" L="" .../&gt;) or the
 * header row (&lt;Header Name="" W="W" .../&gt;) whose attributes name the columns, in feed order.
 */
public class Standing implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String id;
    public final String team;
    public final String triCode;
    /** Every attribute of the row, in feed order (Name first when the feed gives it first). */
    public final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public Standing(Node node) {
        values.putAll(node.attributes);
        id = node.getAttributeWithName("Id");
        team = node.getAttributeWithName("Name");
        triCode = node.getAttributeWithName("TriCode");
    }

    /** The value of a column, or "" when this row has none. */
    public String get(String column) {
        String v = values.get(column);
        return v == null ? "" : v;
    }
}
