package com.belravel.nba.mobile.c2dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.messagecentre.MessageCenterActivity;
import com.belravel.nba.mobile.settings.application.ApplicationSettingsActivity;
import com.belravel.nba.mobileapp.R;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * The home screen's prompt opens the settings, which register the device's token with the push
 * server stand-in; the message centre, empty, says so; a push then arriving through Firebase shows a notification and is kept for
 * the message centre.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends ContentServerTest {

    @Test
    public void promptRegistersTheTokenAndAPushIsShownAndKept() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        deviceWithFirebaseToken(app);

        Activity home = AppStart.start(null);
        for (int i = 0; i < 3 && ShadowAlertDialog.getLatestDialog() == null; i++) {
            AppStart.settle(); // the prompt follows the splash screen
        }
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(Shadows.shadowOf(prompt).getMessage().toString().contains("Turn on notifications"));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ApplicationSettingsActivity.class.getName(), next.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(ApplicationSettingsActivity.class, next).setup().get();
        AppStart.settle();

        assertTrue(AppStart.visibleText(settings).contains("Breaking News"));
        JSONObject registered = new JSONObject(get("/register/"));
        assertEquals("fcm-token-1", registered.getString("token"));
        // The live game's notification, which the home screen starts for a user who gets pushes, may have added its tag after these.
        assertTrue(registered.getString("tags"), registered.getString("tags").startsWith("BREAKING_NEWS,GAME_START,FINAL_SCORE"));
        assertTrue(BetterC2DMManager.isRegistered());

        // Before any push the message centre says it holds none.
        assertTrue(AppStart.visibleText(AppStart.start("yc://feature/MESSAGE_CENTER")).contains("No messages"));

        YCFirebaseMessagingService service = Robolectric.setupService(YCFirebaseMessagingService.class);
        // The push server sends the app's id as the collapse key; pushes without it are another sender's.
        service.onMessageReceived(new RemoteMessage.Builder("fcm-token-1").setCollapseKey(app.getString(R.string.app_id))
                .addData("message", "Tip-off moved to 7:30").addData("title", "Game day")
                .addData("ycTags", "BREAKING_NEWS").addData("action", "yc://home").addData("push_id", "p-1").build());
        AppStart.settle();

        List<Notification> shown = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Tip-off moved to 7:30", Shadows.shadowOf(shown.get(0)).getContentText().toString());
        Activity centre = AppStart.start("yc://feature/MESSAGE_CENTER");
        assertEquals(MessageCenterActivity.class, centre.getClass());
        assertTrue(AppStart.visibleText(centre).toString(), AppStart.visibleText(centre).contains("Tip-off moved to 7:30"));
    }

    /** On a first start, with notifications not yet allowed, the home screen asks the system for them. */
    @Test
    public void aFirstStartAsksForNotifications() {
        BetterC2DMManager.HAS_ACKED = false;
        Activity home = AppStart.start(null);
        for (int i = 0; i < 3 && Shadows.shadowOf(home).getLastRequestedPermission() == null; i++) {
            AppStart.settle(); // the request follows the splash screen
        }
        assertEquals(NBAHomeActivity.REQUEST_CODE_POST_NOTIFICATION, Shadows.shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, Shadows.shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** A tap on a push without a tag that came while the app was in the background keeps it for the message centre. */
    @Test
    public void tappedBackgroundPushWithoutATagIsKept() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent tap = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtra("message", "Doors open at 6")
                .putExtra("title", "Game day").putExtra("action", "yc://feature/MESSAGE_CENTER").putExtra("push_id", "p-2");
        AppStart.open(NBAHomeActivity.class, tap);
        Activity centre = AppStart.start("yc://feature/MESSAGE_CENTER");
        assertTrue(AppStart.visibleText(centre).toString(), AppStart.visibleText(centre).contains("Doors open at 6"));
    }

    /**
     * The device: notifications allowed, an Android id, and the token Firebase issued it earlier (its servers are out
     * of reach here, so the SDK answers from its store).
     */
    public static void deviceWithFirebaseToken(Context app) throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        String version = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit()
                .putString("|T|" + app.getString(R.string.gcm_defaultSenderId) + "|*", new JSONObject()
                        .put("token", "fcm-token-1").put("appVersion", version).put("timestamp", System.currentTimeMillis()).toString())
                .commit();
    }
}
