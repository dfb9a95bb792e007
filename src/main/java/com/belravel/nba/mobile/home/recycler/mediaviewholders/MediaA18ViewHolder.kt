/*
 * Binds a media card whose text colours come only from its style. Missing style colours fall back
 * to white, with the date adjusted by UiUtils.updateAlpha. bind installs the pre-play and pause
 * callbacks before the base bind, then routes image clicks to inline video or audio when the item
 * type and style allow. It also swaps the overlay icon for audio and video items. It sets the
 * style colours next and applies the gradient last. Both colour update overrides are empty, so
 * calls to them change nothing here.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.graphics.Color
import android.view.View
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R

class MediaA18ViewHolder(
    itemView: View,
    provider: MiscDataProvider?
) : BaseMediaViewHolder(itemView, provider) {

    override fun bind(card: ShadowCard) {

        setInlineMediaPlaybackPreAction {
            inlineMediaViewContainer?.show()
            container?.hide()
            mediaReadOverlay?.hide()
            if (liveIndicatorEnabled) mediaLiveIndicator?.hide()
        }

        setInlineMediaPlaybackPauseAction {
            inlineMediaViewContainer?.hide()
            container?.show()
            if (!Config.readMediaOverlayDisable) mediaReadOverlay?.show()
            if (liveIndicatorEnabled) mediaLiveIndicator?.show()
        }

        super.bind(card)

        val item = Card.getMediaItem(card)

        // A null item skips click wiring and the icon swap. A type without inline support in the
        // style keeps the image's existing click listener.
        item?.run {
            when {
                type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled -> mediaImage?.setOnClickListener(
                    inlineVideoAction
                )
                type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled -> mediaImage?.setOnClickListener(
                    inlineAudioAction
                )
            }
            // Only audio and video items get an alternate overlay icon; other types leave the icon
            // as it was.
            mediaOverlayIcon?.let {
                when (type) {
                    MediaItem.Type.AUDIO -> it.setImageResource(R.drawable.audio_button_alt)
                    MediaItem.Type.VIDEO -> it.setImageResource(R.drawable.video_play_button_alt)
                    else -> {
                    }
                }
            }
        }

        setHardCodedTextColors(card.style)

        applyGradient()
    }

    /**
     * Each view takes its style colour when one is defined. Otherwise the title, share icon and
     * author are white, and the date is white passed through UiUtils.updateAlpha with 0.6. The
     * share icon always follows the title colour.
     */
    private fun setHardCodedTextColors(style: Style){
        if(style.hasSecondaryTextColor()){
            mediaDate?.setTextColor(style.getCardSecondaryTextColor(context))
        }
        else mediaDate?.setTextColor(UiUtils.updateAlpha(Color.WHITE, 0.6f))

        if(style.hasPrimaryTextColor()){
            mediaTitle?.setTextColor(style.getCardPrimaryTextColor(context))
            shareButton?.setColorFilter(style.getCardPrimaryTextColor(context))
        }
        else {
            mediaTitle?.setTextColor(Color.WHITE)
            shareButton?.setColorFilter(Color.WHITE)
        }

        // The author uses the tertiary style colour, a slot the A16 holder does not read.
        if(style.hasTertiaryTextColor()){
            mediaAuthor?.setTextColor(style.getCardTertiaryTextColor(context))
        }
        else mediaAuthor?.setTextColor(Color.WHITE)
    }

    //use style only
    override fun updateCardPrimaryTextColor(color: Int) { }

    //use style only
    override fun updateCardSecondaryTextColor(color: Int) { }
}
