package com.belravel.nba.mobile.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** Binding adapters of the app's layouts: an image view bound to an image url loads it. */
public class CustomBindingAdapter {

    private CustomBindingAdapter() {}

    /** Loads the url into the view; an empty url leaves the view as it is. */
    public static void loadImage(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.get().load(url.trim()).into(view);
        }
    }
}
