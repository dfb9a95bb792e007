/*
 * Keeps bookmarked venue events in one process-wide instance, backed by a serialized LinkedHashMap
 * in the app's files directory. The constructor loads the map once, and every change rewrites the
 * whole file.
 */
package com.belravel.nba.mobile.calendar.events.cache;

import android.content.Context;

import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.calendar.events.VenueEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/** The events the user bookmarked, by id, kept in a file of the app so they outlast the session. */
public class SavedEventCache {
    private static final String FILE = "saved_events.ser";
    private static SavedEventCache instance;

    private final File file;
    private final LinkedHashMap<String, VenueEvent> events;

    public static synchronized SavedEventCache getInstance(Context context) {
        // Holds the application context, so the static instance keeps no activity alive.
        if (instance == null) instance = new SavedEventCache(context.getApplicationContext());
        return instance;
    }

    @SuppressWarnings("unchecked")
    private SavedEventCache(Context context) {
        file = new File(context.getFilesDir(), FILE);
        LinkedHashMap<String, VenueEvent> stored = new LinkedHashMap<>();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                // A missing, unreadable or incompatible file leaves the cache empty, and the next
                // write replaces that file.
                stored = (LinkedHashMap<String, VenueEvent>) in.readObject();
            } catch (Exception e) {
                DLog.e("Could not read the saved events", e);
            }
        }
        events = stored;
    }

    public synchronized boolean isEventSaved(String id) {
        return id != null && events.containsKey(id);
    }

    public synchronized void storeSelectedEvent(VenueEvent event, Context context) {
        // Events are keyed by id: saving an event again replaces the older copy and keeps its
        // place in the map's order.
        events.put(event.id, event);
        write();
    }

    /** Replaces a saved event with its newer copy from a feed. */
    public synchronized void updateSelectedEvent(VenueEvent event, Context context) {
        if (isEventSaved(event.id)) storeSelectedEvent(event, context);
    }

    public synchronized void removeStoredEvent(String id, Context context) {
        // The file is rewritten only when an id was actually removed.
        if (events.remove(id) != null) write();
    }

    public synchronized ArrayList<VenueEvent> getStoredEvents() {
        // Returns a copy in first-saved order, so callers can change the list without touching the
        // cache.
        return new ArrayList<>(events.values());
    }

    private void write() {
        // A failed write is only logged; the in-memory map keeps the change either way.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(events);
        } catch (Exception e) {
            DLog.e("Could not write the saved events", e);
        }
    }
}
