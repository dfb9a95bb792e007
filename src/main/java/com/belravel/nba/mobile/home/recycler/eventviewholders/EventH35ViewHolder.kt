/*
 * Binds one event card the same way as the H3.4 card, except that the date is formatted as a short
 * weekday without the year. The base holder fills the shared views, and the single action button
 * opens the first button's ycUrl when one is set, or else the event detail screen with the event's
 * id. The button's label comes from that first button's Title unless the Title is blank. The
 * primary tint colors the button's background, and the tint text color colors its label and the
 * share icon.
 */
package com.belravel.nba.mobile.home.recycler.eventviewholders

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.calendar.events.EventDetailActivity
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R
import java.text.ParseException

/**
 * Event card H3.5: event image, title, short weekday date and one action button.
 */
class EventH35ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseEventViewHolder(itemView, provider) {

    private val eventButton: AppCompatButton? = itemView.findViewById(R.id.card_event_button)

    override fun bind(card: ShadowCard) {
        // Without an event item nothing is bound, not even the base views or the styling.
        val eventItem = Card.getEventItem(card) ?: return
        super.bind(card)

        try {
            eventDateView?.text = DateFormatter.formatDate(eventItem.date, DateFormatter.DATE_FORMATTER_DOW_SHORT_NO_YEAR)
        } catch (e: ParseException) {
            // On a ParseException the item's date_formatted text is shown instead.
            eventDateView?.text = eventItem.date_formatted
        }

        // The first button's link is opened when set; otherwise the event's detail screen.
        eventButton?.setOnClickListener {
            if (eventItem.buttons.firstOrNull()?.ycUrl != null) {
                YCUrlResolver.get()?.resolveUrl(eventItem.buttons.first().ycUrl, context)
            } else {
                val intent = EventDetailActivity.createIntent(context)
                intent.putExtra("YinzMenuActivity id param", eventItem.id)
                context.startActivity(intent)
            }
        }

        // A blank or absent Title keeps whatever text the button already has.
        eventItem.buttons.firstOrNull()?.Title?.ifBlank { null }?.let {
            eventButton?.text = it
        }

        updateStyling(card.style)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        super.updateCardPrimaryTintColor(color)
        eventButton?.backgroundTintList = ColorStateList.valueOf(color)
    }

    override fun updateCardPrimaryTintTextColor(color: Int) {
        super.updateCardPrimaryTintTextColor(color)
        eventButton?.setTextColor(color)
        shareButton?.setColorFilter(color)
    }
}
