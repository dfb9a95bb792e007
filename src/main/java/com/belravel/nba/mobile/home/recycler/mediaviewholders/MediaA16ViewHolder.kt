/*
 * Binds a media card that has a highlight strip and text colours taken only from its style. Before
 * the base bind runs, it registers a pair of playback callbacks that swap the inline player for
 * the static card and back. For a video or audio item whose style allows inline playback, it
 * routes image clicks to that playback. After the base bind it applies the gradient and colours
 * each view from the style, falling back to white. Both colour update overrides are empty, so
 * calls to them change nothing here.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.graphics.Color
import android.view.View
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R

class MediaA16ViewHolder(
    itemView: View,
    provider: MiscDataProvider?
) : BaseMediaViewHolder(itemView, provider) {

    private val mediaHighlightView: View = itemView.findViewById(R.id.card_media_view)

    override fun bind(card: ShadowCard) {

        // The pre-play and pause actions mirror each other: what one hides the other shows again.
        // The exception is the read overlay, which returns on pause only when the config flag does
        // not disable it.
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

        // With no media item, the click wiring is skipped. A video item whose style lacks inline
        // video, or an item of any other type, keeps the image's existing click listener.
        item?.run {
            when {
                type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled -> mediaImage?.setOnClickListener(
                    inlineVideoAction
                )
                type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled -> mediaImage?.setOnClickListener(
                    inlineAudioAction
                )
            }
        }

        applyGradient()

        setHardCodedTextColors(card.style)
    }

    /**
     * Each view takes its style colour when one is defined and white otherwise, so a style with no
     * colours gives a white highlight background, date, title and share icon. The share icon is
     * always tinted with the title's colour.
     */
    private fun setHardCodedTextColors(style: Style) {
        if (style.hasCardPrimaryTintColor) {
            mediaHighlightView.setBackgroundColor(style.getCardPrimaryTintColor(context))
        }
        else mediaHighlightView.setBackgroundColor(Color.WHITE)

        if(style.hasSecondaryTextColor()){
            mediaDate?.setTextColor(style.getCardSecondaryTextColor(context))
        }
        else mediaDate?.setTextColor(Color.WHITE)

        if(style.hasPrimaryTextColor()){
            mediaTitle?.setTextColor(style.getCardPrimaryTextColor(context))
            shareButton?.setColorFilter(style.getCardPrimaryTextColor(context))
        }
        else {
            mediaTitle?.setTextColor(Color.WHITE)
            shareButton?.setColorFilter(Color.WHITE)
        }
    }

    //use style only
    override fun updateCardPrimaryTextColor(color: Int) { }

    //use style only
    override fun updateCardSecondaryTextColor(color: Int) { }
}
