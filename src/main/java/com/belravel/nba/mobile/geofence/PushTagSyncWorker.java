/*
 * dataFromPushTags packs the tags to add and remove into WorkManager input Data, and doWork reads
 * them back. Additions are applied before removals through BetterC2DMManager. The tags are
 * submitted to the push server only when either call reports a change. doWork always returns
 * success, so WorkManager never retries a run.
 */
package com.belravel.nba.mobile.geofence;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.belravel.nba.mobile.c2dm.BetterC2DMManager;

import java.util.Arrays;
import java.util.List;

/**
 * Background job that applies the push tags a geofence added or removed and, when that changed the
 * device's tags, sends them to the push server.
 */
public class PushTagSyncWorker extends Worker {

    private static final String KEY_ADD = "add_tags";
    private static final String KEY_REMOVE = "remove_tags";

    public PushTagSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Both lists must be non-null; empty lists become empty arrays, which doWork skips.
     * WorkManager's Data has a size limit, so build() throws when the tag lists are too long.
     */
    public static Data dataFromPushTags(List<String> addTags, List<String> removeTags) {
        return new Data.Builder()
                .putStringArray(KEY_ADD, addTags.toArray(new String[0]))
                .putStringArray(KEY_REMOVE, removeTags.toArray(new String[0]))
                .build();
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        String[] add = getInputData().getStringArray(KEY_ADD);
        String[] remove = getInputData().getStringArray(KEY_REMOVE);
        // The non-short-circuit |= makes both calls run even when the first already reported a
        // change; changed is true if either one did.
        boolean changed = false;
        if (add != null && add.length > 0) {
            changed |= BetterC2DMManager.addMultipleGeofenceTags(context, Arrays.asList(add));
        }
        if (remove != null && remove.length > 0) {
            changed |= BetterC2DMManager.removeMultipleGeofenceTags(context, Arrays.asList(remove));
        }
        if (changed) {
            BetterC2DMManager.submitToPushServer(false);
        }
        // Success is returned whether or not anything changed or was submitted.
        return Result.success();
    }
}
