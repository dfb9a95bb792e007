package com.belravel.nba.mobile.geofence.model;

/**
 * Posted on the RxBus when the user enters (enable) or leaves a place with an active state. It is
 * a common GeofenceStateChangeEvent, so the menus that listen for that one refresh too.
 */
public class GeofenceStateChangeEvent extends com.belravel.common.android.location.events.GeofenceStateChangeEvent {

    public final boolean enable;
    public final YCGeofenceState state;

    public GeofenceStateChangeEvent(boolean enable, YCGeofenceState state) {
        this.enable = enable;
        this.state = state;
    }
}
