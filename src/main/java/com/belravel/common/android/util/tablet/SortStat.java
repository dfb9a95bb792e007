/*
 * Reads the Value attribute of one Stat element into a final string, storing an empty string when
 * the attribute is missing.
 */
package com.belravel.common.android.util.tablet;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** One cell of a stats table: &lt;Stat Value=""/&gt;. */
public class SortStat implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String value;

    public SortStat(Node node) {
        String v = node.getAttributeWithName("Value");
        value = v == null ? "" : v;
    }
}
