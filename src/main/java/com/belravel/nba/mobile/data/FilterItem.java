package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** One choice of a schedule filter (a tab): &lt;FilterItem Id="" Name=""/&gt;. */
public class FilterItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String id;
    public final String name;

    public FilterItem(Node node) {
        String i = node.getAttributeWithName("Id");
        String n = node.getAttributeWithName("Name");
        id = i == null ? "" : i;
        name = n == null ? "" : n;
    }
}
