/*
 * Binds a media card that can play video or audio inline inside inlineMediaViewContainer. Before
 * the base binding runs, it registers two lambdas: one for playback start and one for pause.
 * Together they swap the still image, overlay icon, read overlay, duration and live indicator with
 * the player container. After binding, it wires a click on the image to start inline playback when
 * the card style allows it. It also picks the overlay icon by media type.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R

class MediaB20ViewHolder(itemView: View, provider: MiscDataProvider?) :
    BaseMediaViewHolder(itemView, provider) {

    override fun bind(card: ShadowCard) {
        // Set the inline media player lambdas
        setInlineMediaPlaybackPreAction {
            inlineMediaViewContainer?.show()
            mediaImage?.hide()
            mediaOverlayIcon?.hide()
            mediaReadOverlay?.hide()

            // Duration and live indicator are only touched when their flags are on, so a disabled
            // view is left as it was.
            if (durationTextEnabled)
                mediaDuration?.hide()

            if (liveIndicatorEnabled)
                mediaLiveIndicator?.hide()
        }

        setInlineMediaPlaybackPauseAction {
            inlineMediaViewContainer?.hide()
            mediaImage?.show()
            mediaOverlayIcon?.show()
            // The read overlay comes back on pause only if config does not disable it.
            if (!Config.readMediaOverlayDisable)
                mediaReadOverlay?.show()

            if (durationTextEnabled)
                mediaDuration?.show()

            if (liveIndicatorEnabled)
                mediaLiveIndicator?.show()
        }

        super.bind(card)

        card.getMediaItem()?.let { item ->
            // Set Clickable appropriately
            if (item.type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled) {
                mediaImage?.setOnClickListener(inlineVideoAction)
            }

            if (item.type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled) {
                mediaImage?.setOnClickListener(inlineAudioAction)
            }

            mediaOverlayIcon?.let {
                // Any other media type leaves the icon image unchanged.
                when (item.type) {
                    MediaItem.Type.AUDIO -> it.setImageResource(R.drawable.audio_button_alt)
                    MediaItem.Type.VIDEO -> it.setImageResource(R.drawable.video_play_button_alt)
                    else -> Unit
                }
            }
        }
    }
}
