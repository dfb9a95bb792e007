/*
 * Adapter that keeps the factory's view types for the first few rows and turns every later non-ad
 * row into the short media card.
 */
package com.belravel.nba.mobile.home.recycler;

import com.belravel.common.android.model.MediaItem;

import java.util.ArrayList;

public class LaLigaMediaAdapter extends MediaRecyclerViewAdapter {

    private int mediaListSize = 0;

    @Override
    public ArrayList<MediaItem> getItems() {
        mediaListSize = super.getItems().size();
        return super.getItems();
    }

    @Override
    public int getItemViewType(int position) {
        // With exactly two items, positions 0 and 1 keep their factory types; otherwise positions
        // 0 to 2 do, so in a five-item list an article at position 3 becomes TYPE_MEDIA_SHORT
        // while an inline ad there stays TYPE_INLINE_AD.
        if(getItems().size() == 2){
            if(position > 1){
                return getMediaItemViewFactory().getItemViewType(getItems().get(position)) == MediaItemViewFactory.TYPE_INLINE_AD?MediaItemViewFactory.TYPE_INLINE_AD:MediaItemViewFactory.TYPE_MEDIA_SHORT;
            }else {
                return getMediaItemViewFactory().getItemViewType(getItems().get(position));
            }
        }else {
            if(position > 2){
                return getMediaItemViewFactory().getItemViewType(getItems().get(position)) == MediaItemViewFactory.TYPE_INLINE_AD?MediaItemViewFactory.TYPE_INLINE_AD:MediaItemViewFactory.TYPE_MEDIA_SHORT;
            }else {
                return getMediaItemViewFactory().getItemViewType(getItems().get(position));
            }
        }
    }

}
