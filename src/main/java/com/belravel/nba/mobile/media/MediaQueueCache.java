/*
 * Holds the media queue as one process-wide instance. getInstance creates it once and fills it
 * from a serialized list in the app's files directory, and each change rewrites the whole list to
 * that file. Items stay in the order they were added, with at most one per non-null id. A file
 * that cannot be read leaves the queue empty rather than failing.
 */
package com.belravel.nba.mobile.media;

import android.content.Context;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.DLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The items the user queued to play next in the media player, kept in order in a file so the queue
 * survives a restart.
 */
public class MediaQueueCache {

    private static final String FILE_NAME = "media_queue_cache";
    private static MediaQueueCache instance;

    private final ArrayList<MediaItem> queue = new ArrayList<>();

    /**
     * Synchronized so that two first callers cannot both create and load an instance. Only the
     * first call reads the file; later calls ignore their context.
     */
    public static synchronized MediaQueueCache getInstance(Context context) {
        if (instance == null) {
            instance = new MediaQueueCache();
            instance.load(context.getApplicationContext());
        }
        return instance;
    }

    /** The queued items, oldest first. */
    public List<MediaItem> getMediaQueueList() {
        // A copy is returned, so callers can iterate over or change it without touching the stored
        // queue.
        return new ArrayList<>(queue);
    }

    public boolean isMediaItemQueued(String mediaId) {
        return indexOf(mediaId) >= 0;
    }

    public void storeMediaQueue(MediaItem item, Context context) {
        // An item whose id is already queued is dropped without a file write.
        if (item == null || isMediaItemQueued(item.id)) {
            return;
        }
        queue.add(item);
        save(context);
    }

    public void removeMediaItem(String mediaId, Context context) {
        int index = indexOf(mediaId);
        if (index >= 0) {
            queue.remove(index);
            save(context);
        }
    }

    public void clearMediaQueue(Context context) {
        queue.clear();
        save(context);
    }

    private int indexOf(String mediaId) {
        for (int i = 0; i < queue.size(); i++) {
            // A queued item with a null id never matches, and a null mediaId matches nothing, so
            // both give -1.
            if (queue.get(i).id != null && queue.get(i).id.equals(mediaId)) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private void load(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            return;
        }
        // The file holds the single ArrayList that save writes. try-with-resources closes the
        // stream on every path.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            queue.addAll((List<MediaItem>) in.readObject());
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            DLog.v("MediaQueueCache", "queue not read: " + e);
        }
    }

    private void save(Context context) {
        File file = new File(context.getApplicationContext().getFilesDir(), FILE_NAME);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            // A copy of the list is written so the object stream holds a plain ArrayList, the type
            // load casts back to.
            out.writeObject(new ArrayList<>(queue));
        } catch (IOException e) {
            DLog.v("MediaQueueCache", "queue not saved: " + e);
        }
    }
}
