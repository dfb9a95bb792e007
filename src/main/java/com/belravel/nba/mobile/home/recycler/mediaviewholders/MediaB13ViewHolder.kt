/*
 * Binds a card with one media item that can play video or audio inline in place of its image.
 * Before calling super.bind, it registers two actions: the start action swaps the image and its
 * overlays for the inline player container, and the pause action swaps them back. After
 * super.bind, it points the image's click at the inline video or audio action when the media type
 * and the card style allow it.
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

class MediaB13ViewHolder(itemView: View, miscDataProvider: MiscDataProvider?) : BaseMediaViewHolder(itemView, miscDataProvider) {
    override fun bind(card: ShadowCard) {
        setInlineMediaPlaybackPreAction {
            inlineMediaViewContainer?.show()
            mediaImage?.hide()
            mediaOverlayIcon?.hide()
            mediaReadOverlay?.hide()
            if (liveIndicatorEnabled) {
                mediaLiveIndicator?.hide()
            }
        }
        setInlineMediaPlaybackPauseAction {
            inlineMediaViewContainer?.hide()
            mediaImage?.show()
            mediaOverlayIcon?.show()
            // The read overlay comes back only when the config does not disable it.
            if (!Config.readMediaOverlayDisable) {
                mediaReadOverlay?.show()
            }
            if (liveIndicatorEnabled) {
                mediaLiveIndicator?.show()
            }
        }
        // setOnClickListener replaces any listener set during this call, so the inline actions
        // below win over the base click handling.
        super.bind(card)
        Card.getMediaItem(card)?.let {
            // If neither condition holds, the listener set by the base bind stays in place.
            if (it.type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled) {
                mediaImage?.setOnClickListener(inlineVideoAction)
            }
            if (it.type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled) {
                mediaImage?.setOnClickListener(inlineAudioAction)
            }
        }
    }
}
