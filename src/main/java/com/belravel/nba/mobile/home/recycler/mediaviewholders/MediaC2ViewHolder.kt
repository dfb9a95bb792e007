/*
 * Binds a media card with no decorator view, where the title, date, media label and share icon are
 * all forced white. bind installs inline playback callbacks that swap the content container for
 * the player, calls super.bind, applies the white colors, then wires inline video or audio clicks
 * on the image. Corner shaping in updateBackgroundAndBorderColor ignores the background and border
 * colors passed to it.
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

class MediaC2ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseMediaViewHolder(itemView, provider) {

    override fun bind(card: ShadowCard) {
        inlineMediaPlaybackPreAction = {
            container?.hide()
            inlineMediaViewContainer?.show()
            mediaReadOverlay?.hide()

            if (liveIndicatorEnabled) { mediaLiveIndicator?.hide() }
        }
        // Pause restores the container before the read overlay, which reappears only when
        // Config.readMediaOverlayDisable is false.
        inlineMediaPlaybackPauseAction = {
            inlineMediaViewContainer?.hide()

            if (liveIndicatorEnabled) { mediaLiveIndicator?.show() }

            container?.show()

            if (!Config.readMediaOverlayDisable) {
                mediaReadOverlay?.show()
            }

        }
        super.bind(card)

        // Called after super.bind so these white colors win over anything that call set.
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

    /**
     * Left empty; the title keeps the white set in setHardCodedTextColors.
     */
    override fun updateCardPrimaryTextColor(primaryTextColor: Int) {
    }

    override fun updateBackgroundAndBorderColor(cardBGColor: Int, borderColor: Int, topLeftBorderRadius: Int, topRightBorderRadius: Int, bottomRightBorderRadius: Int, bottomLeftBorderRadius: Int) {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        // Radii are x/y pairs per corner, clockwise from top-left. The CardView below takes only
        // the top-left value converted from dp, and itemView must be a CardView or the cast
        // throws.
        gradientDrawable.cornerRadii = floatArrayOf(
            topLeftBorderRadius.toFloat(), topLeftBorderRadius.toFloat(),
            topRightBorderRadius.toFloat(), topRightBorderRadius.toFloat(),
            bottomRightBorderRadius.toFloat(), bottomRightBorderRadius.toFloat(),
            bottomLeftBorderRadius.toFloat(), bottomLeftBorderRadius.toFloat()
        )
        container?.background = gradientDrawable
        (itemView as CardView).radius = UiUtils.dpToPixels(topLeftBorderRadius).toFloat()
    }


    fun setHardCodedTextColors() {
        mediaTitle?.setTextColor(Color.WHITE)
        mediaDate?.setTextColor(Color.WHITE)
        mediaLabel?.setTextColor(Color.WHITE)
        shareButton?.setColorFilter(Color.WHITE)
    }
}
