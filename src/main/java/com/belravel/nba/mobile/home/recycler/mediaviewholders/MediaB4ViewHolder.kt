/*
 * Binds a media card through the base holder, then sets mediaDate to a short-month date. If the
 * date cannot be parsed, the item's raw date string is shown. The secondary text color also
 * reaches the date, and the tertiary color is ignored.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import java.text.ParseException

class MediaB4ViewHolder(itemView: View, provider: MiscDataProvider?) :
    BaseMediaViewHolder(itemView, provider) {

    override fun bind(card: ShadowCard) {
        super.bind(card)

        // Set the MEDIA data to the View
        card.getMediaItem()?.let { item ->
            try {
                mediaDate?.text = DateFormatter.formatDate(
                    item.dateObject,
                    DateFormatter.DATE_FORMATTER_MONTH_SHORT
                )
            } catch (e: ParseException) {
                // Parse failure is logged, not rethrown, so binding continues with the unformatted
                // string.
                DLog.e("Invalid date format in Media Card. Using default format", e)
                mediaDate?.text = item.date_string
            }
        }
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        // The date follows the secondary color after the base handling runs.
        mediaDate?.setTextColor(color)
    }

    /**
     * Empty override: the tertiary color is never applied here.
     */
    override fun updateCardTertiaryTextColor(color: Int) {
        // Nothing
    }
}
