package com.belravel.nba.mobile.home.recycler.countdownviewholders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.startup.InitializationProvider;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.home.NBAHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The home feed's timed-entry card (G45, stubs/content/cards/home/feed) sets its alarm; when it fires with
 * the app in the background, the card's notification is posted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class G45NotifyAlarmManagerTest extends ContentServerTest {

    @Test
    public void theAlarmPostsTheCardsNotificationWhenTheAppIsInTheBackground() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers as the process starts; Robolectric only when one is first asked for.
        Robolectric.setupContentProvider(InitializationProvider.class, context.getPackageName() + ".androidx-startup");
        // The device holds a push registration (Firebase's token, which nothing stands in for here).
        BetterC2DMManager.REGISTRATION_KEY = "device-token";
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<NBAHomeActivity> home = Robolectric.buildActivity(NBAHomeActivity.class, launcher).setup();
        AppStart.settle();
        ShadowAlarmManager.ScheduledAlarm alarm =
                Shadows.shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertNotNull(alarm);

        home.pause().stop();
        // The process counts as stopped once no activity has come back for ProcessLifecycleOwner's 700 ms.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        alarm.operation.send();
        AppStart.settle();

        List<Notification> posted = Shadows.shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Gates are open", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come in now to beat the line.", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    /** Each day's alarm carries the notification of the card set last for that day; other days keep theirs. */
    @Test
    public void eachDaysAlarmCarriesTheLastCardSetForThatDay() {
        Context context = RuntimeEnvironment.getApplication();
        Calendar march10 = new GregorianCalendar(2099, Calendar.MARCH, 10, 10, 0);
        Calendar april10 = new GregorianCalendar(2099, Calendar.APRIL, 10, 10, 0);
        G45NotifyAlarmManager alarms = new G45NotifyAlarmManager();
        alarms.setAlarm(context, march10.getTime(), titled("Gates A"));
        alarms.setAlarm(context, april10.getTime(), titled("Gates B"));
        march10.set(Calendar.HOUR_OF_DAY, 11);
        alarms.setAlarm(context, march10.getTime(), titled("Gates C"));

        Map<Long, String> titles = new HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm :
                Shadows.shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent intent = alarm.operation == null ? null : Shadows.shadowOf(alarm.operation).getSavedIntent();
            if (intent != null && G45NotifyAlarmManager.ACTION.equals(intent.getAction())) {
                titles.put(alarm.triggerAtTime, intent.getStringExtra(G45NotifyAlarmManager.G45_NOTIFY_NOTIFICATION_TITLE));
            }
        }
        assertEquals(Map.of(march10.getTimeInMillis(), "Gates C", april10.getTimeInMillis(), "Gates B"), titles);
    }

    private static HashMap<String, String> titled(String title) {
        HashMap<String, String> data = new HashMap<>();
        data.put("notificationTitle", title);
        return data;
    }
}
