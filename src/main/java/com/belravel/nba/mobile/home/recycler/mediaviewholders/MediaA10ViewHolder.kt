/*
 * Binds a media card through BaseMediaViewHolder. It first registers actions that swap the still
 * image and overlays for the inline player when playback starts, and swap them back on pause. For
 * video or audio items whose card style enables inline playback, it then sends image taps to the
 * matching inline action. A spacer shows only for carousel or grid cards, and the primary tint
 * colors restyle the media label.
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
import com.belravel.nba.mobileapp.R

class MediaA10ViewHolder constructor(itemView: View, provider: MiscDataProvider?) :  BaseMediaViewHolder(itemView, provider) {
    val spacer : View

    override val handlesOwnLayout = true

    init {
        spacer = itemView.findViewById(R.id.card_in_carousel_spacer)
    }

    override fun bind(card: ShadowCard) {
        // Both actions are set before super.bind(card), so they are already in place while the
        // base binding runs.
        setInlineMediaPlaybackPreAction {
            inlineMediaViewContainer?.show()
            mediaImage?.hide()
            mediaReadOverlay?.hide()
            if (liveIndicatorEnabled) {
                mediaLiveIndicator?.hide()
            }
        }

        setInlineMediaPlaybackPauseAction {
            inlineMediaViewContainer?.hide()
            mediaImage?.show()
            // On pause, the read overlay returns unless Config disables it, and the live indicator
            // returns only when it is enabled.
            if (!Config.readMediaOverlayDisable) {
                mediaReadOverlay?.show()
            }
            if (liveIndicatorEnabled) {
                mediaLiveIndicator?.show()
            }
        }

        super.bind(card)

        val mediaItem = card.mediaItem
        mediaItem?.apply {
            // For other item types, or when the style turns inline playback off, no image click
            // listener is set here.
            if (this.type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled) {
                mediaImage?.setOnClickListener (inlineVideoAction)
            }
            if (this.type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled) {
                mediaImage?.setOnClickListener(inlineAudioAction)
            }
        }

        if (card.cardType == Card.CardType.Carousel || card.cardType == Card.CardType.Grid) {
            spacer.visibility = View.VISIBLE
        } else {
            // GONE, not INVISIBLE, so the spacer takes no room outside carousels and grids.
            spacer.visibility = View.GONE
        }
    }

    override fun updateCardPrimaryTintColor(color:Int) {
        // The label background is rebuilt with the tint color passed as both color arguments.
        mediaLabel?.background = GradientDrawable().getStyledRectangleDrawable(
            color,
            color,
            1,
            5
        )
    }

    override fun updateCardPrimaryTintTextColor(color: Int) {
        mediaLabel?.setTextColor(color)
    }
}
