/*
 * Models one action attached to a geofence. It is built from an XML element plus the id of its
 * place, and it keeps fixed rules (type, priority, time window, cooldown, trigger limit) beside
 * two mutable fields, timesTriggered and lastTriggerTime, which this class stores but never
 * updates. hasBegun and hasExpired test the window against the current clock. compareTo orders
 * actions by priority, and equals and hashCode identify an action by its id together with its
 * place id.
 */
package com.belravel.nba.mobile.geofence.model;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * What happens when the user enters or leaves a place: a notification (title, message) that opens
 * the target link, or, with neither, the link itself. Valid between its start and end time, at
 * most maxTriggerCount times (0: no limit) and not again within triggerCooldown milliseconds.
 * Actions fire in the order of their priority.
 */
public class YCGeofenceAction implements Serializable, Comparable<YCGeofenceAction> {

    private static final long serialVersionUID = 1L;

    public enum Type { ENTER, EXIT }

    /**
     * Holds the notification text and link. It stays null on the action when the element has no
     * Trigger child.
     */
    public static class Trigger implements Serializable {
        private static final long serialVersionUID = 1L;
        public String title;
        public String message;
        public String target;
    }

    public final String id;
    public final String geofenceId;
    public final Type type;
    public final int priority;
    public final Date startTime;
    public final Date endTime;
    public final long triggerCooldown;
    public final int maxTriggerCount;
    public Trigger trigger;
    /**
     * Run-time counters with no value set here. They sit beside the final rules that
     * maxTriggerCount and triggerCooldown describe.
     */
    public int timesTriggered;
    public Date lastTriggerTime;

    public YCGeofenceAction(String geofenceId, Node node) {
        this.geofenceId = geofenceId;
        id = node.getAttributeWithName("Id");
        // Only "EXIT", in any letter case, gives EXIT. Any other value, including a missing
        // attribute (equalsIgnoreCase(null) is false), falls to ENTER.
        type = "EXIT".equalsIgnoreCase(node.getAttributeWithName("Type")) ? Type.EXIT : Type.ENTER;
        priority = node.getIntAttributeWithName("Priority", 0);
        startTime = GeofenceConfig.time(node.getAttributeWithName("StartTime"));
        endTime = GeofenceConfig.time(node.getAttributeWithName("EndTime"));
        // The attribute is read as seconds and multiplied by the long 1000L, so the product is
        // computed in long and cannot overflow int. For example, Cooldown="90" gives 90000 ms.
        triggerCooldown = node.getIntAttributeWithName("Cooldown", 0) * 1000L;
        maxTriggerCount = node.getIntAttributeWithName("MaxTriggerCount", 0);
        Node t = node.getChildWithName("Trigger");
        if (t != null) {
            trigger = new Trigger();
            trigger.title = t.getAttributeWithName("Title");
            trigger.message = t.getAttributeWithName("Message");
            trigger.target = t.getAttributeWithName("Target");
        }
    }

    public boolean hasBegun() {
        // A null start counts as already begun, and a start equal to the current instant also
        // counts, because only a start strictly after now fails.
        return startTime == null || !startTime.after(new Date());
    }

    public boolean hasExpired() {
        // A null end never expires, and an end equal to the current instant is not yet expired,
        // because only an end strictly before now counts.
        return endTime != null && endTime.before(new Date());
    }

    @Override
    public int compareTo(YCGeofenceAction other) {
        // Sorting puts lower priority numbers first. Two actions with equal priority compare as 0
        // even when their ids differ.
        return Integer.compare(priority, other.priority);
    }

    @Override
    public boolean equals(Object o) {
        // The same action id under two different places gives two unequal actions.
        return o instanceof YCGeofenceAction && Objects.equals(id, ((YCGeofenceAction) o).id)
                && Objects.equals(geofenceId, ((YCGeofenceAction) o).geofenceId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, geofenceId);
    }

    @Override
    public String toString() {
        return "YCGeofenceAction(" + geofenceId + "/" + id + ", " + type + ")";
    }
}
