package com.belravel.nba.mobile.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belravel.common.android.util.ImageCache;

/** Puts an image, once the image cache has it, into the given view (nothing when none came). */
public class ImageCacheSetter implements ImageCache.ImageCacheListener {

    private final ImageView view;

    public ImageCacheSetter(ImageView view) {
        this.view = view;
    }

    @Override
    public void onImageRetreived(String url, Bitmap image, Object cookie) {
        if (view != null && image != null) {
            view.setImageBitmap(image);
        }
    }
}
