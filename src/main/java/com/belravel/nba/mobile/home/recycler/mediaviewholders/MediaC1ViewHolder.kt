/*
 * Binds a media card whose title, date and share icon stay white over the image, with a decorator
 * view tinted by the card's primary tint. bind installs inline playback callbacks that swap the
 * whole content container for the player, calls super.bind, forces the white colors, then sets
 * inline video or audio click actions. Card corners come from updateBackgroundAndBorderColor,
 * which ignores the colors passed to it.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.cardview.widget.CardView
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R

class MediaC1ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseMediaViewHolder(itemView, provider) {
    private val playerDecorator: View = itemView.findViewById(R.id.card_player_decorator)

    override fun bind(card: ShadowCard) {
        // Playback hides the entire content container, not just the image. The pause action
        // restores it last, after the read overlay (unless Config.readMediaOverlayDisable is set)
        // and the live indicator.
        inlineMediaPlaybackPreAction = {
            container?.hide()
            inlineMediaViewContainer?.show()
            mediaReadOverlay?.hide()

            if (liveIndicatorEnabled) { mediaLiveIndicator?.hide() }
        }
        inlineMediaPlaybackPauseAction = {
            inlineMediaViewContainer?.hide()

            if (!Config.readMediaOverlayDisable) {
                mediaReadOverlay?.show()
            }

            if (liveIndicatorEnabled) { mediaLiveIndicator?.show() }

            container?.show()
        }
        super.bind(card)

        // Runs after super.bind, so the white colors override whatever that call applied.
        setHardCodedTextColors()
        updateMediaLabels(card.style.largeMediaTypeIndicatorEnabled)

        Card.getMediaItem(card)?.let { mediaItem ->
            //set inline video if applicable
            if (mediaItem.type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled) {
                mediaImage?.setOnClickListener(inlineVideoAction)
            }

            //set inline audio if applicable
            if (mediaItem.type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled) {
                mediaImage?.setOnClickListener(inlineAudioAction)
            }
        }
    }

    override fun updateBackgroundAndBorderColor(cardBGColor: Int, borderColor: Int, topLeftBorderRadius: Int, topRightBorderRadius: Int, bottomRightBorderRadius: Int, bottomLeftBorderRadius: Int) {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        // cornerRadii takes x and y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so each value is repeated to get circular corners; for example, a top-left
        // of 8 gives 8f, 8f.
        gradientDrawable.cornerRadii = floatArrayOf(
            topLeftBorderRadius.toFloat(), topLeftBorderRadius.toFloat(),
            topRightBorderRadius.toFloat(), topRightBorderRadius.toFloat(),
            bottomRightBorderRadius.toFloat(), bottomRightBorderRadius.toFloat(),
            bottomLeftBorderRadius.toFloat(), bottomLeftBorderRadius.toFloat()
        )
        // itemView must be a CardView or the cast throws. Its own corner radius uses only the
        // top-left value, converted from dp to pixels.
        container?.background = gradientDrawable
        (itemView as CardView).radius = UiUtils.dpToPixels(topLeftBorderRadius).toFloat()
    }

    /**
     * The primary and secondary text color hooks stay empty because the title and date are held
     * white by setHardCodedTextColors.
     */
    override fun updateCardPrimaryTextColor(primaryTextColor: Int) {
    }

    override fun updateCardPrimaryTintColor(primaryTintColor: Int) {
        playerDecorator.setBackgroundColor(primaryTintColor)
    }

    override fun updateCardSecondaryTextColor(secondaryTextColor: Int) {
    }


    fun setHardCodedTextColors() {
        mediaTitle?.setTextColor(Color.WHITE)
        mediaDate?.setTextColor(Color.WHITE)
        shareButton?.setColorFilter(Color.WHITE)
    }

}
