package com.belravel.common.android.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.belravel.common.android.media.MediaSessionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

/** Job 6 (radio): the radio service runs in the foreground with its notification, and the notification's stop action stops it. */
@RunWith(RobolectricTestRunner.class)
public class RadioServiceTest {

    @Test
    public void notificationStopActionStopsTheService() {
        RadioService.streamName = "Rip City Radio";
        ServiceController<RadioService> controller = Robolectric.buildService(RadioService.class).create();
        RadioService service = controller.get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals("Rip City Radio", shadowOf(notification).getContentTitle().toString());
        assertEquals("STOP", notification.actions[1].title.toString());

        Intent stop = new Intent(service, RadioService.class).setAction(MediaSessionHelper.class.getName())
                .putExtra(MediaSessionHelper.EXTRA_ACTION, "STOP");
        controller.withIntent(stop).startCommand(0, 1);

        assertTrue(shadowOf(service).isStoppedBySelf());
        List<Intent> broadcasts = shadowOf(service.getApplication()).getBroadcastIntents();
        assertEquals(MediaSessionHelper.ACTION_STATE_CHANGED, broadcasts.get(broadcasts.size() - 1).getAction());
    }
}
