package com.belravel.nba.mobile.calendar.events.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.nba.mobile.calendar.events.VenueEvent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;

/**
 * The app's local list of the venue's events (their ids), refreshed from the events feed at most
 * once a day.
 */
public class EventDataHelper {
    private static final String PREFS = "event_data";
    private static final String KEY_UPDATED = "updated_at";
    private static final String KEY_IDS = "event_ids";
    private static final long MAX_AGE_MS = 24L * 60 * 60 * 1000;

    private EventDataHelper() {}

    /** Whether the stored events are missing or older than a day. */
    public static boolean eventsNeedUpdated(Context context) {
        long updated = prefs(context).getLong(KEY_UPDATED, 0);
        return System.currentTimeMillis() - updated > MAX_AGE_MS;
    }

    /** Stores the events when subscribed; emits true once they are stored. */
    public static Observable<Boolean> getUpdateEventListObservable(Context context, List<VenueEvent> events) {
        final Context app = context.getApplicationContext();
        return Observable.fromCallable(() -> {
            Set<String> ids = new HashSet<>();
            for (VenueEvent event : events) ids.add(event.id);
            return prefs(app).edit().putStringSet(KEY_IDS, ids)
                    .putLong(KEY_UPDATED, System.currentTimeMillis()).commit();
        });
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
