/*
 * Binds a single-media card on top of the base media binding. It adds inline playback view
 * swapping, a short-month date and image taps that start inline video or audio. bind first
 * registers the playback pre and pause actions, then runs the base binding, then sets the date
 * text and click listeners. Because they run after super.bind, this text and these listeners
 * replace any the base set on the same views.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View

import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config

import java.text.ParseException

class MediaA15ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseMediaViewHolder(itemView, provider) {

    override fun bind(card: ShadowCard) {
        // When inline playback starts, the player container replaces the thumbnail, and the read
        // overlay and live badge (if enabled) are hidden.
        setInlineMediaPlaybackPreAction {
            inlineMediaViewContainer?.show()
            mediaImage?.hide()
            mediaReadOverlay?.hide()
            if (liveIndicatorEnabled) mediaLiveIndicator?.hide()
        }
        // On pause the thumbnail comes back. The read overlay returns only when config does not
        // disable it.
        setInlineMediaPlaybackPauseAction {
            inlineMediaViewContainer?.hide()
            mediaImage?.show()
            if (!Config.readMediaOverlayDisable) mediaReadOverlay?.show()
            if (liveIndicatorEnabled) mediaLiveIndicator?.show()
        }

        super.bind(card)
        val mediaItem = Card.getMediaItem(card)
        mediaItem?.let {
            try {
                // A ParseException is logged, and the raw date_string is shown instead.
                mediaDate?.text = DateFormatter.formatDate(mediaItem.dateObject, DateFormatter.DATE_FORMATTER_MONTH_SHORT)
            } catch (e: ParseException) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                mediaDate?.text = mediaItem.date_string
            }

            // Inline listeners attach only for a matching type whose style flag is on. In any
            // other case no listener is set here.
            if (mediaItem.type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled) {
                mediaImage?.setOnClickListener(inlineVideoAction)
            }
            if (mediaItem.type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled) {
                mediaImage?.setOnClickListener(inlineAudioAction)
            }

        }
    }

    /**
     * Delegates unchanged to the base implementation.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
    }
}
