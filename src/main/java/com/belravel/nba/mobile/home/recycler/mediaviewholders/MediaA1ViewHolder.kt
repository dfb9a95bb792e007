/*
 * Binds a media card for images, video or audio, with inline playback and a short-month date. On
 * each bind it first stores the callbacks that swap the preview image for the inline player and
 * back. It then runs the shared binding in BaseMediaViewHolder, formats the date and attaches an
 * inline click action for video or audio items.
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

/**
 * Media card (numbered "1") for images/video/audio.
 *
 * - image/video/audio card
 */
class MediaA1ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseMediaViewHolder(itemView, provider) {

    override fun bind(card: ShadowCard) {
        inlineMediaPlaybackPreAction = {
            // hide essential views
            inlineMediaViewContainer?.show()
            mediaImage?.hide()
            mediaReadOverlay?.hide()
            if (liveIndicatorEnabled) mediaLiveIndicator?.hide()
        }
        // Reverses the pre-playback callback. The read overlay returns only when
        // Config.readMediaOverlayDisable is false.
        inlineMediaPlaybackPauseAction = {
            // wrap up by showing essential views
            inlineMediaViewContainer?.hide()
            mediaImage?.show()
            if (!Config.readMediaOverlayDisable) mediaReadOverlay?.show()
            if (liveIndicatorEnabled) mediaLiveIndicator?.show()
        }
        super.bind(card)

        Card.getMediaItem(card)?.let {
            // Only a ParseException falls back to the raw date_string, so a bad date still shows
            // text instead of failing the bind.
            try {
                mediaDate?.text = DateFormatter.formatDate(it.dateObject, DateFormatter.DATE_FORMATTER_MONTH_SHORT)
            }
            catch (e: ParseException) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                mediaDate?.text = it.date_string
            }

            // A listener is attached only when the item type matches and the card style allows
            // inline playback; otherwise this code leaves mediaImage's listener as it is.
            if (it.type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled) mediaImage?.setOnClickListener(inlineVideoAction)
            if (it.type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled) mediaImage?.setOnClickListener(inlineAudioAction)
        }
    }
}
