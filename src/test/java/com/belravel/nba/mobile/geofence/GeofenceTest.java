/*
 * Takes place alerts from setup to alert in Robolectric. The device gets a push token and fine
 * location permission, then the app and its settings screen start. The test clicks the place-alert
 * checkbox, finds and runs the place service that was started, and sends a geofence enter through
 * the receiver's PendingIntent. Assertions between the steps check registration, the loaded config
 * and the started service before the next step builds on them. At the end the test reads the
 * posted notification titles and the VENUE state pair.
 */
package com.belravel.nba.mobile.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.c2dm.NotificationTag;
import com.belravel.nba.mobile.c2dm.PushTest;
import com.belravel.nba.mobile.settings.application.ApplicationSettingsActivity;
import com.google.android.gms.location.Geofence;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * Turning on place alerts in the settings loads the server's places and starts the place
 * service; entering a place, as the system reports it to the receiver, shows the place's alert and sets its state.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceTest extends ContentServerTest {

    @Test
    public void placeAlertsTurnedOnAlertOnEnteringTheArena() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Android starts the manifest's providers (here WorkManager's start-up) with the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // The token comes before the settings screen, so the app is registered (asserted below) by
        // the time any alert tag is switched on.
        PushTest.deviceWithFirebaseToken(app);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Starts the app with no link. The settings screen is then built as if opened from the
        // popup, flagged by EXTRA_FROM_POPUP.
        AppStart.start(null);
        ApplicationSettingsActivity settings = Robolectric.buildActivity(ApplicationSettingsActivity.class,
                new Intent(app, ApplicationSettingsActivity.class).putExtra(ApplicationSettingsActivity.EXTRA_FROM_POPUP, true)).setup().get();
        AppStart.settle();
        assertTrue(BetterC2DMManager.isRegistered());

        // Clicks the enabled checkbox in the geofenced tag's row. Once settled, GeofenceManager
        // holds a current config, read here as the server's places having loaded.
        enableBox(settings.getWindow().getDecorView(), BetterC2DMManager.GEOFENCED_PUSH_TAG).performClick();
        AppStart.settle();
        assertNotNull(GeofenceManager.getCurrentConfig(app));
        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Other services can be recorded first, so recorded starts are drained until one names
        // YCGeofenceService or the queue runs out (null).
        while (service != null && (service.getComponent() == null
                || !YCGeofenceService.class.getName().equals(service.getComponent().getClassName()))) {
            service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull("the place service was not started", service);
        // Robolectric only records started services, so the service is built from the recorded
        // intent and taken through create and one start command.
        Robolectric.buildService(YCGeofenceService.class, service).create().startCommand(0, 1);

        // A 300 m circle with request id arena that fires on enter and never expires. It is
        // written to a Parcel and marshalled to bytes, the form in which the list extra below
        // carries each fence.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) new Geofence.Builder().setRequestId("arena").setCircularRegion(45.5316, -122.6668, 300)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).setExpirationDuration(Geofence.NEVER_EXPIRE).build())
                .writeToParcel(parcel, 0);
        ArrayList<byte[]> fences = new ArrayList<>();
        fences.add(parcel.marshall());
        // Sends the receiver's own PendingIntent with the enter transition and the fence list
        // under the location library's extra keys, as the system would on entering.
        GeofenceReceiver.getPendingIntent(app).send(app, 0, new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences));
        AppStart.settle();

        // Gathers every posted notification's title, so a failed assertion prints them all.
        List<String> titles = new ArrayList<>();
        for (Notification n : Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            titles.add(String.valueOf(Shadows.shadowOf(n).getContentTitle()));
        }
        assertTrue(titles.toString(), titles.contains("Welcome to the arena"));
        // The enter also sets the VENUE state pair to the string true.
        assertEquals("true", GeofenceManager.getCurrentStatePairs(app).get("VENUE"));
    }

    /**
     * Depth-first search of the view tree for a CheckBox that has the setting_enabled_checkbox id
     * and a NotificationTag whose tag_id equals tagId. It returns the first match in child order,
     * or null if none exists.
     */
    private static CheckBox enableBox(View view, String tagId) {
        if (view instanceof CheckBox && view.getTag() instanceof NotificationTag
                && tagId.equals(((NotificationTag) view.getTag()).tag_id) && view.getId() == com.belravel.nba.mobileapp.R.id.setting_enabled_checkbox) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = enableBox(((ViewGroup) view).getChildAt(i), tagId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
