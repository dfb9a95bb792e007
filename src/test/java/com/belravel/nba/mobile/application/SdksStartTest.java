package com.belravel.nba.mobile.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alletec.livenotifications.LiveActivitiesManager;
import com.alletec.livenotifications.LiveActivitiesService;
import com.alletec.livenotifications.R;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.c2dm.PushTest;
import com.belravel.nba.mobile.c2dm.YCFirebaseMessagingService;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.integration.util.URLResolver;
import com.melrarex.lavasdk.Lava;
import com.melrarex.lavasdk.internal.inapppass.InAppPassActivity;
import com.melrarex.lavasdk.internal.microapp.MicroAppActivity;
import com.melrarex.lavasdk.internal.microapp.MicroAppJsHandler;
import com.melrarex.lavasdk.internal.notification.DynamicNotificationActivity;
import com.melrarex.lavasdk.internal.notification.FullScreenActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.lava.LavaServer;
import verticalVideo.VerticalVideoActivityImpl;

/**
 * The SDK screens that the program's start reaches: live notifications (the home screen starts the live activity
 * service for a user who gets pushes) and vertical video stories (a STORIES link opens the stories screen).
 */
@RunWith(RobolectricTestRunner.class)
public class SdksStartTest {

    private static LavaServer lava;

    @BeforeClass
    public static void startServers() throws IOException {
        AppStart.startServer();
        lava = new LavaServer(LavaServer.DEFAULT_PORT);
        lava.putMetadata("m-1", "{\"id\":\"m-1\",\"meta_data\":{\"version\":1,\"app_args\":"
                + "[{\"arg_name\":\"body\",\"arg_type\":\"TEXT\",\"arg_value\":\"Doors open at six\"},"
                + "{\"arg_name\":\"more\",\"arg_type\":\"HTML\",\"arg_value\":\"http://localhost:8089/images/titlebar_logo.png\","
                + "\"arg_display_text\":\"Read more\"}]}}");
    }

    @AfterClass
    public static void stopServers() {
        AppStart.stopServer();
        lava.close();
    }

    /** Robolectric makes an Application for each test; Firebase would keep serving the first one's token store. */
    @After
    public void forgetFirebase() {
        FirebaseApp.clearInstancesForTest();
        ReflectionHelpers.callStaticMethod(FirebaseMessaging.class, "clearStoreForTest");
    }

    /**
     * Lava: the start registers the device with the Lava backend; a Lava push that reaches the app's push service
     * opens the dynamic notification screen, which shows the notification's title and its metadata's text.
     */
    @Test
    public void lavaPushOpensTheDynamicNotificationWithItsMetadata() {
        startRegisteredWithLava();
        assertFalse("no device registered with Lava", lava.devices.isEmpty());

        lavaPush("{\"title\":\"Game night\",\"show_overlay\":true,\"meta_data_info\":{\"id\":\"m-1\"}}");
        AppStart.settle();

        Application app = RuntimeEnvironment.getApplication();
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        FragmentActivity screen = Robolectric.buildActivity(DynamicNotificationActivity.class, opened).setup().get();
        DialogFragment overlay = null;
        for (int i = 0; i < 50 && overlay == null; i++) {
            AppStart.settle();
            overlay = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("MediaNotificationFragment");
        }
        assertNotNull("no notification overlay", overlay);
        List<String> text = new ArrayList<>();
        collectText(overlay.requireView(), text);
        assertEquals(Arrays.asList("Game night", "Doors open at six", "Read more"), text);

        // The media entry opens the full-screen view of its page.
        findText(overlay.requireView(), "Read more").performClick();
        Intent full = Shadows.shadowOf(screen).getNextStartedActivity();
        FullScreenActivity media = Robolectric.buildActivity(FullScreenActivity.class, full).setup().get();
        AppStart.settle();
        assertEquals("http://localhost:8089/images/titlebar_logo.png", Shadows.shadowOf(
                (WebView) media.findViewById(com.melrarex.lavasdk.R.id.wvFullscreen)).getLastLoadedUrl());
    }

