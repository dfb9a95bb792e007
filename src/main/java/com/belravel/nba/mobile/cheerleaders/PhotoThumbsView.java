package com.belravel.nba.mobile.cheerleaders;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belravel.common.android.util.ImageCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A grid of photo thumbnails: the adapter gives the number of thumbs per row and the view of each thumb,
 * which shows its spinner until the thumbnail has loaded; a tapped thumb is reported to the listener by
 * its index.
 */
public class PhotoThumbsView extends LinearLayout {

    public interface PhotoThumbsListener {
        void clickedThumbForIndex(int thumb_index);
    }

    public interface PhotoThumbsViewAdapter {
        int thumbsPerRow();

        /** The views of the thumb at index; convertView is an earlier thumb view to reuse, or null. */
        PhotoThumbViewWrapper viewForIndex(int index, View convertView);
    }

    /** The views of one thumb: the whole view, the part that takes taps, the image and the spinner. */
    public static class PhotoThumbViewWrapper {
        public View view;
        public View buttonView;
        public ImageView photoView;
        public View spinnerView;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> thumbViews = new ArrayList<>();
    private PhotoThumbsViewAdapter adapter;
    private PhotoThumbsListener listener;

    public PhotoThumbsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPhotoThumbsAdapter(PhotoThumbsViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void setPhotoThumbsListener(PhotoThumbsListener listener) {
        this.listener = listener;
    }

    /** Shows these thumbnails in place of the ones before. */
    public void setThumbUrls(ArrayList<String> urls) {
        removeAllViews();
        int perRow = Math.max(1, adapter.thumbsPerRow());
        List<View> views = new ArrayList<>();
        LinearLayout row = null;
        for (int i = 0; i < urls.size(); i++) {
            if (i % perRow == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            PhotoThumbViewWrapper thumb = adapter.viewForIndex(i, i < thumbViews.size() ? thumbViews.get(i) : null);
            if (thumb.view.getParent() != null) {
                ((ViewGroup) thumb.view.getParent()).removeView(thumb.view);
            }
            row.addView(thumb.view, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            views.add(thumb.view);
            bind(thumb, urls.get(i), i);
        }
        // The last row keeps the thumbs' width.
        for (int i = urls.size(); row != null && i % perRow != 0; i++) {
            row.addView(new View(getContext()), new LayoutParams(0, 0, 1f));
        }
        thumbViews.clear();
        thumbViews.addAll(views);
    }

    private void bind(final PhotoThumbViewWrapper thumb, final String url, final int index) {
        thumb.buttonView.setOnClickListener(v -> {
            if (listener != null) listener.clickedThumbForIndex(index);
        });
        thumb.photoView.setTag(url);
        thumb.photoView.setImageDrawable(null);
        if (thumb.spinnerView != null) thumb.spinnerView.setVisibility(VISIBLE);
        ImageCache.retreiveImage(handler, url, new ImageCache.ImageCacheListener() {
            @Override
            public void onImageRetreived(String imageUrl, Bitmap image, Object cookie) {
                // The view may show another thumb by now.
                if (!Objects.equals(url, thumb.photoView.getTag())) return;
                if (thumb.spinnerView != null) thumb.spinnerView.setVisibility(GONE);
                if (image != null) thumb.photoView.setImageBitmap(image);
            }
        }, null);
    }
}
