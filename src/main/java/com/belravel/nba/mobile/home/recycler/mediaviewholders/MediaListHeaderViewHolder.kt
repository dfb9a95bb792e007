/*
 * Binds the up-next list's header row from a MediaItem. The heading always reads "Up Next". The
 * action text is shown, with a click handler, only when the item reports a header action. The
 * click does not clear anything itself: it posts a MediaQueueCacheClearEvent on the
 * "MEDIA_PLAYER_QUEUE_CLEAR" named RxBus instance.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import android.widget.TextView
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.recycler.Bindable
import com.belravel.common.android.util.RxBus
import com.belravel.nba.mobile.media.MediaQueueCacheClearEvent
import com.belravel.nba.mobileapp.R

/**
 * The header row of the up-next list: "Up Next", and for the queue's header a "Clear" action that
 * empties the media queue.
 */
class MediaListHeaderViewHolder(view: View) : Bindable<MediaItem>(view) {

    override fun bind(item: MediaItem) {
        itemView.findViewById<TextView>(R.id.mediaListHeaderText)?.setText(R.string.up_next)
        // If the layout has no action view, the bind stops once the heading is set.
        val action = itemView.findViewById<TextView>(R.id.mediaListActionText) ?: return
        if (item.hasHeaderAction) {
            action.visibility = View.VISIBLE
            action.setText(R.string.media_list_header_clear)
            action.setOnClickListener {
                RxBus.getNamedInstance("MEDIA_PLAYER_QUEUE_CLEAR").post(MediaQueueCacheClearEvent())
            }
        } else {
            action.visibility = View.GONE
            // Holders are recycled, so the listener left by an earlier header with an action is
            // removed as well as hidden.
            action.setOnClickListener(null)
        }
    }
}
