/*
 * Binds a media card with a detail container under the image, whose background, date, title and
 * divider take their colors from the card's style. Bind registers playback actions that hide the
 * detail container while the inline player shows and restore it on pause. It then runs the base
 * binding, applies the gradient and media labels, formats the date with the short-month AUS
 * pattern and wires inline video or audio clicks. Both updateBackgroundAndBorderColor and
 * updateCardSecondaryTextColor set the date color, so the date ends with whichever of the two runs
 * last.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R
import java.text.ParseException

class MediaC8ViewHolder(view: View, provider: MiscDataProvider?) : BaseMediaViewHolder(view, provider) {
    /**
     * Nullable, so layouts without media_detail_container skip both the playback swap and the
     * background fill.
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
        applyGradient()
        // Unlike the C3 and C5 holders, this one applies no hard-coded white, so text colors come
        // only from the style hooks below.
        updateMediaLabels(card.style.largeMediaTypeIndicatorEnabled)

        val mediaItem = Card.getMediaItem(card)
        mediaItem?.also {
            // The click wiring below sits in the same also block after the try, so a
            // ParseException from the date does not stop it.
            try {
                // Switch to short month date view.
                mediaDate?.text = DateFormatter.formatDate(mediaItem.dateObject,
                    DateFormatter.DATE_FORMATTER_MONTH_SHORT_AUS,
                )
            } catch (e: ParseException) {
                // Switch to default date format.
                DLog.e("Invalid date format in Media Card. Using default format", e)
                mediaDate?.text = mediaItem.date_string
            }

            // VIDEO and AUDIO exclude each other, so at most one listener is set; otherwise the
            // image keeps its existing click listener.
            if (mediaItem.type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled) {
                mediaImage?.setOnClickListener(inlineVideoAction)
            }
            if (mediaItem.type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled) {
                mediaImage?.setOnClickListener(inlineAudioAction)
            }
        }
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
            // Unlike the C3 holder, the shape is filled with cardBGColor; the corner radii pair up
            // as x and y per corner, clockwise from top left, in pixels.
            setColor(cardBGColor)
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
        // The date text takes the card background color.
        mediaDate?.setTextColor(cardBGColor)
        // corner radius for entire card
        (itemView as CardView).radius = UiUtils.dpToPixels(topLeftBorderRadius).toFloat()
    }

    override fun updateCardSecondaryTextColor(@ColorInt color: Int) {
        mediaDate?.setTextColor(color)
    }

    override fun updateCardPrimaryTintColor(@ColorInt color: Int) {
        // The primary tint colors only the divider under the title.
        mediaTitleDivider?.setBackgroundColor(color)
    }

    override fun updateCardPrimaryTextColor(@ColorInt color: Int) {
        mediaTitle?.setTextColor(color)
    }

}
