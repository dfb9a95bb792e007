/*
 * Sizes and installs the caches OkConnectionFactory holds: an OkHttp cache on external storage, an
 * OkHttp cache in the app's internal cache directory, and the offline Cache with its small and
 * large stores. Each cap is the smaller of a fixed default and the usable space, reduced to 90%
 * for the external and offline caches.
 */
package com.belravel.common.android.network;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

class CacheUtils {
    private static final long DEFAULT_EXTERNAL_CACHE_SIZE = 50 * 1024 * 1024;
    private static final long DEFAULT_INTERNAL_CACHE_SIZE = 10 * 1024 * 1024;
    private static final long DEFAULT_OFFLINE_LARGE_CACHE_SIZE = 50 * 1024 * 1024;
    private static final long DEFAULT_OFFLINE_CACHE_SIZE = 10 * 1024 * 1024;
    /**
     * Example: 40 MiB usable gives 36 MiB, under the 50 MiB external default, so 36 MiB becomes
     * the cap.
     */
    private static final float FREE_SPACE_THRESHOLD = 0.90f;

    /**
     * Configure external okhttp cache
     */
    static boolean configureExternalCache(Context context) {
        // Read-only storage only logs a warning and still goes on to configure the cache; any
        // other unmounted state returns false with nothing installed.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
                Log.w("CacheUtils", "External Cache read-only!");
            } else {
                Log.w("CacheUtils", "External Cache not available for read-write. Not configuring external cache.");
                return false;
            }
        }

        File externalCacheDir = context.getExternalCacheDir();
        // With no directory or no usable space nothing is installed, yet the method still returns
        // true.
        if (externalCacheDir != null && externalCacheDir.getUsableSpace() > 0) {
            long usableSpace = externalCacheDir.getUsableSpace();
            long availableCacheSpace = Math.min(freeSpaceWithThreshold(usableSpace), DEFAULT_EXTERNAL_CACHE_SIZE);
            okhttp3.Cache externalCache = new okhttp3.Cache(externalCacheDir, availableCacheSpace);
            OkConnectionFactory.setExternalCache(externalCache);
        }
        return true;
    }

    /**
     * Configure internal okhttp cache
     */
    static void configureInternalCache(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            // Unlike the other caches, this cap takes the full usable space without the 90%
            // threshold.
            long availableCacheSpace = Math.min(cacheDir.getUsableSpace(), DEFAULT_INTERNAL_CACHE_SIZE);
            okhttp3.Cache internalCache = new okhttp3.Cache(cacheDir, availableCacheSpace);
            OkConnectionFactory.setInternalCache(internalCache);
        }
    }

    /**
     * Configure belravel offline cache
     */
    static void configureOfflineCache(Context context) {
        // Shares getCacheDir() with the internal OkHttp cache, using its own subdirectories; both
        // offline caps are computed separately from the same usable space, and initialize() is not
        // called here.
        Cache offlineCache = new Cache(context.getCacheDir(),
                Math.min(freeSpaceWithThreshold(context.getCacheDir().getUsableSpace()), DEFAULT_OFFLINE_CACHE_SIZE),
                Math.min(freeSpaceWithThreshold(context.getCacheDir().getUsableSpace()), DEFAULT_OFFLINE_LARGE_CACHE_SIZE));
        OkConnectionFactory.setOfflineCache(offlineCache);
    }

    private static long freeSpaceWithThreshold(long freeSpaceBytes) {
        // The cast truncates toward zero, so 0 usable bytes gives a 0-byte cap.
        return (long) (freeSpaceBytes * FREE_SPACE_THRESHOLD);
    }

}
