/*
 * Binds a media card whose detail text sits over the image, with the title, date and share icon
 * forced to white. Bind first registers the show/hide actions for inline playback, then runs the
 * base binding. It then applies the gradient, the white colors and the media labels. Finally it
 * points the image click at inline video or audio playback when the card's style allows it.
 * Starting playback swaps the detail container for the inline player view, and pausing swaps them
 * back and restores the read overlay and live indicator as configured.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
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
 * View holder for C3 media cards.
 */
open class MediaC3ViewHolder(view: View, provider: MiscDataProvider?) : BaseMediaViewHolder(view, provider) {

    /**
     * Nullable: when the layout has no media_detail_container, the playback actions and the
     * background styling skip it.
     */
    private val detailContainer: ViewGroup? = view.findViewById(R.id.media_detail_container)

    override fun bind(card: ShadowCard) {
        setInlineMediaPlaybackPreAction {
            detailContainer?.hide()
            inlineMediaViewContainer?.show()
            mediaReadOverlay?.hide()
            if (liveIndicatorEnabled) {
                mediaLiveIndicator?.hide()
            }
        }
        setInlineMediaPlaybackPauseAction {
            inlineMediaViewContainer?.hide()
            detailContainer?.show()
            if (!Config.readMediaOverlayDisable) {
                mediaReadOverlay?.show()
            }
            if (liveIndicatorEnabled) {
                mediaLiveIndicator?.show()
            }
        }
        super.bind(card)
        // These run after super.bind, so the white from setHardCodedTextColors replaces any text
        // colors the base binding applied to title, date and share icon.
        applyGradient()
        setHardCodedTextColors()
        updateMediaLabels(card.style.largeMediaTypeIndicatorEnabled)
        val mediaItem = Card.getMediaItem(card)
        mediaItem?.also {
            // A media item is either VIDEO or AUDIO, so at most one listener is set here; for
            // other types, or when inline playback is off in the style, the image keeps whatever
            // click listener it already had.
            if(mediaItem.type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled) {
                mediaImage?.setOnClickListener(inlineVideoAction)
            }
            if(mediaItem.type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled) {
                mediaImage?.setOnClickListener(inlineAudioAction)
            }
        }
    }

    /**
     * Left empty so the style's primary text color is not applied, which leaves the title and date
     * white.
     */
    override fun updateCardPrimaryTextColor(@ColorInt color: Int) {
        // Do nothing.
    }

    override fun updateBackgroundAndBorderColor(
        @ColorInt cardBGColor: Int,
        @ColorInt cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int,
    ) {
        // background for content containing views
        val gradientDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Eight values give an x and a y radius for each corner, clockwise from top left; a
            // top-left radius of 12 fills the first pair with 12f, used as pixels.
            cornerRadii = floatArrayOf(
                topLeftBorderRadius.toFloat(),     // Top left radius in px
                topLeftBorderRadius.toFloat(),     // Top left radius in px
                topRightBorderRadius.toFloat(),    // Top right radius in px
                topRightBorderRadius.toFloat(),    // Top right radius in px
                bottomRightBorderRadius.toFloat(), // Bottom right radius in px
                bottomRightBorderRadius.toFloat(), // Bottom right radius in px
                bottomLeftBorderRadius.toFloat(),  // Bottom left radius in px
                bottomLeftBorderRadius.toFloat()   // Bottom left radius in px
            )
        }
        // The radii above are used as given, while the card radius below converts
        // topLeftBorderRadius from dp to pixels; the cast requires the item's root view to be a
        // CardView.
        detailContainer?.background  = gradientDrawable
        // corner radius for entire card
        (itemView as CardView).radius = UiUtils.dpToPixels(topLeftBorderRadius).toFloat()
    }

    /**
     * Called from bind after the base binding; it sets the title and date text and the share icon
     * tint to white.
     */
    fun setHardCodedTextColors() {
        mediaTitle?.setTextColor(Color.WHITE)
        mediaDate?.setTextColor(Color.WHITE)
        shareButton?.setColorFilter(Color.WHITE)
    }

}
