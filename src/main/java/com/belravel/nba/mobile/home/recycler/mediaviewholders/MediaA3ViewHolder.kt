/*
 * Binds a media card with inline audio or video playback. Playback start and pause actions hide
 * and restore the image, overlays and alert label, the base bind fills the card, and the media
 * item then sets click handling, alert styling and the overlay icon. mediaAlertShown links bind to
 * the pause action so the alert reappears only for items that have one. The colour overrides
 * narrow or drop the base styling.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.annotation.ColorInt

import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R

// has an optimized title size for
// carousel and grid
class MediaA3ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseMediaViewHolder(itemView, provider) {
    /**
     * Updated on each bind, and the pause action reads it at run time to decide whether to show
     * the alert again.
     */
    private var mediaAlertShown = false
    private val dateAuthorContainer: ViewGroup = itemView.findViewById(R.id.card_media_date_author_container)
    private val mediaAlert: FontTextView = itemView.findViewById(R.id.card_media_alert)

    /**
     * Called from outside this class, since the code here does not otherwise change the
     * container's visibility.
     */
    fun hideDateAuthorContainer() {
        dateAuthorContainer.hide()
    }

    @CallSuper
    override fun bind(card: ShadowCard) {
        setInlineMediaPlaybackPreAction {

            inlineMediaViewContainer?.show()

            mediaImage?.hide()
            mediaOverlayIcon?.hide()
            mediaReadOverlay?.hide()

            if (durationTextEnabled) mediaDuration?.hide()
            if (liveIndicatorEnabled) mediaLiveIndicator?.hide()

            if (mediaAlertShown) mediaAlert.hide()
        }

        setInlineMediaPlaybackPauseAction {

            inlineMediaViewContainer?.hide()

            mediaImage?.show()
            mediaOverlayIcon?.show()
            if (!Config.readMediaOverlayDisable)
                mediaReadOverlay?.show()

            if (liveIndicatorEnabled) mediaLiveIndicator?.show()
            if (durationTextEnabled) mediaDuration?.show()
            if (mediaAlertShown) mediaAlert.show()
        }

        // Set before super.bind so the base bind runs with it in effect.
        isMediaLabelTitleCase = true
        super.bind(card)

        Card.getMediaItem(card)?.apply {
            // Without a matching inline flag, the image keeps its existing click listener.
            if ((type == MediaItem.Type.VIDEO) && card.style.inlineVideoEnabled) {
                mediaImage?.setOnClickListener(inlineVideoAction)
            }

            if ((type == MediaItem.Type.AUDIO) && card.style.inlineAudioEnabled) {
                mediaImage?.setOnClickListener(inlineAudioAction)
            }

            // Alert colours come from the item's hex strings, and one background colour is used
            // for both colour arguments of the rounded rectangle.
            this.alertData.let { alert ->
                if (alert.isPresent) {
                    val bgColor = UiUtils.colorFromHex(context, alert.bgColor, R.color.red)
                    val textColor = UiUtils.colorFromHex(context, alert.textColor, com.melrarex.lavasdk.R.color.white)
                    val bg = GradientDrawable().getStyledRectangleDrawable(bgColor, bgColor, 0, 4)
                    mediaAlert.background = bg
                    mediaAlert.text = alert.label
                    mediaAlert.setTextColor(textColor)
                    mediaAlert.show()
                    mediaAlertShown = true
                } else {
                    mediaAlert.hide()
                    mediaAlertShown = false
                }
            }

            mediaOverlayIcon?.apply {
                when (type) {
                    MediaItem.Type.AUDIO -> setImageResource(R.drawable.audio_button_alt)
                    MediaItem.Type.VIDEO -> setImageResource(R.drawable.video_play_button_alt)
                    else -> {}
                }
            }

            // override media title size for carousel and grid
            if (card.cardType == Card.CardType.Carousel || card.cardType == Card.CardType.Grid) {
                // textSize is in scaled pixels, and equal min and max lines make every carousel or
                // grid title exactly two lines tall, ending in an ellipsis when longer.
                mediaTitle?.apply {
                    textSize = 16F
                    maxLines = 2
                    minLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                }
            }
        }
    }

    override fun updateCardSecondaryTextColor(@ColorInt color: Int) {
        // Does not call super, so only the label and description take the secondary colour.
        mediaLabel?.setTextColor(color)
        mediaDescription?.setTextColor(color)
    }

    /**
     * Empty override, so the base tint update is not applied to this holder.
     */
    override fun updateCardPrimaryTintColor(@ColorInt color: Int) {

    }
}
