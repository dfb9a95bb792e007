/*
 * Holds the name and tricode of the team whose schedule is shown, read from a Team element's
 * attributes. A missing attribute becomes an empty string, so neither field is null.
 */
package com.belravel.nba.mobile.calendar.events;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** The team whose schedule is shown: &lt;Team Name="" TriCode=""/&gt;. */
public class CalendarTeam implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String name;
    public final String triCode;

    public CalendarTeam(Node node) {
        String n = node.getAttributeWithName("Name");
        String t = node.getAttributeWithName("TriCode");
        name = n == null ? "" : n;
        triCode = t == null ? "" : t;
    }
}
