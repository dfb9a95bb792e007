/*
 * Binds a media card whose image can give way to inline audio or video playback, adding a clock
 * icon for recent items and an optional coloured alert label. bind registers playback start and
 * pause actions that swap the image and its overlays for the inline container and back, then calls
 * the base bind and decorates the view from the card's media item. mediaAlertShown is shared with
 * those actions, so pause restores the alert only when the current item has one.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView

import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.text.font.FontWeight

import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.android.util.FontService
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R

class MediaA35ViewHolder(itemView: View, provider: MiscDataProvider?) :
    BaseMediaViewHolder(itemView, provider) {
    private val mediaAlert: FontTextView = itemView.findViewById(R.id.card_media_alert)
    private val mediaDateIcon: ImageView = itemView.findViewById(R.id.card_media_date_icon)
    /**
     * Read when a playback action runs, not when it is created, so it reflects the most recent
     * bind.
     */
    private var mediaAlertShown = false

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
            // The read overlay returns on pause only if config allows it, while the start action
            // hides it regardless.
            if (!Config.readMediaOverlayDisable)
                mediaReadOverlay?.show()

            if (liveIndicatorEnabled) mediaLiveIndicator?.show()
            if (durationTextEnabled) mediaDuration?.show()
            if (mediaAlertShown) mediaAlert.show()
        }

        // Assigned before super.bind so the base bind runs with title-case labels.
        isMediaLabelTitleCase = true
        super.bind(card)

        Card.getMediaItem(card)?.apply {
            // Date Icon
            if (DateFormatter.within24Hours(System.currentTimeMillis() - dateObject.time)) {
                // The check receives now minus the item date in milliseconds, so an item three
                // hours old passes 10,800,000.
                mediaDateIcon.show()
                mediaDateIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.icon_clock))
            } else {
                mediaDateIcon.hide()
            }

            mediaDescription?.visibility = View.GONE

            // If neither inline branch matches, the image keeps whatever click listener it already
            // had.
            if ((type == MediaItem.Type.VIDEO) && card.style.inlineVideoEnabled) {
                mediaImage?.setOnClickListener(inlineVideoAction)
            }

            if ((type == MediaItem.Type.AUDIO) && card.style.inlineAudioEnabled) {
                mediaImage?.setOnClickListener(inlineAudioAction)
            }

            // The same background colour fills both colour arguments of the rounded rectangle.
            if (alertData.isPresent) {
                val bgColor = UiUtils.colorFromHex(
                    context,
                    alertData.bgColor,
                    R.color.red
                )
                val textColor = UiUtils.colorFromHex(context, alertData.textColor, com.melrarex.lavasdk.R.color.white)
                val bg =
                    GradientDrawable().getStyledRectangleDrawable(bgColor, bgColor, 0, 4)
                mediaAlert.background = bg
                mediaAlert.text = alertData.label
                mediaAlert.setTextColor(textColor)
                mediaAlert.show()
                mediaAlertShown = true
            } else {
                mediaAlert.hide()
                mediaAlertShown = false
            }
            // Null or blank labels leave the text set by super.bind.
            card.style.mediaTypeIndicatorLabel?.let {
                if (it.isNotBlank()) {
                    mediaLabel?.text = card.style.mediaTypeIndicatorLabel
                }
            }

            mediaOverlayIcon?.apply {
                // Other media types keep the current overlay image.
                when (type) {
                    MediaItem.Type.AUDIO -> setImageResource(R.drawable.audio_button_alt)
                    MediaItem.Type.VIDEO -> setImageResource(R.drawable.video_play_button_alt)

                    else -> {}
                }
            }
        }
    }

    override fun updateCardSecondaryTextColor(@ColorInt color: Int) {
        super.updateCardSecondaryTextColor(color)
        // The date icon is tinted to match the secondary text.
        mediaDateIcon.imageTintList = ColorStateList.valueOf(color)
    }

    override fun updatePrimaryFont(fontId: String) {
        // Does not call the base update, so only the title gets the font, at extra-bold weight.
        mediaTitle?.let { FontService.applyTypeface(fontId, it, FontWeight.ExtraBold.weight) }
    }
}