    /**
     * Lava micro-app: a Lava push that names a page opens it in the micro-app screen with the user's token; the
     * page's close button ends the screen.
     */
    @Test
    public void lavaPushWithAPageOpensItsMicroApp() {
        startRegisteredWithLava();
        lavaPush("{\"title\":\"Arena map\",\"lava_notification_url\":\"http://localhost:8091/map\"}");
        AppStart.settle();

        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MicroAppActivity.class.getName(), opened.getComponent().getClassName());
        MicroAppActivity microApp = Robolectric.buildActivity(MicroAppActivity.class, opened).setup().get();
        ShadowWebView web = Shadows.shadowOf((WebView) microApp.findViewById(com.melrarex.lavasdk.R.id.webView));
        assertEquals("http://localhost:8091/map", web.getLastLoadedUrl());
        assertTrue(web.getLastAdditionalHttpHeaders().containsKey("Lava-User-Token"));
        ((MicroAppJsHandler) web.getJavascriptInterface("LavaJSInterface")).onCloseButtonClick();
        assertTrue(microApp.isFinishing());
    }

    /**
     * Lava: once the user has signed in with an email, the app's yc://action/LAVA link opens the in-app pass, which
     * loads the user's pass page from the Lava backend with the user's token.
     */
    @Test
    public void lavaActionLinkOpensTheSignedInUsersPass() throws IOException {
        Activity home = AppStart.start(null);
        boolean[] signedIn = {false};
        Lava.instance.setEmail("fan@example.com", (success, message) -> signedIn[0] = success);
        for (int i = 0; i < 50 && !signedIn[0]; i++) {
            AppStart.settle();
        }
        assertTrue("the email sign-in did not finish", signedIn[0]);

        BaseApplication.urlResolver.intentForUrl("yc://action/LAVA", home, URLResolver.LaunchType.PUSH_TOP);
        AppStart.settle();
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the pass was not opened", opened);
        // A device always has a brightness mode; Robolectric's settings start without one.
        Settings.System.putInt(home.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        InAppPassActivity pass = Robolectric.buildActivity(InAppPassActivity.class, opened).setup().get();
        AppStart.settle();

        ShadowWebView web = Shadows.shadowOf((WebView) pass.findViewById(com.melrarex.lavasdk.R.id.webView));
        String prefix = "http://localhost:8091/api/v1/inapppass/";
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(prefix));
        String user = web.getLastLoadedUrl().substring(prefix.length());
        HttpURLConnection page = (HttpURLConnection) new URL(web.getLastLoadedUrl()).openConnection();
        web.getLastAdditionalHttpHeaders().forEach(page::setRequestProperty);
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Pass of " + user));
    }

    /**
     * Lava inbox: the message centre lists the device's Lava inbox message; opening it marks it read with Lava,
     * and clearing the messages deletes it there.
     */
    @Test
    public void messageCentreReadsMarksAndDeletesTheLavaInbox() {
        startRegisteredWithLava();
        String user = lava.devices.values().iterator().next().get("user_id").getAsString();
        lava.addInboxMessage(user, "m-9", "{\"title\":\"Parking opens at five\"}");

        Activity centre = AppStart.start("yc://feature/MESSAGE_CENTER");
        for (int i = 0; i < 10 && !AppStart.visibleText(centre).contains("Parking opens at five"); i++) {
            AppStart.settle();
        }
        assertTrue(AppStart.visibleText(centre).toString(), AppStart.visibleText(centre).contains("Parking opens at five"));
        ((View) findText(centre.getWindow().getDecorView(), "Parking opens at five").getParent()).performClick(); // its row
        for (int i = 0; i < 10 && !lava.inboxes.get(user).get(0).get("read").getAsBoolean(); i++) {
            AppStart.settle();
        }
        assertTrue("not marked read", lava.inboxes.get(user).get(0).get("read").getAsBoolean());

        Shadows.shadowOf(centre).clickMenuItem(com.belravel.nba.mobileapp.R.id.clear_all);
        for (int i = 0; i < 10 && !lava.inboxes.get(user).isEmpty(); i++) {
            AppStart.settle();
        }
        assertTrue("not deleted", lava.inboxes.get(user).isEmpty());
    }

    /**
     * stubs/content/Config/LiveActivities: a live game with the teams' logos, home team on the left, in a phone's shade.
     * The service registers the device's Firebase token for the game's pushes with the live activities server.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the text and the logos as a device would
    public void homeScreenStartsTheScoreNotificationOfTheLiveGameAndRegistersForItsPushes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushTest.deviceWithFirebaseToken(app);
        View view = inShade(liveNotificationFromHomeScreen().contentView.apply(app, new FrameLayout(app)));
        assertEquals("78", ((TextView) view.findViewById(R.id.left_team_score)).getText().toString());
        assertEquals("71", ((TextView) view.findViewById(R.id.right_team_score)).getText().toString());
        // Between the teams' logos, the clock and the description keep a line each.
        assertEquals(1, ((TextView) view.findViewById(R.id.medium_dark_bold_text)).getLineCount());
        assertEquals(1, ((TextView) view.findViewById(R.id.light_small_text)).getLineCount());
        // Each team's remaining timeouts, one mark each (home on the left: 2, away: 3).
        assertEquals(2, ((ViewGroup) view.findViewById(R.id.left_team_timeouts)).getChildCount());
        assertEquals(3, ((ViewGroup) view.findViewById(R.id.right_team_timeouts)).getChildCount());

        URL registration = new URL("http://localhost:8089/live/activities/registration");
        for (int i = 0; i < 10 && ((HttpURLConnection) registration.openConnection()).getResponseCode() != 200; i++) {
            AppStart.settle(); // the registration first waits some seconds for an advertising id
        }
        JSONObject registered = new JSONObject(new String(registration.openStream().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals("fcm-token-1", registered.getString("token"));
        assertEquals("device-1", registered.getString("id"));
        assertEquals("game-1_LiveActivity", registered.getString("tags"));
    }

    /** A draft in the live activities config: the draft board, its sponsor's day/night image served by ImageProvider. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the image the provider serves, as a device would
    public void homeScreenStartsTheDraftNotificationWithItsSponsorImage() throws IOException {
        String image = "http://localhost:8089/images/titlebar_logo.png";
        AppStart.server.put("/Config/LiveActivities", "{\"LiveActivities\":[{\"Id\":\"draft-1\",\"LiveActivityType\":"
                + "\"NBAStyleDraft\",\"LiveActivityDisplayType\":\"NBAStyleDraft\",\"SponsorImageURL\":\"" + image + "\","
                + "\"SponsorImageDarkModeURL\":\"" + image + "\",\"ContentState\":{\"MiddleText\":\"Round 1, pick 7\","
                + "\"LowerText\":\"On the clock\",\"TotalRounds\":2,\"RoundsComplete\":1,\"SelectionsMade\":6}}]}");
        try {
            Application app = RuntimeEnvironment.getApplication();
            View view = liveNotificationFromHomeScreen().bigContentView.apply(app, new FrameLayout(app));
            assertEquals("Round 1, pick 7", ((TextView) view.findViewById(R.id.UpperText)).getText().toString());
            assertEquals("On the clock", ((TextView) view.findViewById(R.id.MiddleText)).getText().toString());
            assertEquals("(6)", ((TextView) view.findViewById(R.id.SelectionsMade)).getText().toString());
            assertEquals(2, ((ViewGroup) view.findViewById(R.id.rounds_parent)).getChildCount());
            // Each round's mark shows its image (completed or upcoming colour).
            ViewGroup rounds = view.findViewById(R.id.rounds_parent);
            assertNotNull(((ImageView) rounds.getChildAt(0).findViewById(R.id.added_round)).getDrawable());
            assertNotNull(((ImageView) rounds.getChildAt(1).findViewById(R.id.added_round)).getDrawable());
            // The sponsor's 48x48 image, not the provider's empty image.
            assertEquals(48, ((ImageView) view.findViewById(R.id.sponsor)).getDrawable().getIntrinsicWidth());
        } finally {
            serveTheLiveActivitiesConfig();
        }
    }

    /** The live game of the config, final: its two post-game buttons show side by side. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeScreenStartsTheFinalNotificationWithItsButtons() throws IOException {
        AppStart.server.put("/Config/LiveActivities", new String(Files.readAllBytes(Paths.get("stubs/content/Config/LiveActivities/index.json")))
                .replace("\"LIVE\"", "\"POST\"").replace("\"ContentState\"", "\"PostGameButtons\":[{\"Text\":\"Box Score\",\"ActionURL\":"
                        + "\"yc://feature/BOX\"},{\"Text\":\"Highlights\",\"ActionURL\":\"yc://feature/MEDIA\"}],\"ContentState\""));
        try {
            Application app = RuntimeEnvironment.getApplication();
            ViewGroup buttons = inShade(liveNotificationFromHomeScreen().bigContentView.apply(app, new FrameLayout(app)))
                    .findViewById(R.id.button_parents);
            assertEquals(2, buttons.getChildCount());
            for (int i = 0; i < 2; i++) {
                assertTrue(buttons.getChildAt(i).findViewById(R.id.button).getWidth() > 0);
            }
        } finally {
            serveTheLiveActivitiesConfig();
        }
    }

    /** The content server serves stubs/content/Config/LiveActivities again, in place of what a test put there. */
    private static void serveTheLiveActivitiesConfig() throws IOException {
        HttpURLConnection reset = (HttpURLConnection) new URL("http://localhost:8089/Config/LiveActivities").openConnection();
        reset.setRequestMethod("DELETE");
        reset.getResponseCode();
    }

    /** The notification's view laid out as a phone's shade shows it, 330dp wide. */
    private static View inShade(View notification) {
        int width = Math.round(330 * notification.getResources().getDisplayMetrics().density);
        notification.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        notification.layout(0, 0, width, notification.getMeasuredHeight());
        return notification;
    }

    /** The notification of the live activity service that the home screen starts for a user who gets pushes. */
    private static Notification liveNotificationFromHomeScreen() {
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
        return shown;
    }

    /**
     * stubs/content/Media/Story/s1: the story's title in the toolbar, its first page's caption under it; over it, on a
     * first visit, the tutorial shows its hint images (stubs/content/vertical/video/tutorial/images).
     */
    @Test
    public void storiesLinkOpensTheStoryOnItsFirstPage() {
        Activity screen = AppStart.start("yc://feature/STORIES?uuid=s1");
        assertEquals(VerticalVideoActivityImpl.class, screen.getClass());
        List<String> text = AppStart.visibleText(screen);
        assertTrue(text.toString(), text.contains("Game day"));
        assertTrue(text.toString(), text.contains("Warm-ups"));
        ImageView hint = screen.findViewById(com.example.verticalvideo.R.id.tap_navigation_tutorial)
                .findViewById(com.example.verticalvideo.R.id.vertical_video_tutorials_hint_1_image);
        for (int i = 0; i < 5 && hint.getDrawable() == null; i++) {
            AppStart.settle();
        }
        assertNotNull(hint.getDrawable());
    }

    /** The app started on a device registered for pushes, once Lava has registered it too. */
    private static void startRegisteredWithLava() {
        BetterC2DMManager.REGISTRATION_KEY = "push-token-1";
        // Notifications are allowed, so the home screen asks through its own popup and starts nothing.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        AppStart.start(null);
        for (int i = 0; i < 50 && lava.devices.isEmpty(); i++) {
            AppStart.settle();
        }
    }

    /** A Lava push with this message, as it reaches the app's push service. */
    private static void lavaPush(String message) {
        Bundle push = new Bundle();
        push.putString("lava_notification", "true");
        push.putString("message", message);
        Robolectric.buildService(YCFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));
    }

    private static void collectText(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = findText(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
