/*
 * Keeps raw response bodies on disk in three DiskLruCache stores under one directory: a bounded
 * store for ordinary responses, a separately bounded store for large content, and a fixed 1 MiB
 * store holding one write time per URL. Every entry is keyed by the MD5 hex of the full URL
 * string, so get, put and the timestamp methods only find each other's entries when given the same
 * URL. Read and write failures are logged and turned into null, false or TIME_UNKNOWN rather than
 * thrown to the caller.
 */
package com.belravel.common.android.network;

import com.belravel.common.android.util.DLog;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.io.FileSystem;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

/**
 * Offline response cache with two stages. One stage for smaller cached responses like API json and
 * large cache for larger blobs of content.
 */
public class Cache {
    private static final String TAG = Cache.class.getSimpleName();
    /**
     * Cap for the timestamp store, whose entries each hold one 8-byte long; getMaxSize adds this
     * constant directly.
     */
    private static final int TIMESTAMP_CACHE_SIZE = 1 * 1024 * 1024;
    private static final int VERSION = 1;
    /**
     * Each entry has a single value file, always read and written at INDEX 0.
     */
    private static final int ENTRY_COUNT = 1;
    private static final int INDEX = 0;
    /**
     * Returned by getTimestamp whenever no stored time can be read, and compared against by
     * CachingInterceptor.notStale.
     */
    static final int TIME_UNKNOWN = -1;

    private DiskLruCache responseCache;
    private DiskLruCache timestampCache;
    private DiskLruCache largeCache;

    /**
     * maxSize bounds the ordinary store and maxLargeCacheSizeBytes the large store; each store
     * gets its own subdirectory of file so their journals stay apart.
     */
    public Cache(File file, long maxSize, long maxLargeCacheSizeBytes) {
        responseCache = new DiskLruCache(FileSystem.SYSTEM, new File(file, "responses"), VERSION, ENTRY_COUNT, maxSize, TaskRunner.INSTANCE);
        timestampCache = new DiskLruCache(FileSystem.SYSTEM, new File(file, "timestamps"), VERSION, ENTRY_COUNT, TIMESTAMP_CACHE_SIZE, TaskRunner.INSTANCE);
        largeCache = new DiskLruCache(FileSystem.SYSTEM, new File(file, "largecache"), VERSION, ENTRY_COUNT, maxLargeCacheSizeBytes, TaskRunner.INSTANCE);
        printStats();
    }

    /**
     * Hashing gives a 32-character lowercase hex key whatever the URL's length or characters, so
     * URLs differing only in query parameters get different keys.
     */
    private static String key(HttpUrl url) {
        return ByteString.encodeUtf8(url.toString()).md5().hex();
    }

    private void printStats() {
        DLog.d(TAG, String.format(Locale.getDefault(), "Small cache:%s", getUsage(responseCache)));
        DLog.d(TAG, String.format(Locale.getDefault(), "Large cache:%s", getUsage(largeCache)));
        DLog.d(TAG, String.format(Locale.getDefault(), "Timestamp cache:%s", getUsage(timestampCache)));
    }

