/*
 * Each start makes sure a low-importance notification channel exists, puts the service in the
 * foreground with an ongoing notification, and then registers the current config's places with the
 * system through GeofenceManager. START_STICKY asks the system to recreate the service after it is
 * killed, and binding is refused.
 */
package com.belravel.nba.mobile.geofence;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.belravel.nba.mobileapp.R;

/**
 * Foreground service used when the geofencing config allows it: it keeps the app's place
 * watching running with an ongoing notification and registers the places with the system.
 */
public class YCGeofenceService extends Service {

    private static final String CHANNEL_ID = "geofence_service";
    private static final int NOTIFICATION_ID = 7301;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel with an id that already exists adds no second channel, so repeating
        // this on every start is harmless. Low importance posts the notification without sound.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                getString(R.string.geopush_notification_category_name), NotificationManager.IMPORTANCE_LOW));
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.app_push)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.geopush_notification_category_name))
                .setOngoing(true)
                .build();
        // A service started with startForegroundService must call startForeground within a few
        // seconds, so this comes before the registration work.
        startForeground(NOTIFICATION_ID, notification);
        // Runs on every start command, so a restart by START_STICKY registers the places again
        // from the stored config.
        GeofenceManager.registerNativeFences(this, GeofenceManager.getCurrentConfig(this));
        // A sticky restart may pass a null intent, which is harmless because this method never
        // reads the intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }
}
