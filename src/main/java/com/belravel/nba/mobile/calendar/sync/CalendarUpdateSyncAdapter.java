/*
 * Fetches the team's game calendar feed and writes its games into a device calendar owned by a
 * sync account. Both onPerformSync and updateCalendar go through sync. sync skips the work within
 * a day of the last success, then downloads and parses the feed, finds or creates the account's
 * calendar through calendarId, deletes that calendar's events and inserts one event for each game
 * that is not a bye. Provider writes go through asSyncAdapter URIs, and the last-sync time in
 * shared preferences is set only after every insert has finished.
 */
package com.belravel.nba.mobile.calendar.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SyncResult;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.calendar.data.GameCalendarData;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.belravel.nba.mobileapp.R;

import java.util.TimeZone;

/**
 * Copies the team's game calendar (/calendar) into a device calendar owned by the app's sync
 * account: the account's calendar is made on first use, and each update replaces its events with
 * the schedule's games (three hours from the start, at the venue, with the broadcasts).
 */
public class CalendarUpdateSyncAdapter extends AbstractThreadedSyncAdapter {

    private static final String PREFS = "calendar_sync";
    private static final String KEY_LAST_SYNC = "last_sync";
    private static final long MIN_INTERVAL_MS = 24L * 60 * 60 * 1000;
    /**
     * Every game entry is given three hours, whatever its real length.
     */
    private static final long GAME_LENGTH_MS = 3L * 60 * 60 * 1000;

    public CalendarUpdateSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        // A sync requested by the system is never forced. A failure is counted as an I/O error so
        // that the sync framework sees the run as failed.
        if (!sync(getContext(), account, false)) {
            syncResult.stats.numIoExceptions++;
        }
    }

    /**
     * Updates the account's calendar off the main thread after delayMillis and tells the listener
     * (if any) how it went. Unless forced, an update is skipped within a day of the last one.
     */
    public static void updateCalendar(Context context, final Account account, final CalendarSyncListener listener, final long delayMillis, final boolean force) {
        // The application context is taken so that the thread does not hold the caller's activity.
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (delayMillis > 0) {
                    try {
                        Thread.sleep(delayMillis);
                    } catch (InterruptedException e) {
                        // An interrupt during the delay ends the thread with no sync and without
                        // calling the listener.
                        return;
                    }
                }
                boolean success = sync(app, account, force);
                if (listener != null) {
                    // The listener is called on the calendar-sync thread, not on the main thread.
                    listener.onCalendarSyncComplete(success);
                }
            }
        }, "calendar-sync").start();
    }

    static boolean sync(Context context, Account account, boolean force) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // Example: with the last success at 08:00, an unforced call at 20:00 the same day comes 12
        // hours later, which is under 24, so it returns true without fetching. With no stored
        // time, the default of 0 makes the gap large enough to sync.
        if (!force && now - prefs.getLong(KEY_LAST_SYNC, 0L) < MIN_INTERVAL_MS) {
            return true;
        }
        try {
            Connection connection = ConnectionFactory.getConnectionNoParameters(BaseConfig.getBaseUrl() + context.getString(R.string.LOADING_PATH_CALENDAR));
            if (!connection.successfulResponse()) {
                // A failed response returns before the calendar is touched.
                return false;
            }
            GameCalendarData data = new GameCalendarData(NodeFactory.nodeFromBytes(connection.data));
            ContentResolver resolver = context.getContentResolver();
            long calendarId = calendarId(resolver, account, data.team.fullName);
            if (calendarId < 0) {
                // A value of -1 from calendarId means the calendar could not be created.
                return false;
            }
            Uri events = asSyncAdapter(CalendarContract.Events.CONTENT_URI, account);
            // Every event of the calendar is deleted and then rebuilt, so games that were removed
            // or moved do not linger. If an insert throws, the calendar is left partly filled, and
            // the unchanged last-sync time lets the next call redo the work.
            resolver.delete(events, CalendarContract.Events.CALENDAR_ID + "=?", new String[]{String.valueOf(calendarId)});
            // The TreeMap's values come in date order, one game per day.
            for (ScheduleGameStats game : data.values()) {
                if (game.type == ScheduleGameStats.Type.BYE) continue;
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                // Example: for the team name "Team", a home game against "Rival" gives "Team vs
                // Rival", and an away game gives "Team @ Rival".
                values.put(CalendarContract.Events.TITLE, data.team.name + (game.home ? " vs " : " @ ") + game.opponent);
                values.put(CalendarContract.Events.DTSTART, game.date_cal.getTimeInMillis());
                values.put(CalendarContract.Events.DTEND, game.date_cal.getTimeInMillis() + GAME_LENGTH_MS);
                // Times are stored with the device's current time zone id.
                values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                values.put(CalendarContract.Events.EVENT_LOCATION, game.venue);
                values.put(CalendarContract.Events.DESCRIPTION, game.broadcasts);
                resolver.insert(events, values);
            }
            // The sync time is recorded only after every insert has succeeded.
            prefs.edit().putLong(KEY_LAST_SYNC, now).apply();
            return true;
        } catch (Exception e) {
            DLog.e("Calendar sync failed", e);
            return false;
        }
    }

    /** The id of the account's calendar, made when there is none yet; -1 when it can't be made. */
    private static long calendarId(ContentResolver resolver, Account account, String teamName) {
        try (Cursor c = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + "=? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + "=?",
                new String[]{account.name, account.type}, null)) {
            // The first calendar found for this account name and type is reused.
            if (c != null && c.moveToFirst()) {
                return c.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, account.name);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, account.type);
        values.put(CalendarContract.Calendars.NAME, teamName);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, teamName + " Schedule");
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.RED);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, account.name);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        // A calendar can only be inserted through a URI that marks the caller as a sync adapter.
        Uri uri = resolver.insert(asSyncAdapter(CalendarContract.Calendars.CONTENT_URI, account), values);
        // The new row's id is the last path segment of the returned URI; a null URI gives -1.
        return uri == null ? -1 : Long.parseLong(uri.getLastPathSegment());
    }

    private static Uri asSyncAdapter(Uri uri, Account account) {
        // Adds the caller-is-sync-adapter flag and the account's name and type, which the calendar
        // provider needs for writes made as a sync adapter.
        return uri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, account.name)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, account.type)
                .build();
    }
}
