/*
 * Builds a geofence time window from a parsed XML node and reports whether that window is open
 * now. All reading happens in the constructor; hasBegun and hasExpired then test the current clock
 * against the parsed bounds, compareTo ranks states by order, and equality and hashing use only
 * id.
 */
package com.belravel.common.android.location;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

public class YCGeofenceState implements Serializable, Comparable {
    public String id;
    public int order;
    public String geofenceId;
    public java.util.HashMap<String, String> entries;
    public Date start;
    public Date end;

    /**
     * A missing Order child falls back to 0 through the default passed to getIntChildWithName.
     */
    public YCGeofenceState(Node node) {
        this.id = node.getTextForChild("ID");
        this.geofenceId = node.getTextForChild("GeofenceID");
        this.order = node.getIntChildWithName("Order", 0);

        // A start or end that fails to parse is logged and the field stays null, which the time
        // checks treat as unbounded.
        try {
            this.start = DateFormatter.parseIso8601(node.getTextForChild("StartTime"));
        } catch (Exception e) {
            DLog.e("Error parsing geofence start from " + node.getTextForChild("StartTime"), e);
        }

        try {
            this.end = DateFormatter.parseIso8601(node.getTextForChild("EndTime"));
        } catch (Exception e) {
            DLog.e("Error parsing geofence end from " + node.getTextForChild("EndTime"), e);
        }

        Node entriesNode = node.getChildWithName("Entries");
        this.entries = new java.util.HashMap<>();
        // Each Entry adds one Key/Value pair; a repeated key keeps the value of the last Entry.
        for (Node entryNode : entriesNode.getChildrenWithName("Entry")) {
            this.entries.put(entryNode.getTextForChild("Key"), entryNode.getTextForChild("Value"));
        }
    }

    /**
     * Date.after is strict, so at the exact start instant this is still false; a null start counts
     * as begun.
     */
    public boolean hasBegun() {
        return (this.start == null) ? true : new Date().after(this.start);
    }

    /**
     * A null end means the state never expires.
     */
    public boolean hasExpired() {
        return (this.end == null) ? false : new Date().after(this.end);
    }

    /**
     * Never returns 0: two states with order 3 each compare greater than the other, and a
     * non-YCGeofenceState argument also gives 1.
     */
    @Override
    public int compareTo(Object another) {
        if(another instanceof YCGeofenceState) {
            return (this.order >= ((YCGeofenceState) another).order) ? 1 : -1;
        } else {
            return 1;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        YCGeofenceState that = (YCGeofenceState) o;

        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "YCGeofenceState{" +
                "id='" + id + '\'' +
                ", geofenceId='" + geofenceId + '\'' +
                '}';
    }
}
