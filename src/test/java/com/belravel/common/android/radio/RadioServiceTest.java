/*
 * The first test sets the static stream name, creates the service, and checks it went to the
 * foreground with a notification titled with that name whose second action is STOP. It then
 * delivers the STOP intent directly and expects a self-stop whose last broadcast is the
 * state-changed action. The second test registers a listener, points the static URL at a localhost
 * MP3 path, starts the service and settles until a stop arrives.
 */
package com.belravel.common.android.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.belravel.common.android.media.MediaSessionHelper;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/**
 * The radio service runs in the foreground with its notification, and the notification's stop action
 * stops it; a stream that fails is reported to Crashlytics and ends the radio with an error.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioServiceTest extends ContentServerTest {

    @Test
    public void notificationStopActionStopsTheService() {
        // Set before create, since the notification built during create takes its title from this
        // static field.
        RadioService.streamName = "Rip City Radio";
        ServiceController<RadioService> controller = Robolectric.buildService(RadioService.class).create();
        RadioService service = controller.get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals("Rip City Radio", shadowOf(notification).getContentTitle().toString());
        // actions[1] is the second action; the test relies on STOP being at that index.
        assertEquals("STOP", notification.actions[1].title.toString());

        // Built like the notification's stop action: the MediaSessionHelper class name as the
        // action and "STOP" under EXTRA_ACTION.
        Intent stop = new Intent(service, RadioService.class).setAction(MediaSessionHelper.class.getName())
                .putExtra(MediaSessionHelper.EXTRA_ACTION, "STOP");
        // startCommand with flags 0 and start id 1 hands the intent to the created service.
        controller.withIntent(stop).startCommand(0, 1);

        assertTrue(shadowOf(service).isStoppedBySelf());
        List<Intent> broadcasts = shadowOf(service.getApplication()).getBroadcastIntents();
        // Takes the last broadcast; an empty list would throw here rather than fail the assertion.
        assertEquals(MediaSessionHelper.ACTION_STATE_CHANGED, broadcasts.get(broadcasts.size() - 1).getAction());
    }

    @Test
    public void aStreamThatFailsEndsTheRadioWithAnError() {
        List<RadioService.RadioStoppageReason> stops = new ArrayList<>();
        // The listener is registered on the class, before the service exists.
        RadioService.addRadioListener(new RadioService.RadioServiceListener() {
            public void onStarted() { }
            public void onBufferingStarted() { }
            public void onStopped(RadioService.RadioStoppageReason reason) { stops.add(reason); }
        });
        RadioService.url = "http://localhost:8089/radio/none.mp3";
        RadioService service = Robolectric.buildService(RadioService.class, new Intent()).create().startCommand(0, 1).get();
        // Settles up to 10 times, stopping early once a stop has been reported.
        for (int i = 0; i < 10 && stops.isEmpty(); i++) {
            AppStart.settle();
        }
        // Comparing whole lists requires exactly one stop, with reason ERROR.
        assertEquals(List.of(RadioService.RadioStoppageReason.ERROR), stops);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
