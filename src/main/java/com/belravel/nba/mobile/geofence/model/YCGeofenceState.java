package com.belravel.nba.mobile.geofence.model;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

/**
 * Key/value pairs that hold while the user is inside a place (for example which menu or drawer
 * to show), valid between a start and an end time.
 */
public class YCGeofenceState implements Serializable {

    private static final long serialVersionUID = 1L;

    public final String id;
    public final HashMap<String, String> entries = new HashMap<>();
    private final Date startTime;
    private final Date endTime;

    public YCGeofenceState(Node node) {
        id = node.getAttributeWithName("Id");
        startTime = GeofenceConfig.time(node.getAttributeWithName("StartTime"));
        endTime = GeofenceConfig.time(node.getAttributeWithName("EndTime"));
        for (Node entry : node.getChildrenWithName("Entry")) {
            entries.put(entry.getAttributeWithName("Key"), entry.getAttributeWithName("Value"));
        }
    }

    public boolean hasBegun() {
        return startTime == null || !startTime.after(new Date());
    }

    public boolean hasExpired() {
        return endTime != null && endTime.before(new Date());
    }
}
