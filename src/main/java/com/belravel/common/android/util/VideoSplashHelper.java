/*
 * Keeps two splash videos, the general one and the market-only one, in a "VideoSplash" files
 * directory, each as a current ".mp4" file and a downloaded ".new" file. downloadVideoSplash
 * captures the version last set through the setters, writes the response body to the ".new" file
 * on an IO thread, stores that version under the matching ".new" preference key and raises the
 * matching volatile flag. updateFile then swaps the ".new" file in and copies its version to the
 * current key, so the setter comes before the download and updateFile after the flag is raised.
 * clear deletes both files and the current version, and clearSubscriptions cancels running
 * downloads.
 */
package com.belravel.common.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The splash videos (a general one and one for the home market) kept in the app's files. A new version is
 * downloaded beside the current file and takes its place (updateFile) once the splash is no longer showing.
 */
public class VideoSplashHelper {

    private static final String PREFS = "Video splash prefs";
    /**
     * Each key with ".new" appended holds the version of the file waiting in ".new" until
     * updateFile copies it here.
     */
    private static final String KEY_VERSION = "Video splash version";
    private static final String KEY_MARKET_VERSION = "Video splash market only version";

    /**
     * Written from the download's IO thread and read from other threads, hence volatile;
     * updateFile clears it whether or not its swap succeeded.
     */
    public volatile boolean newVideoSplashAvailable;
    public volatile boolean newVideoMarketOnlySplashAvailable;

    private final Context context;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Never null, because the setter stores a null version as an empty string.
     */
    private String videoSplashVersion = "";
    private String videoMarketOnlySplashVersion = "";

    public VideoSplashHelper(Context context) {
        // Only the application context is kept, so the helper holds no activity.
        this.context = context.getApplicationContext();
    }

    private File dir() {
        return FileSystemUtils.getApplicationFileDirectory(context, "VideoSplash");
    }

    private File file(boolean marketOnly, boolean downloaded) {
        // For example file(true, true) is "market_splash.new" and file(false, false) is
        // "splash.mp4", both inside dir().
        return new File(dir(), (marketOnly ? "market_splash" : "splash") + (downloaded ? ".new" : ".mp4"));
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The version the splash config names now. */
    public void setVideoSplashVersion(String version) {
        videoSplashVersion = version == null ? "" : version;
    }

    public String getVideoSplashVersion() {
        return videoSplashVersion;
    }

    public void setVideoMarketOnlySplashVersion(String version) {
        videoMarketOnlySplashVersion = version == null ? "" : version;
    }

    public String getVideoMarketOnlySplashVersion() {
        return videoMarketOnlySplashVersion;
    }

    /** The version of the file on disk. */
    public String getCurrentVideoSplashVersion() {
        // Empty until updateFile first swaps a download in, and again after clear.
        return prefs().getString(KEY_VERSION, "");
    }

    public String getCurrentMarketOnlyVideoSplashVersion() {
        return prefs().getString(KEY_MARKET_VERSION, "");
    }

    public File getCurrentVideoSplash() {
        return file(false, false);
    }

    public File getCurrentMarketOnlyVideoSplash() {
        return file(true, false);
    }

    public boolean hasVideoSplashesReady() {
        // True when either current file exists, even if only one of the two has been downloaded.
        return getCurrentVideoSplash().exists() || getCurrentMarketOnlyVideoSplash().exists();
    }

    /** Downloads the video in the background; when it is saved, newVideoSplashAvailable (or the market one) is set. */
    public void downloadVideoSplash(final String url, final boolean marketOnly) {
        // Read now on the calling thread, so a setter call made while the download runs doesn't
        // change the version it is saved under.
        final String version = marketOnly ? videoMarketOnlySplashVersion : videoSplashVersion;
        // The connect and write run on the io scheduler; a null or unsuccessful connection throws,
        // which skips the success handler and only logs the message.
        Subscription subscription = Observable.fromCallable(() -> {
            Connection connection = ConnectionFactory.getConnectionNoParameters(url);
            if (connection == null || !connection.successfulResponse()) {
                throw new IOException("Video splash download failed: " + url);
            }
            // Writes to the ".new" file, never the current one, so a splash playing from the
            // current file is untouched; try-with-resources closes the stream even when write
            // throws.
            try (FileOutputStream out = new FileOutputStream(file(marketOnly, true))) {
                out.write(connection.data);
            }
            return version;
        }).subscribeOn(Schedulers.io()).subscribe(v -> {
            // With no observeOn, this also runs on the io thread; the version goes to the ".new"
            // key so the current key still describes the current file.
            prefs().edit().putString(marketOnly ? KEY_MARKET_VERSION + ".new" : KEY_VERSION + ".new", v).apply();
            if (marketOnly) {
                newVideoMarketOnlySplashAvailable = true;
            } else {
                newVideoSplashAvailable = true;
            }
        }, error -> DLog.e("Video Splash", error.getMessage()));
        // Kept so clearSubscriptions can unsubscribe downloads still running.
        subscriptions.add(subscription);
    }

    /** Puts the downloaded video in place of the current one. */
    public void updateFile(boolean marketOnly) {
        File downloaded = file(marketOnly, true);
        File current = file(marketOnly, false);
        // Short-circuits in order: a download must exist, the old file must be absent or deleted,
        // and the rename must succeed; only then is the version copied. If the delete works but
        // the rename fails, no current file remains and the version key is unchanged.
        if (downloaded.exists() && (!current.exists() || current.delete()) && downloaded.renameTo(current)) {
            String key = marketOnly ? KEY_MARKET_VERSION : KEY_VERSION;
            prefs().edit().putString(key, prefs().getString(key + ".new", "")).apply();
        }
        // Cleared even when no swap happened, so a failed swap waits for another download.
        if (marketOnly) {
            newVideoMarketOnlySplashAvailable = false;
        } else {
            newVideoSplashAvailable = false;
        }
    }

    public void clearVideoSplashCache() {
        clear(false);
    }

    public void clearMarketOnlyVideoSplashCache() {
        clear(true);
    }

    private void clear(boolean marketOnly) {
        // Deleting a file that isn't there just returns false, so clearing twice is harmless.
        file(marketOnly, false).delete();
        file(marketOnly, true).delete();
        prefs().edit().remove(marketOnly ? KEY_MARKET_VERSION : KEY_VERSION).apply();
    }

    /** Runs the start of the video on the main thread. */
    public void play(Runnable start) {
        // Posted to the main looper, so start runs later on the main thread, even when play is
        // called from it.
        new Handler(Looper.getMainLooper()).post(start);
    }

    public void clearSubscriptions() {
        subscriptions.clear();
    }
}
