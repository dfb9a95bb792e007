/*
 * Binds a media card whose gradient background image fades from transparent into the card's
 * background color. Bind registers playback actions that swap the base container for the inline
 * player and back, then runs the base binding and paints the gradient. It then wires inline video
 * or audio clicks and ends with updateStyling on the card's style. The primary tint color styles
 * the media label's box, and the tint text color styles its text.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R

class MediaC4ViewHolder(view: View, provider: MiscDataProvider?) : BaseMediaViewHolder(view, provider) {

    override fun bind(card: ShadowCard) {
        setInlineMediaPlaybackPreAction {
            container?.hide()
            inlineMediaViewContainer?.show()
            mediaReadOverlay?.hide()
            if (liveIndicatorEnabled) {
                mediaLiveIndicator?.hide()
            }
        }
        setInlineMediaPlaybackPauseAction {
            inlineMediaViewContainer?.hide()
            container?.show()
            if (!Config.readMediaOverlayDisable) {
                mediaReadOverlay?.show()
            }
            if (liveIndicatorEnabled) {
                mediaLiveIndicator?.show()
            }
        }
        super.bind(card)
        // Recomputed on every bind because the gradient's end color comes from the card style.
        applyBGGradient(card.style.getCardBGColor(context))

        val mediaItem = Card.getMediaItem(card)
        mediaItem?.also {
            if(mediaItem.type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled) {
                mediaImage?.setOnClickListener(inlineVideoAction)
            }
            if(mediaItem.type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled) {
                mediaImage?.setOnClickListener(inlineAudioAction)
            }
        }

        updateStyling(card.style)

    }

    /**
     * With stops at .3 and .9, the top 30% of the image is transparent, the color blends between
     * 30% and 90% of the height, and the bottom 10% is solid cardColor.
     */
    private fun applyBGGradient(@ColorInt cardColor: Int) {
        // Looked up on every call; without a gradientBackground view the drawable is built but
        // never attached.
        val bgImage: ImageView? = itemView.findViewById(R.id.gradientBackground)
        val colors = intArrayOf(Color.TRANSPARENT, cardColor)
        GradientDrawable().apply {
            mutate() // don't mutate settings for other possible usage
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            setColors(colors,
                floatArrayOf(.3f,.9f))
            bgImage?.background = this
        }
    }

    override fun updateCardPrimaryTintColor(@ColorInt color: Int) {
        // Fill and border use the same color, so the 1dp border blends into the label's box with
        // its 4dp corners.
        mediaLabel?.background = GradientDrawable().getStyledRectangleDrawable(color, color, borderWidthInDp = 1, cornerRadiusInDp = 4)
    }

    override fun updateCardPrimaryTintTextColor(@ColorInt color: Int) {
        mediaLabel?.setTextColor(color)
    }

}
