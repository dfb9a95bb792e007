package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A schedule filter: &lt;Filter QueryParam=""&gt;&lt;FilterItem .../&gt;...&lt;/Filter&gt;. Each item's
 * schedule is asked for with QueryParam=&lt;item id&gt;.
 */
public class Filter implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String queryParam;
    public final ArrayList<FilterItem> filterItems = new ArrayList<>();

    public Filter(Node node) {
        String q = node.getAttributeWithName("QueryParam");
        queryParam = q == null ? "" : q;
        for (Node item : node.getChildrenWithName("FilterItem")) {
            filterItems.add(new FilterItem(item));
        }
    }
}
