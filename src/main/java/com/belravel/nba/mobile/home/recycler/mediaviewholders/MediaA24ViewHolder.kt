/*
 * Binds a media card whose text sits in a detail container, with white text and rounded corners
 * drawn on that container. Bind stores inline playback callbacks that hide the detail container
 * and read overlay while the player shows and restore them on pause. It then runs the base
 * binding, forces white text, updates the media labels from the style's large indicator flag and
 * attaches inline video or audio click actions. Overriding updateCardPrimaryTextColor with an
 * empty body keeps that hook from replacing the white text.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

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

/**
 * Media card (numbered "24") for images/video/audio.
 *
 * - image/video/audio card
 */
class MediaA24ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseMediaViewHolder(itemView, provider) {

    // Can use mediaTitle, mediaDate, mediaImage as usual
    private val detailContainer: ViewGroup? = itemView.findViewById(R.id.media_detail_container)

    override fun bind(card: ShadowCard) {
        inlineMediaPlaybackPreAction = {
            // hide essential views
            detailContainer?.hide()
            mediaReadOverlay?.hide()

            // turn on our important views
            inlineMediaViewContainer?.show()
        }
        inlineMediaPlaybackPauseAction = {
            // wrap up by showing essential views
            inlineMediaViewContainer?.hide()
            detailContainer?.show()
            if (!Config.readMediaOverlayDisable) mediaReadOverlay?.show()
        }
        super.bind(card)
        // Runs after super.bind, so white is the last text colour applied during bind.
        setHardCodedTextColors()
        updateMediaLabels(card.style.largeMediaTypeIndicatorEnabled)
        Card.getMediaItem(card)?.let {
            // Inline click actions are attached only when both the item type and the matching
            // style flag allow them.
            if (it.type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled) mediaImage?.setOnClickListener(inlineVideoAction)
            if (it.type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled) mediaImage?.setOnClickListener(inlineAudioAction)
        }
    }

    override fun updateBackgroundAndBorderColor(
            cardBGColor: Int,
            cardBorderColor: Int,
            topLeftBorderRadius: Int,
            topRightBorderRadius: Int,
            bottomRightBorderRadius: Int,
            bottomLeftBorderRadius: Int,
    ) {
        // corners are applied to the detail container rather than the whole card
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // GradientDrawable takes an x and a y radius for each corner, clockwise from top-left.
            // So radii 8, 8, 4, 4 become 8,8,8,8,4,4,4,4.
            cornerRadii = floatArrayOf(
                    topLeftBorderRadius.toFloat(), topLeftBorderRadius.toFloat(),
                    topRightBorderRadius.toFloat(), topRightBorderRadius.toFloat(),
                    bottomRightBorderRadius.toFloat(), bottomRightBorderRadius.toFloat(),
                    bottomLeftBorderRadius.toFloat(), bottomLeftBorderRadius.toFloat()
            )
        }
        // Only the detail container gets the rounded drawable. The CardView radius below uses the
        // top-left value alone, converted with UiUtils.dpToPixels, and the cast fails unless
        // itemView is a CardView.
        detailContainer?.background = drawable
        (itemView as CardView).radius = UiUtils.dpToPixels(topLeftBorderRadius).toFloat()
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        // purposely blank; this viewholder is hardcoded so disabling more dynamic ways of customizing text color
    }

    /**
     * Sets the title and date text to white and tints the share icon white through a colour
     * filter.
     */
    fun setHardCodedTextColors() {
        mediaTitle?.setTextColor(Color.WHITE)
        mediaDate?.setTextColor(Color.WHITE)
        shareButton?.setColorFilter(Color.WHITE)
    }
}
