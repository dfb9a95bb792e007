/*
 * Keeps downloaded bitmaps in an LruCache sized by byte count; the static methods share one 32 MB
 * instance. On a cache miss, retrieve queues the download on a pool of three threads. The image is
 * decoded, scaled down by powers of two until its longest side is at most 2048 pixels, and stored.
 * The result is then posted to the listener on the caller's handler, or on the main thread when
 * none is given. Any request, including a failed download or an empty url, reaches the listener
 * with an image or null.
 */
package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Images downloaded by url and kept in memory (least recently used dropped first). retreiveImage
 * calls the listener on the given handler's thread with the image, or null when it can't be had.
 */
public class ImageCache {
    public interface ImageCacheListener {
        void onImageRetreived(String url, Bitmap image, Object cookie);
    }

    private static final int MAX_IMAGE_SIZE = 2048;
    private static final ImageCache IMAGES = new ImageCache(32 * 1024 * 1024);
    private static final ExecutorService loader = Executors.newFixedThreadPool(3);

    private final LruCache<String, Bitmap> cache;

    /**
     * maxBytes caps the total getByteCount of the cached bitmaps, not the number of entries.
     */
    protected ImageCache(int maxBytes) {
        cache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /** The largest width or height an image is decoded at. */
    public static int getMaxImageSize(int requested) {
        // requested 4000 gives 2048, 500 gives 500, and 0 or a negative value gives 2048.
        return requested > 0 ? Math.min(requested, MAX_IMAGE_SIZE) : MAX_IMAGE_SIZE;
    }

    public static boolean containsImageForUrl(String url) {
        return IMAGES.contains(url);
    }

    public static Bitmap cachedImageForUrl(String url) {
        return IMAGES.get(url);
    }

    public static void clearCache() {
        IMAGES.cache.evictAll();
    }

    public static void retreiveImage(Handler handler, String url, ImageCacheListener listener, Object cookie) {
        IMAGES.retrieve(handler, url, listener, cookie);
    }

    boolean contains(String url) {
        // An LruCache lookup counts as a use, so contains also makes the entry most recent.
        return url != null && cache.get(url) != null;
    }

    Bitmap get(String url) {
        return url == null ? null : cache.get(url);
    }

    void retrieve(Handler handler, final String url, final ImageCacheListener listener, final Object cookie) {
        // A null handler means the main thread, where listeners can touch views.
        final Handler target = handler != null ? handler : new Handler(Looper.getMainLooper());
        Bitmap cached = get(url);
        // Cache hits and null or empty urls skip the pool, but they are still posted, so the
        // listener never runs inside retrieve itself.
        if (cached != null || url == null || url.isEmpty()) {
            deliver(target, listener, url, cached, cookie);
            return;
        }
        // Requests aren't merged: two misses for the same url download it twice, and the later put
        // replaces the earlier bitmap.
        loader.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap image = download(url);
                // Failed downloads aren't cached, so a later request tries again.
                if (image != null) cache.put(url, image);
                deliver(target, listener, url, image, cookie);
            }
        });
    }

    private static Bitmap download(String url) {
        try {
            Connection connection = ConnectionFactory.getConnectionNoParameters(url);
            // No data gives a null image.
            if (connection.data == null) return null;
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // This first pass reads only the width and height; no pixels are allocated.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(connection.data, 0, connection.data.length, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            int largest = Math.max(bounds.outWidth, bounds.outHeight);
            while (largest / options.inSampleSize > MAX_IMAGE_SIZE) options.inSampleSize *= 2;
            return BitmapFactory.decodeByteArray(connection.data, 0, connection.data.length, options);
        } catch (RuntimeException e) {
            DLog.e("Image download failed for " + url, e);
            return null;
        }
    }

    private static void deliver(Handler handler, final ImageCacheListener listener, final String url, final Bitmap image, final Object cookie) {
        // Without a listener the image is still cached, but nothing is posted.
        if (listener == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onImageRetreived(url, image, cookie);
            }
        });
    }
}
