/*
 * Binds a media card that formats its own date and recolours its title, author and share icon with
 * the card background colour. bind installs the same pre-play and pause callbacks as the other
 * media holders before the base bind runs. Then, for a non-null media item, it replaces the date
 * text, routes image clicks to inline video or audio when the style allows, and picks an alternate
 * overlay icon by type. Primary text colour updates are ignored, while secondary colour updates
 * still go to the base class.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.toTitleCase
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R
import java.text.ParseException

class MediaA17ViewHolder(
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

        item?.run {
            // The date object is formatted with the short-month pattern, then lowercased and
            // title-cased so the casing does not depend on the formatter. If formatting throws
            // ParseException, the raw date string gets the same casing instead.
            try {
                // This runs after super.bind, so it overwrites any date text the base bind wrote.
                mediaDate?.text =
                    DateFormatter.formatDate(
                        dateObject,
                        DateFormatter.DATE_FORMATTER_MONTH_SHORT
                    ).lowercase().toTitleCase()
            } catch (pe: ParseException) {
                DLog.e("Invalid date format in Media Card. Using default format", pe)
                mediaDate?.text = date_string.lowercase().toTitleCase()
            }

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
    }

    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int
    ) {
        super.updateBackgroundAndBorderColor(
            cardBGColor,
            cardBorderColor,
            topLeftBorderRadius,
            topRightBorderRadius,
            bottomRightBorderRadius,
            bottomLeftBorderRadius
        )

        // Title, author and share icon take the background colour itself. Because
        // updateCardPrimaryTextColor is empty below, later primary colour calls leave these
        // colours as set here.
        mediaTitle?.setTextColor(cardBGColor)
        mediaAuthor?.setTextColor(cardBGColor)
        shareButton?.setColorFilter(cardBGColor)
    }

    //use style only
    override fun updateCardPrimaryTextColor(color: Int) { }
}
