/*
 * Creates the broadcast PendingIntent the system fires on geofence transitions. Each broadcast is
 * turned into an entered list or an exited list for GeofenceManager.processGeofences. A broken or
 * failed event is only logged through GeofenceManager.addEvent.
 */
package com.belravel.nba.mobile.geofence;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Receives the system's geofence transitions and hands them to GeofenceManager. */
public class GeofenceReceiver extends BroadcastReceiver {

    /**
     * An explicit intent with request code 0 always resolves to the same PendingIntent, and
     * FLAG_UPDATE_CURRENT reuses it on each call. FLAG_MUTABLE lets the location service add the
     * event extras that GeofencingEvent.fromIntent reads back.
     */
    public static PendingIntent getPendingIntent(Context context) {
        Intent intent = new Intent(context, GeofenceReceiver.class);
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        // On a null event, an error, or no triggering list, only the error code is logged ("none"
        // when there is no event), and no geofence is processed.
        if (event == null || event.hasError() || event.getTriggeringGeofences() == null) {
            GeofenceManager.addEvent(context, "Geofence event error: " + (event == null ? "none" : event.getErrorCode()));
            return;
        }
        // Copied into a new list before being passed on, so GeofenceManager gets a list of its
        // own.
        List<Geofence> fences = new ArrayList<>(event.getTriggeringGeofences());
        // Only ENTER and EXIT are passed on; any other transition, such as dwell, is dropped
        // without a log entry.
        if (event.getGeofenceTransition() == Geofence.GEOFENCE_TRANSITION_ENTER) {
            GeofenceManager.processGeofences(context, fences, Collections.<Geofence>emptyList());
        } else if (event.getGeofenceTransition() == Geofence.GEOFENCE_TRANSITION_EXIT) {
            GeofenceManager.processGeofences(context, Collections.<Geofence>emptyList(), fences);
        }
    }
}
