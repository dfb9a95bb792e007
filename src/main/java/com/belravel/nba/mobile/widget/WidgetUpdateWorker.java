/*
 * Schedules and runs a delayed widget refresh through WorkManager. Companion.sendUpdate enqueues a
 * one-time request with a 60-second initial delay. When it fires, doWork broadcasts ACTION_UPDATE
 * to NBAAppWidget so the widget fetches its feed again.
 */
package com.belravel.nba.mobile.widget;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

/** Autoupdate during a live game: a minute after sendUpdate the widget is asked to fetch its feed again. */
public class WidgetUpdateWorker extends Worker {

    private static final String WORK_NAME = "widget autoupdate";
    private static final long DELAY_SECONDS = 60;

    /**
     * A static instance, so Java callers write WidgetUpdateWorker.Companion.sendUpdate(context).
     */
    public static final Companion Companion = new Companion();

    public WidgetUpdateWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        context.sendBroadcast(new Intent(context, NBAAppWidget.class).setAction(NBAAppWidget.ACTION_UPDATE));
        // Reports success once the broadcast is sent; the refresh itself happens in the widget.
        return Result.success();
    }

    public static final class Companion {
        private Companion() {
        }

        public void sendUpdate(Context context) {
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WidgetUpdateWorker.class)
                    .setInitialDelay(DELAY_SECONDS, TimeUnit.SECONDS)
                    .build();
            // REPLACE under one unique name: a second sendUpdate within the minute cancels the
            // pending request and restarts the delay, so at most one refresh is queued.
            WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request);
        }
    }
}
