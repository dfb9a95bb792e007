/*
 * Binds a MediaItem into a recycled video card by setting its accessibility text, title,
 * thumbnail, playing-next indicator and duration, and starts a read-status task for the item.
 * Clicks are not handled here. The options button posts a MediaOptionClickEvent to the bus named
 * MEDIA_PLAYER_OPTIONS. A card tap records an analytics click and then posts a VideoClickedEvent
 * to VIDEO_Q_BUS. Views are looked up by id on every bind, and each visibility is set in both
 * branches, so a recycled card keeps no state from its previous item.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.recycler.Bindable
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.RxBus
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView
import com.belravel.nba.mobile.home.recycler.IsItemReadTask
import com.belravel.nba.mobile.media.MediaIconFactory
import com.belravel.nba.mobile.media.MediaOptionClickEvent
import com.belravel.nba.mobile.media.VideoClickedEvent
import com.belravel.nba.mobileapp.R

class MediaVideoAutoPlayViewHolder(view: View) : Bindable<MediaItem>(view) {
    override fun bind(mediaItem: MediaItem?) {
        // A null item leaves the card exactly as the previous bind left it.
        if(mediaItem != null) {
            // The parts are joined by single spaces. For example, a playing-next item titled
            // Highlights reads as the up-next string, then the list-item string, then Highlights.
            val accessibilityString = if(mediaItem.isPlayingNext) {
                itemView.context.getString(R.string.up_next) + " " + itemView.context.getString(R.string.acc_media_list_item) + " " + mediaItem.title
            } else {
                itemView.context.getString(R.string.acc_media_list_item) + " " + mediaItem.title
            }
            itemView.findViewById<View>(R.id.card_parent_container).contentDescription = accessibilityString

            itemView.findViewById<FontTextView>(R.id.media_card_title).text =  mediaItem.title
            // An empty URL falls back to a generic bitmap chosen by media type, so the image view
            // is reassigned on every non-null bind.
            if(mediaItem.fullImageUrl.isNotEmpty()) {
                Picasso.get().load(mediaItem.fullImageUrl).into(itemView.findViewById<ImageView>(R.id.media_card_image))
            } else {
                itemView.findViewById<ImageView>(R.id.media_card_image).setImageBitmap(MediaIconFactory.getGenericBitmap(itemView.context, mediaItem.type))
            }
            if (!mediaItem.live_event) {
                // The id is preferred over groupId. If both are empty, no read-status task runs,
                // and live events never start one.
                val mediaId = if (TextUtils.isEmpty(mediaItem.id)) {
                    if (TextUtils.isEmpty(mediaItem.groupId)) {
                        null
                    } else {
                        mediaItem.groupId
                    }
                }
                else {
                    mediaItem.id
                }
                if (mediaId != null) {
                    IsItemReadTask(null, itemView.context).execute(mediaId)
                }
            }

            if(mediaItem.isPlayingNext) {
                itemView.findViewById<View>(R.id.media_card_video_playing_indicator).show()

                // Duration is shown whenever durationMillis is non-zero, whether or not the item
                // is playing next; zero hides the label.
                if(mediaItem.durationMillis != 0L) {
                    itemView.findViewById<FontTextView>(R.id.media_card_duration).text = mediaItem.formattedMediaDuration
                    itemView.findViewById<View>(R.id.media_card_duration).show()
                } else {
                    itemView.findViewById<View>(R.id.media_card_duration).hide()
                }

            } else {
                itemView.findViewById<View>(R.id.media_card_video_playing_indicator).hide()
                if(mediaItem.durationMillis != 0L) {
                    itemView.findViewById<FontTextView>(R.id.media_card_duration).text = mediaItem.formattedMediaDuration
                    itemView.findViewById<View>(R.id.media_card_duration).show()
                } else {
                    itemView.findViewById<View>(R.id.media_card_duration).hide()
                }
            }

            val itemOptionsContentDescription: String =
                itemView.context.getString(R.string.acc_media_list_options_button) + " " + mediaItem.title

            itemView.findViewById<View>(R.id.ellipsisButton).contentDescription = itemOptionsContentDescription
            // The listener captures this bind's mediaItem, so the event carries whichever item the
            // card last showed.
            itemView.findViewById<View>(R.id.ellipsisButton).setOnClickListener {
                RxBus.getNamedInstance("MEDIA_PLAYER_OPTIONS").post(
                    MediaOptionClickEvent(mediaItem))
            }

            // The holder is captured so that adapterPosition is read when the card is tapped, not
            // when it is bound. The cast below requires the item layout root to be an
            // AnalyticsReportingCardView; any other root throws ClassCastException.
            val holder = this
            (itemView as AnalyticsReportingCardView).addOnClickAction {
                // The analytics click is registered before the bus event is posted.
                AnalyticsManager.registerMediaItemClickEvent(mediaItem.resourceMajor, mediaItem.resourceMinor, mediaItem.id, null)
                RxBus.getNamedInstance("VIDEO_Q_BUS").post(
                    VideoClickedEvent(mediaItem, holder.adapterPosition))
            }
        }
    }
}
