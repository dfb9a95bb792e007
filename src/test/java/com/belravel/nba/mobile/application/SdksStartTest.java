package com.belravel.nba.mobile.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alletec.livenotifications.LiveActivitiesManager;
import com.alletec.livenotifications.LiveActivitiesService;
import com.alletec.livenotifications.R;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.util.List;

import verticalVideo.VerticalVideoActivityImpl;

/**
 * The SDK screens that the program's start reaches: live notifications (the home screen starts the live activity
 * service for a user who gets pushes) and vertical video stories (a STORIES link opens the stories screen).
 */
@RunWith(RobolectricTestRunner.class)
public class SdksStartTest {

    @BeforeClass
    public static void startServer() throws IOException {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** stubs/content/Config/LiveActivities: a live game, home team on the left. */
    @Test
    public void homeScreenStartsTheScoreNotificationOfTheLiveGame() {
        BetterC2DMManager.HAS_OPTED_IN = true;
        BetterC2DMManager.REGISTRATION_DEVICE_ID = "device-1";
        AppStart.start(null);

        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        do {
            started = Shadows.shadowOf(app).getNextStartedService();
            assertNotNull("the live activity service was not started", started);
        } while (started.getComponent() == null
                || !LiveActivitiesService.class.getName().equals(started.getComponent().getClassName()));
        Robolectric.buildService(LiveActivitiesService.class, started).create().startCommand(0, 1);
        AppStart.settle();

        Notification shown = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(LiveActivitiesManager.NOTIFICATION_ID);
        assertNotNull(shown);
        View view = shown.contentView.apply(app, new FrameLayout(app));
        assertEquals("78", ((TextView) view.findViewById(R.id.left_team_score)).getText().toString());
        assertEquals("71", ((TextView) view.findViewById(R.id.right_team_score)).getText().toString());
    }

    /** stubs/content/Media/Story/s1: the story's title in the toolbar, its first page's caption under it. */
    @Test
    public void storiesLinkOpensTheStoryOnItsFirstPage() {
        Activity screen = AppStart.start("yc://feature/STORIES?uuid=s1");
        assertEquals(VerticalVideoActivityImpl.class, screen.getClass());
        List<String> text = AppStart.visibleText(screen);
        assertTrue(text.toString(), text.contains("Game day"));
        assertTrue(text.toString(), text.contains("Warm-ups"));
    }
}
