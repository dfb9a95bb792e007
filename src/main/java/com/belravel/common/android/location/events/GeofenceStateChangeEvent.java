package com.belravel.common.android.location.events;

/** Posted on the RxBus when the device enters or leaves a geofenced place; the menus reload their entries. */
public class GeofenceStateChangeEvent {
}
