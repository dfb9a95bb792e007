package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/** The choices a redesigned data screen offers (the injury report's weeks, the transactions' seasons). */
public class FilterData {

    /**
     * A feed's filter: &lt;Filter CurrentSelectionId=""&gt;&lt;FilterItem Id="" Name=""/&gt;...&lt;/Filter&gt;, the
     * choice the feed holds named by CurrentSelectionId. A feed without one gives a filter with no items.
     */
    public static class Filter implements Serializable {
        private static final long serialVersionUID = 1L;

        public final String currentSelectionId;
        public final ArrayList<FilterItem> filterItems = new ArrayList<>();

        public Filter(Node node) {
            currentSelectionId = node.getAttributeWithName("CurrentSelectionId");
            for (Node item : node.getChildrenWithName("FilterItem")) {
                filterItems.add(new FilterItem(item));
            }
        }
    }

    /** One choice, read as a schedule filter's item: &lt;FilterItem Id="" Name=""/&gt;. */
    public static class FilterItem extends com.belravel.nba.mobile.data.FilterItem {
        private static final long serialVersionUID = 1L;

        public FilterItem(Node node) {
            super(node);
        }
    }
}
