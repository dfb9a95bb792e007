package com.belravel.common.android.location.events;

/** Posted on the RxBus when the user's geofence state changes; geofenced menus reload on it. */
public class GeofenceStateChangeEvent {
}
