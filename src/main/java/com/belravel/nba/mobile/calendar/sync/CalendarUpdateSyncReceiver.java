package com.belravel.nba.mobile.calendar.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.belravel.nba.mobileapp.R;

/**
 * Keeps a subscribed device calendar up to date: once a day (and after a reboot, which clears the
 * alarm) it updates the calendar of each of the app's sync accounts. It is enabled when the user
 * first subscribes.
 */
public class CalendarUpdateSyncReceiver extends BroadcastReceiver {

    public static void scheduleCalendarUpdates(Context context) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent(context, CalendarUpdateSyncReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            scheduleCalendarUpdates(context);
        }
        Account[] accounts = AccountManager.get(context).getAccountsByType(context.getString(R.string.CALENDAR_SYNC_ACCOUNT_TYPE));
        for (Account account : accounts) {
            CalendarUpdateSyncAdapter.updateCalendar(context, account, null, 0L, false);
        }
    }
}
