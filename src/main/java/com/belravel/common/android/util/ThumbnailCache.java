package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Small images (logos, thumbnails) by url, in a cache of their own so large images don't push them
 * out. Views showing a thumbnail are recorded against it with addReference/removeReference.
 */
public final class ThumbnailCache {
    private static final ImageCache THUMBNAILS = new ImageCache(8 * 1024 * 1024);
    private static final Map<View, Bitmap> references = Collections.synchronizedMap(new WeakHashMap<View, Bitmap>());

    private ThumbnailCache() {}

    public static boolean containsImageForUrl(String url) {
        return THUMBNAILS.contains(url);
    }

    public static Bitmap cachedImageForUrl(String url) {
        return THUMBNAILS.get(url);
    }

    public static void retreiveImage(Handler handler, String url, ImageCache.ImageCacheListener listener, Object cookie) {
        THUMBNAILS.retrieve(handler, url, listener, cookie);
    }

    public static void addReference(Bitmap bitmap, View view) {
        references.put(view, bitmap);
    }

    public static void removeReference(Bitmap bitmap, View view) {
        references.remove(view);
    }
}
