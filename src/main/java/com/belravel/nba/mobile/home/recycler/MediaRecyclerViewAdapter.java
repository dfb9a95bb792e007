/*
 * Holds the list of media items shown in a RecyclerView and delegates view types and holder
 * creation to the shared MediaItemViewFactory. Item lists pass through an optional static collator
 * before they are stored, and binding adds a system-share action for holders that expose a share
 * button.
 */
package com.belravel.nba.mobile.home.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.recycler.Bindable;
import com.belravel.common.android.ui.recycler.ShareButtonClick;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.media.list.MediaRow;
import com.belravel.nba.mobile.social.ShareLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaRecyclerViewAdapter extends RecyclerView.Adapter<Bindable<MediaItem>> {

    public static boolean USE_CROPPED_MEDIA_IMAGES = false;
    private String leagueParam;

    public interface MediaListCoallator{
        List<MediaItem> coallateList(List<MediaItem> mediaItemList);
    }

    /**
     * Static, so one collator set via setMediaListCoallator applies to every adapter's later
     * setItems calls.
     */
    private static MediaListCoallator coallator;

    private ArrayList<MediaItem> mItems;
    private MediaItemViewFactory mMediaItemViewFactory;
    private RecyclerView mRecyclerView;

    public MediaRecyclerViewAdapter() {
        this(null);
    }

    public MediaRecyclerViewAdapter(String league){
        mItems = new ArrayList<>();
        mMediaItemViewFactory = MediaItemViewFactory.getInstance();
        leagueParam = league;
        // A null league leaves the shared factory's previous league in place.
        if(leagueParam!=null && mMediaItemViewFactory!=null) {
            mMediaItemViewFactory.setLeagueParam(league);
        }
    }

    /**
     * Replaces the contents without notifying the RecyclerView, so callers trigger the refresh
     * themselves.
     */
    public void setItems(List<MediaItem> items) {
        mItems.clear();
        if (coallator != null) {
            mItems.addAll(coallator.coallateList(items));
        } else {
            mItems.addAll(items);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Stored so the factory can pass the RecyclerView on to custom view holder creators.
        mRecyclerView = recyclerView;
    }

    public void setItems(MediaItem[] items) {
        setItems(Arrays.asList(items));
    }

    public void setItems(MediaRow[] items) {
        mItems.clear();
        ArrayList<MediaItem> itemList = new ArrayList<>();
        // Rows with an item keep it, marking it no-media when the row is NO_MEDIA; item-less
        // NO_MEDIA rows get a blank placeholder item and other item-less rows are dropped, so rows
        // [A, empty NO_MEDIA, empty MEDIA] yield [A, placeholder].
        for (MediaRow row : items) {
            if (row.item != null) {
                itemList.add(row.item);
                if (row.type == MediaRow.Type.NO_MEDIA) {
                    row.item.typeNoMedia = true;
                }
            } else if (row.type == MediaRow.Type.NO_MEDIA) {
                MediaItem item = new MediaItem(new Node());
                item.typeNoMedia = true;
                itemList.add(item);
            }
        }
        if (coallator != null) {
            mItems.addAll(coallator.coallateList(itemList));
        } else {
            mItems.addAll(itemList);
        }
    }

    @Override
    public Bindable<MediaItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        return mMediaItemViewFactory.createViewHolder(parent, viewType, mRecyclerView);
    }

    @Override
    public void onBindViewHolder(Bindable<MediaItem> viewHolder, int position) {
        final MediaItem item = mItems.get(position);
        viewHolder.bind(item);
        if (viewHolder instanceof ShareButtonClick) {
            ((ShareButtonClick) viewHolder).addOnShareClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getContext() instanceof YinzActivity) {
                        ShareLauncher launcher = new ShareLauncher((YinzActivity) v.getContext(), item.getResourceMajor(), item.getResourceMinor());
                        launcher.setShareData(item);
                        launcher.systemShare();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mMediaItemViewFactory.getItemViewType(mItems.get(position));
    }

    public static void setMediaListCoallator(MediaListCoallator coallator) {
        MediaRecyclerViewAdapter.coallator = coallator;
    }

    public ArrayList<MediaItem> getItems() {
        // Returns the live list, so edits to it change the adapter's data directly.
        return mItems;
    }

    public MediaItemViewFactory getMediaItemViewFactory() {
        return mMediaItemViewFactory;
    }
}
