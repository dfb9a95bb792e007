/*
 * Binds a media card on top of the shared BaseMediaViewHolder binding, then writes a short-month
 * date into mediaDate. If formatting throws ParseException, the raw date string from the item is
 * shown instead. Media labels are updated from the card style's large type indicator flag. The
 * primary tint hooks restyle mediaLabel's background and text color.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import java.text.ParseException

class MediaB1ViewHolder(itemView: View, provider: MiscDataProvider?) :
    BaseMediaViewHolder(itemView, provider) {

    override fun bind(card: ShadowCard) {
        // The base binding runs first, so the date and labels written below are applied after it.
        super.bind(card)

        // Set the MEDIA data to the View
        card.getMediaItem()?.let { item ->
            try {
                mediaDate?.text = DateFormatter.formatDate(
                    item.dateObject,
                    DateFormatter.DATE_FORMATTER_MONTH_SHORT
                )
            } catch (e: ParseException) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                mediaDate?.text = item.date_string
            }

            updateMediaLabels(card.style.largeMediaTypeIndicatorEnabled)
        }
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        // Fill and stroke both use the tint color, so the label's background is one solid color.
        // The 1 and 5 are passed unchanged to getStyledRectangleDrawable.
        mediaLabel?.background = GradientDrawable().getStyledRectangleDrawable(color, color, 1, 5)
    }

    override fun updateCardPrimaryTintTextColor(color: Int) {
        mediaLabel?.setTextColor(color)
    }
}
