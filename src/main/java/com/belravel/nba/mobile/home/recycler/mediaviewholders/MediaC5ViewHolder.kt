/*
 * Binds a media card that shows a short-month date and keeps its title, date and share icon white.
 * Three style color hooks are empty overrides, so the card's tint and text colors never reach this
 * holder. The date is reformatted after the base binding. If formatting throws ParseException, the
 * raw date_string is shown instead.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import java.text.ParseException

class MediaC5ViewHolder(view: View, provider: MiscDataProvider?) : BaseMediaViewHolder(view, provider) {

    override fun bind(card: ShadowCard) {
        super.bind(card)

        val mediaItem = Card.getMediaItem(card)
        mediaItem?.also {
            try {
                // Switch to short month date view.
                mediaDate?.text = DateFormatter.formatDate(mediaItem.dateObject,
                    DateFormatter.DATE_FORMATTER_MONTH_SHORT,
                )
            } catch (e: ParseException) {
                // Switch to default date format.
                DLog.e("Invalid date format in Media Card. Using default format", e)
                mediaDate?.text = mediaItem.date_string
            }
        }
        // Runs after the base binding and the date reformat, so the white set here is the final
        // text color.
        applyGradient()
        setHardCodedTextColors()
        updateMediaLabels(card.style.largeMediaTypeIndicatorEnabled)
    }

    override fun updateCardPrimaryTintColor(@ColorInt color: Int) {
        // Do nothing.
    }

    override fun updateCardPrimaryTextColor(@ColorInt color: Int) {
        // Do nothing
    }

    override fun updateCardSecondaryTextColor(@ColorInt color: Int) {
        // Do nothing
    }

    fun setHardCodedTextColors() {
        mediaTitle?.setTextColor(Color.WHITE)
        mediaDate?.setTextColor(Color.WHITE)
        shareButton?.setColorFilter(Color.WHITE)
    }

}
