package com.belravel.nba.mobile.geofence.model;

import com.belravel.common.android.xml.Node;
import com.google.android.gms.location.Geofence;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The geofencing config from the server, kept on disk between runs:
 * <pre>
 * &lt;Geofences AllowedInForeground="false"&gt;
 *   &lt;Geofence Id="" Name=""&gt;
 *     &lt;Region Lat="" Lon="" Radius=""/&gt;
 *     &lt;Action Id="" Type="ENTER|EXIT" Priority="" StartTime="" EndTime="" Cooldown="seconds" MaxTriggerCount=""&gt;
 *       &lt;Trigger Title="" Message="" Target="yc://..."/&gt;&lt;/Action&gt;
 *     &lt;State Id="" StartTime="" EndTime=""&gt;&lt;Entry Key="" Value=""/&gt;&lt;/State&gt;
 *   &lt;/Geofence&gt;
 * &lt;/Geofences&gt;
 * </pre>
 * Times are "yyyy-MM-dd'T'HH:mm:ssZ". It also records which places the user is inside now and a
 * log of geofence events.
 */
public class GeofenceConfig implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final int MAX_EVENTS = 200;

    private final boolean allowedInForeground;
    private final LinkedHashMap<String, YCGeofence> geofences = new LinkedHashMap<>();
    private final HashMap<String, List<YCGeofenceAction>> actions = new HashMap<>();
    private final HashMap<String, List<YCGeofenceState>> states = new HashMap<>();
    private Set<YCGeofence> enteredGeofences = new HashSet<>();
    private final HashSet<String> enteredRegions = new HashSet<>();
    public ArrayList<String> geofenceEvents = new ArrayList<>();

    public GeofenceConfig(Node nodes) {
        allowedInForeground = nodes.getBooleanAttributeWithName("AllowedInForeground");
        for (Node node : nodes.getChildrenWithName("Geofence")) {
            YCGeofence geofence = new YCGeofence(node);
            geofences.put(geofence.id, geofence);
            List<YCGeofenceAction> fenceActions = new ArrayList<>();
            for (Node action : node.getChildrenWithName("Action")) {
                fenceActions.add(new YCGeofenceAction(geofence.id, action));
            }
            actions.put(geofence.id, fenceActions);
            List<YCGeofenceState> fenceStates = new ArrayList<>();
            for (Node state : node.getChildrenWithName("State")) {
                fenceStates.add(new YCGeofenceState(state));
            }
            states.put(geofence.id, fenceStates);
        }
    }

    static Date time(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(value.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public boolean allowedInForeground() {
        return allowedInForeground;
    }

    public Collection<YCGeofence> getAllGeofences() {
        return geofences.values();
    }

    public boolean hasGeofenceWithId(String id) {
        return geofences.containsKey(id);
    }

    /** The place a system request id ("geofence id:region index") belongs to, or null. */
    public YCGeofence getGeofenceForRegionId(String regionId) {
        if (regionId == null) {
            return null;
        }
        int colon = regionId.lastIndexOf(':');
        return geofences.get(colon < 0 ? regionId : regionId.substring(0, colon));
    }

    public List<YCGeofenceAction> getActionsForGeofenceId(String id) {
        List<YCGeofenceAction> list = actions.get(id);
        return list == null ? new ArrayList<>() : list;
    }

    public void putActionsForGeofenceId(String id, List<YCGeofenceAction> list) {
        actions.put(id, list);
    }

    public List<YCGeofenceState> getStatesForGeofenceId(String id) {
        return states.get(id);
    }

    public Set<YCGeofence> getEnteredGeofences() {
        return enteredGeofences;
    }

    public void setEnteredGeofences(Set<YCGeofence> entered) {
        enteredGeofences = entered;
    }

    /** Records the region as entered; true when the place was not entered before. */
    public boolean markEnterGeofence(YCGeofence geofence, String regionId) {
        enteredRegions.add(regionId);
        return enteredGeofences.add(geofence);
    }

    /** Records the region as left; true when that was the last region of the place. */
    public boolean markExitGeofence(YCGeofence geofence, String regionId) {
        enteredRegions.remove(regionId);
        for (String region : enteredRegions) {
            if (geofence.equals(getGeofenceForRegionId(region))) {
                return false;
            }
        }
        return enteredGeofences.remove(geofence);
    }

    public void markActionTriggered(YCGeofenceAction action) {
        action.timesTriggered++;
        action.lastTriggerTime = new Date();
    }

    /** The system geofences of every place. */
    public List<Geofence> toAndroidGeofences() {
        List<Geofence> list = new ArrayList<>();
        for (YCGeofence geofence : geofences.values()) {
            list.addAll(geofence.toAndroidGeofences());
        }
        return list;
    }

    public void addEvent(String event) {
        geofenceEvents.add(new Date() + " " + event);
        while (geofenceEvents.size() > MAX_EVENTS) {
            geofenceEvents.remove(0);
        }
    }

    public List<String> getGeofenceEventsList() {
        return geofenceEvents;
    }
}
