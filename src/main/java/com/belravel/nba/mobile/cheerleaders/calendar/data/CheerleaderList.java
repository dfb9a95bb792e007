/*
 * Builds the squad by parsing each Cheerleader child of the given node into an entry, in document
 * order.
 */
package com.belravel.nba.mobile.cheerleaders.calendar.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** The squad: &lt;Cheerleaders&gt;&lt;Cheerleader .../&gt;...&lt;/Cheerleaders&gt;. */
public class CheerleaderList extends ArrayList<Cheerleader> {
    private static final long serialVersionUID = 1L;

    public CheerleaderList(Node node) {
        for (Node cheerleader : node.getChildrenWithName("Cheerleader")) {
            add(new Cheerleader(cheerleader));
        }
    }
}
