/*
 * Binds a card with one media item that has inline playback, alternate overlay icons for audio and
 * video, and its own text colors. The playback start and pause actions, registered before
 * super.bind, swap the image and its overlays with the inline container. They also toggle the
 * duration text when it is enabled. After the base bind, the image click is redirected to the
 * inline action when the media type and style allow it, and the overlay icon is replaced for audio
 * and video.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R

/**
 * Corresponds to Style B Type 19 ViewType
 *
 * Media view holder that uses the alternate audio and video overlay icons
 */
class MediaB19ViewHolder(itemView: View,
                         miscDataProvider: MiscDataProvider?) : BaseMediaViewHolder(itemView, miscDataProvider) {


    override fun bind(card: ShadowCard) {
        setInlineMediaPlaybackPreAction {
            inlineMediaViewContainer?.show()
            mediaImage?.hide()
            mediaOverlayIcon?.hide()
            mediaReadOverlay?.hide()
            // The duration text is hidden only when it is enabled for this card, so a disabled
            // duration is never shown by the pause action.
            if (durationTextEnabled) {
                mediaDuration?.hide()
            }
            if (liveIndicatorEnabled) {
                mediaLiveIndicator?.hide()
            }
        }
        setInlineMediaPlaybackPauseAction {
            inlineMediaViewContainer?.hide()
            mediaImage?.show()
            mediaOverlayIcon?.show()
            // The read overlay is restored only when the config does not disable it.
            if (!Config.readMediaOverlayDisable) {
                mediaReadOverlay?.show()
            }
            if (durationTextEnabled) {
                mediaDuration?.show()
            }
            if (liveIndicatorEnabled) {
                mediaLiveIndicator?.show()
            }
        }

        // Click listeners and icons set after this call override those from the base bind.
        super.bind(card)
        Card.getMediaItem(card)?.let {
            if (it.type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled) {
                mediaImage?.setOnClickListener(inlineVideoAction)
            }
            if (it.type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled) {
                mediaImage?.setOnClickListener(inlineAudioAction)
            }
            // For any type other than audio or video, the overlay icon keeps whatever the base
            // bind set.
            when(it.type) {
                MediaItem.Type.AUDIO -> {
                    mediaOverlayIcon?.setImageResource(R.drawable.audio_button_alt)
                }
                MediaItem.Type.VIDEO -> {
                    mediaOverlayIcon?.setImageResource(R.drawable.video_play_button_alt)
                }
                else -> {}
            }
        }
    }

    /**
     * The empty body skips the base handling, so primary text color changes have no effect on this
     * card.
     */
    override fun updateCardPrimaryTextColor(textColor: Int) {}

    /**
     * super is not called, so the media title is the only view that takes the secondary color.
     */
    override fun updateCardSecondaryTextColor(textColor: Int) {
        mediaTitle?.setTextColor(textColor)
    }
}
