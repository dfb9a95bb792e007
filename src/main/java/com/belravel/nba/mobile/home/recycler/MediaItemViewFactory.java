/*
 * Maps each media item to an integer view type and builds the matching view holder from that
 * type's layout. Injectors registered with registerCustomViewType are asked first for a type, and
 * creators registered with putCustomViewHolderCreator are tried first for building; the built-in
 * item flags and layouts are the fallback. Adapters use the single shared instance, so
 * registrations and the league parameter are shared by every adapter that uses it.
 */
package com.belravel.nba.mobile.home.recycler;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.recycler.Bindable;
import com.belravel.common.android.ui.recycler.CustomViewTypeInjector;
import com.belravel.common.android.ui.recycler.ViewHolderCreator;
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaListHeaderViewHolder;
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaVideoAutoPlayViewHolder;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

public class MediaItemViewFactory implements ViewHolderFactory<MediaItem> {
    public static final String TAG = MediaItemViewFactory.class.getSimpleName();

    private SparseArray<ViewHolderCreator<MediaItem>> mCustomViewHolderCreators;
    private ArrayList<CustomViewTypeInjector<MediaItem>> mCustomViewTypes;

    public static final int TYPE_INLINE_AD = 1;
    public static final int TYPE_MEDIA = 2;
    public static final int TYPE_NO_MEDIA = 3;
    public static final int TYPE_MEDIA_VIDEO = 4;
    public static final int TYPE_MEDIA_ARTICLE = 5;
    public static final int TYPE_MEDIA_AUDIO = 6;
    public static final int TYPE_MEDIA_PHOTO = 7;
    public static final int TYPE_MEDIA_VIDEO_AUTOPLAY = 8;
    public static final int TYPE_MEDIA_LIST_HEADER =9;
    public static final int TYPE_MEDIA_SHORT =10;
    /**
     * Passed to each MediaRecyclerViewHolder created afterwards; because the instance is shared,
     * the last adapter to set a non-null league decides it for all lists.
     */
    private String leagueParam = null;

    private static MediaItemViewFactory INSTANCE = new MediaItemViewFactory();

    public static MediaItemViewFactory getInstance() {
        return INSTANCE;
    }

    public void setLeagueParam(String param){
        leagueParam = param;
    }

    public MediaItemViewFactory() {
        mCustomViewHolderCreators = new SparseArray<>();
        mCustomViewTypes = new ArrayList<>();
    }

    @Override
    public Bindable<MediaItem> createViewHolder(ViewGroup parent, int viewType, RecyclerView recyclerView) {
        Bindable<MediaItem> viewHolder = null;

        // A creator that returns null falls back to the built-in switch, where unknown types reach
        // the default media card.
        if (mCustomViewHolderCreators.get(viewType) != null) {
            viewHolder = mCustomViewHolderCreators.get(viewType).create(parent, viewType, recyclerView);
        }

        if (viewHolder == null) {
            switch (viewType) {
                case TYPE_INLINE_AD: {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_inline_ad, parent, false);
                    return new InlineAdViewHolder(view);
                }

                case TYPE_MEDIA:
                case TYPE_MEDIA_VIDEO:
                case TYPE_MEDIA_AUDIO:
                case TYPE_MEDIA_ARTICLE:
                case TYPE_MEDIA_PHOTO:
                // default sits among the listed media cases, so any type without its own case,
                // including injector types with no creator, gets the standard media card; the
                // cropped or uncropped layout follows the static USE_CROPPED_MEDIA_IMAGES flag at
                // creation time.
                default: {
                    View view = LayoutInflater.from(parent.getContext()).inflate(MediaRecyclerViewAdapter.USE_CROPPED_MEDIA_IMAGES ? R.layout.card_view_media : R.layout.card_view_media_no_crop, parent, false);
                    return new MediaRecyclerViewHolder(view, leagueParam);
                }

                case TYPE_MEDIA_SHORT:{
                    View view = LayoutInflater.from(parent.getContext()).inflate(MediaRecyclerViewAdapter.USE_CROPPED_MEDIA_IMAGES ? R.layout.card_view_media_short : R.layout.card_view_media_no_crop_short, parent, false);
                    return new MediaRecyclerViewHolder(view, leagueParam);
                }

                case TYPE_MEDIA_VIDEO_AUTOPLAY:{
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_video_autoplay, parent, false);
                    return new MediaVideoAutoPlayViewHolder(view);
                }

                case TYPE_NO_MEDIA: {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_activity_list_item_no_media, parent, false);
                    return new MediaRecyclerViewHolder(view, leagueParam);
                }
                case TYPE_MEDIA_LIST_HEADER:{
                    View view = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.media_list_header_item_with_action, parent, false);
                    return new MediaListHeaderViewHolder(view);
                }


            }
        }
        // Only reached with a non-null holder from a custom creator, since every switch branch
        // returns.
        return viewHolder;
    }

    @Override
    public int getItemViewType(MediaItem item) {
        // -1 means no type; injectors are asked in registration order and the first one returning
        // anything else wins.
        int viewType = -1;
        if (mCustomViewTypes.size() > 0) {
            for (CustomViewTypeInjector<MediaItem> injector : mCustomViewTypes) {
                if ((viewType = injector.getViewType(item)) != -1) {
                    break;
                }
            }
        }

        // Flags are checked in priority order, so an item that is both an inline ad and no-media
        // becomes TYPE_INLINE_AD; this branch yields only TYPE_INLINE_AD, TYPE_NO_MEDIA,
        // TYPE_MEDIA_LIST_HEADER, TYPE_MEDIA_VIDEO_AUTOPLAY or TYPE_MEDIA.
        if (viewType == -1) {
            if (item.isInlineAd) {
                viewType = TYPE_INLINE_AD;
            } else if (item.typeNoMedia) {
                viewType = TYPE_NO_MEDIA;
            }else if (item.isMediaListHeader) {
                viewType = TYPE_MEDIA_LIST_HEADER;
            }else if (item.isMediaAutoplayItem) {
                viewType = TYPE_MEDIA_VIDEO_AUTOPLAY;
            }
            else {
                viewType = TYPE_MEDIA;
            }
        }

        return viewType;
    }

    @Override
    public void registerCustomViewType(CustomViewTypeInjector<MediaItem> injector) {
        // Duplicates are not filtered, so the same injector added twice is asked twice.
        mCustomViewTypes.add(injector);
    }

    @Override
    public void putCustomViewHolderCreator(int viewType, ViewHolderCreator<MediaItem> creator) {
        // A later creator for the same view type replaces the earlier one.
        mCustomViewHolderCreators.put(viewType, creator);
    }
}
