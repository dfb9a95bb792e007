/*
 * Binds an inline-playable media card. It registers start and pause lambdas before the base
 * binding so the player container and the still image, overlay icon and read overlay swap
 * visibility. After binding, it sets the image click to inline video or audio playback when the
 * style allows it. The secondary text color is also applied to mediaDate, and the tertiary color
 * is ignored.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config

class MediaB2ViewHolder(itemView: View, provider: MiscDataProvider?) :
    BaseMediaViewHolder(itemView, provider) {

    override fun bind(card: ShadowCard) {
        // Set the inline media player lambdas
        setInlineMediaPlaybackPreAction {
            inlineMediaViewContainer?.show()
            mediaImage?.hide()
            mediaOverlayIcon?.hide()
            mediaReadOverlay?.hide()

            // The live indicator is only toggled when it is enabled for this holder.
            if (liveIndicatorEnabled)
                mediaLiveIndicator?.hide()
        }

        setInlineMediaPlaybackPauseAction {
            inlineMediaViewContainer?.hide()
            mediaImage?.show()
            mediaOverlayIcon?.show()
            if (!Config.readMediaOverlayDisable)
                mediaReadOverlay?.show()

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
        }
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        // The base handling runs first, then the same color is extended to the date.
        super.updateCardSecondaryTextColor(color)
        mediaDate?.setTextColor(color)
    }

    /**
     * Empty override: this holder does not apply the tertiary color.
     */
    override fun updateCardTertiaryTextColor(color: Int) {
        // Nothing
    }
}
