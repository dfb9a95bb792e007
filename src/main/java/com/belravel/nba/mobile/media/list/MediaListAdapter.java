package com.belravel.nba.mobile.media.list;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.util.ImageCache;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * The rows of a media list: a group's heading, or a media item with its image and title. An item row is
 * tagged with the item's id; its image, when not cached yet, goes to the cache listener with the item.
 */
public class MediaListAdapter extends ArrayListAdapter<MediaRow> {

    private ImageCache.ImageCacheListener cacheListener;
    private Handler handler;

    public MediaListAdapter(Context context, ArrayList<MediaRow> rows) {
        super(context, rows);
    }

    public void setCacheListener(ImageCache.ImageCacheListener cacheListener, Handler handler) {
        this.cacheListener = cacheListener;
        this.handler = handler;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(MediaRow row) {
        return row.item == null ? 0 : 1;
    }

    @Override
    public boolean isEnabled(MediaRow row) {
        return row.item != null;
    }

    @Override
    protected View getView(View convertView, MediaRow row, int position) {
        if (row.item == null) {
            View view = convertView != null ? convertView : inflate.inflate(R.layout.header_in_page, null);
            format.formatTextView(view, R.id.header_in_page_text, row.heading);
            return view;
        }
        View view = convertView != null ? convertView : inflate.inflate(R.layout.media_list_item, null);
        view.setTag(row.item.id);
        format.formatTextView(view, R.id.media_item_title, row.item.title);
        String imageUrl = row.item.thumbUrl;
        if (ImageCache.containsImageForUrl(imageUrl)) {
            format.formatImageView(view, R.id.media_item_image, ImageCache.cachedImageForUrl(imageUrl), true);
        } else {
            format.formatImageView(view, R.id.media_item_image, null, true);
            ImageCache.retreiveImage(handler, imageUrl, cacheListener, row.item);
        }
        return view;
    }
}
