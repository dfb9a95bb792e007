package com.belravel.nba.mobile.statistics.team;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** A named figure of a team or player overview: &lt;Stat Name="" Value="" ImageUrl=""/&gt;. */
public class NamedValueStat implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String name;
    public final String value;
    public final String imageUrl;

    public NamedValueStat(Node node) {
        name = text(node, "Name");
        value = text(node, "Value");
        imageUrl = text(node, "ImageUrl");
    }

    private static String text(Node node, String attr) {
        String v = node.getAttributeWithName(attr);
        return v == null ? "" : v;
    }
}