    /**
     * The percentage uses long integer division: 256000 bytes used of 1048576 gives
     * 100*256000/1048576 = 24. Any exception, including division by zero when a cap is 0, yields
     * an empty string.
     */
    private String getUsage(DiskLruCache cache) {
        try {
            if (cache != null)
                return String.format(Locale.getDefault(), "%d%% used (%d of %d bytes)", 100 * cache.size() / cache.getMaxSize(), cache.size(), cache.getMaxSize());
            else return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Sums configured caps, not current usage, and counts the timestamp cap even when that store
     * is null.
     */
    long getMaxSize() {
        long cacheSize = TIMESTAMP_CACHE_SIZE;
        if (responseCache != null)
            cacheSize += responseCache.getMaxSize();
        if (largeCache != null)
            cacheSize += largeCache.getMaxSize();
        // This sum is accumulated and returned as a long.
        return cacheSize;
    }

    /**
     * Reports only the ordinary responses subdirectory, not the large or timestamp ones.
     */
    String getDirectory() {
        return responseCache != null ? responseCache.getDirectory().getAbsolutePath() : null;
    }

    /**
     * Opens the stores in this order; an IOException from one stops the later ones from being
     * initialized by this call.
     */
    public void initialize() throws IOException {
        if (responseCache != null) {
            responseCache.initialize();
        }
        if (timestampCache != null) {
            timestampCache.initialize();
        }
        if (largeCache != null) {
            largeCache.initialize();
        }
    }

    /**
     * Read from cache
     *
     * @param url           The url of the request
     * @param request       The request itself
     * @param useLargeCache A boolean which should be true for large cache
     * @return The response if it exists in the cache
     */
    public Response get(HttpUrl url, Request request, boolean useLargeCache) {
        String key = key(url);
        DLog.v(TAG, String.format(Locale.getDefault(), "Get thread:%d response %s", Thread.currentThread().getId(), url.toString()));

        DiskLruCache.Snapshot snapshot;
        try {
            // The flag picks the store, so an entry written with the other flag value is not found
            // here.
            snapshot = (useLargeCache ? largeCache : responseCache).get(key);
        } catch (IOException e) {
            DLog.e(TAG, "Exception opening cache for read:" + e.getMessage());
            return null;
        }

        if (snapshot == null) return null;

        // Only the body is stored, so every hit is rebuilt as HTTP/1.1 200 OK with no original
        // headers and a generic octet-stream body type.
        Response.Builder builder = new Response.Builder()
                .protocol(Protocol.HTTP_1_1)
                .code(HttpURLConnection.HTTP_OK)
                .message("OK")
                .request(request);

        // The whole entry is read into memory before finally closes the snapshot, so the returned
        // body does not depend on the snapshot staying open.
        try (BufferedSource source = Okio.buffer(snapshot.getSource(INDEX))) {
            builder.body(ResponseBody.create(MediaType.parse("application/octet-stream"), source.readByteString()));
        } catch (Exception e) {
            DLog.e(TAG, "Error reading response from cache:" + e.getMessage());
            return null;
        } finally {
            closeQuietly(snapshot);
        }

        return builder.build();
    }

    /**
     * Write to cache
     *
     * @param response      The response
     * @param url           The url of the request
     * @param useLargeCache A boolean which should be true for large cache
     * @return true if the value is successfully put in cache
     */
    public boolean put(Response response, HttpUrl url, boolean useLargeCache) {
        // Non-GET responses and bodyless ones are refused with false, which also makes
        // CachingInterceptor skip writing a timestamp.
        if (response.body() == null || !"GET".equals(response.request().method())) {
            return false;
        }

        String key = key(url);
        DLog.v(TAG, String.format(Locale.getDefault(), "Put thread:%d key:%s response %s", Thread.currentThread().getId(), key, url.toString()));

        DiskLruCache.Editor editor;
        try {
            editor = (useLargeCache ? largeCache : responseCache).edit(key);
            if (editor == null) {
                DLog.e(TAG, "Error opening cache for write(commonly due to concurrent same key write)");
                return false;
            }
        } catch (IOException e) {
            DLog.e(TAG, "Exception opening cache for write:" + e.getMessage());
            return false;
        }

        try (BufferedSink sink = Okio.buffer(editor.newSink(INDEX))) {
            BufferedSource responseSource = response.body().source();
            // request(Long.MAX_VALUE) pulls the full body into the source's buffer, and snapshot()
            // copies those bytes without consuming them, so the caller can still read the body
            // afterwards.
            responseSource.request(Long.MAX_VALUE); // Buffer the entire body.
            sink.write(responseSource.getBuffer().snapshot());
            sink.flush();
            // Commit comes last, so a failure anywhere earlier goes to abort and the entry is not
            // published.
            editor.commit();
        } catch (Exception e) {
            DLog.e(TAG, "Error writing response to cache:" + e.getMessage());
            abortQuietly(editor);
            return false;
        }

        return true;
    }

    /**
     * Put response timestamp
     *
     * @param url       The url of the request
     * @param timestamp The timestamp of the response
     */
    public void putTimestamp(HttpUrl url, long timestamp) {
        // A null URL is ignored without logging.
        if (url == null) return;
        String key = key(url);
        DLog.v(TAG, String.format(Locale.getDefault(), "Put thread:%d key:%s timestamp %s", Thread.currentThread().getId(), key, url.toString()));

        DiskLruCache.Editor editor;
        try {
            editor = timestampCache.edit(key);
            if (editor == null) {
                DLog.e(TAG, "Error opening cache for write ts(commonly due to concurrent same key write)");
                return;
            }
        } catch (IOException e) {
            DLog.e(TAG, "Exception opening cache for write ts:" + e.getMessage());
            return;
        }

        try (BufferedSink sink = Okio.buffer(editor.newSink(INDEX))) {
            // Stored as an 8-byte big-endian long, the exact format getTimestamp reads back with
            // readLong.
            sink.writeLong(timestamp);
            sink.flush();
            editor.commit();
        } catch (Exception e) {
            DLog.e(TAG, "Error writing timestamp to cache ts:" + e.getMessage());
            abortQuietly(editor);
        }
    }

    /**
     * Get response timestamp
     *
     * @param url The url of the request
     * @return THE timestamp of the response if found otherwise -1
     */
    public long getTimestamp(HttpUrl url) {
        String key = key(url);
        DLog.v(TAG, String.format(Locale.getDefault(), "Thread:%d Get timestamp %s:", Thread.currentThread().getId(), url.toString()));

        DiskLruCache.Snapshot snapshot;
        try {
            snapshot = timestampCache.get(key);
        } catch (IOException e) {
            DLog.e(TAG, "Exception opening cache for read ts:" + e.getMessage());
            // An IOException and a missing entry give the same result.
            return TIME_UNKNOWN;
        }

        if (snapshot == null) return TIME_UNKNOWN;

        try (BufferedSource source = Okio.buffer(snapshot.getSource(INDEX))) {
            // An entry shorter than 8 bytes makes readLong throw, which also ends in TIME_UNKNOWN.
            return source.readLong();
        } catch (Exception e) {
            DLog.e(TAG, "Error reading timestamp from cache ts:" + e.getMessage());
            return TIME_UNKNOWN;
        } finally {
            closeQuietly(snapshot);
        }
    }

    /**
     * Abort failures are swallowed because the caller is already reporting failure.
     */
    private void abortQuietly(DiskLruCache.Editor editor) {
        if (editor == null) return;
        try {
            editor.abort();
        } catch (Exception e) {
            // Do nothing
        }
    }

    private void closeQuietly(Closeable closable) {
        if (closable == null) return;
        try {
            closable.close();
        } catch (Exception ignored) {
            // do nothing
        }
    }
}
