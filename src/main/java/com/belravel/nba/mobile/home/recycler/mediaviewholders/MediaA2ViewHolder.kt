/*
 * Binds a media card for images, video or audio, and restyles its media label from the card's tint
 * colours; the class is open for subclassing. Bind stores callbacks that show the inline player in
 * place of the preview image and restore the image on pause. It then runs the base binding and
 * attaches inline video or audio click actions when the card style allows them.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.graphics.drawable.GradientDrawable
import android.view.View

import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config

/**
 * Media card (numbered "2") for images/video/audio.
 *
 * - image/video/audio card
 */
open class MediaA2ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseMediaViewHolder(itemView, provider) {

    override fun bind(card: ShadowCard) {
        inlineMediaPlaybackPreAction = {
            // hide essential views
            inlineMediaViewContainer?.show()
            mediaImage?.hide()
            mediaReadOverlay?.hide()
            if (liveIndicatorEnabled) mediaLiveIndicator?.hide()
        }
        // Reverses the pre-playback callback. The live indicator is touched only when
        // liveIndicatorEnabled is true, and the read overlay returns only if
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
            if (it.type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled) mediaImage?.setOnClickListener(inlineVideoAction)
            if (it.type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled) mediaImage?.setOnClickListener(inlineAudioAction)
        }
    }

    /**
     * Builds a new GradientDrawable for the label background on each call, passing the tint for
     * both colour arguments along with the fixed values 1 and 5.
     */
    override fun updateCardPrimaryTintColor(color: Int) {
        mediaLabel?.background = GradientDrawable().getStyledRectangleDrawable(
            color,
            color,
            1,
            5
        )
    }

    /**
     * The tint text colour is applied to mediaLabel only.
     */
    override fun updateCardPrimaryTintTextColor(color: Int) {
        mediaLabel?.setTextColor(color)
    }
}
