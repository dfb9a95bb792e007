/*
 * Binds an event card that shows the event's date and a single action button. Tapping the button
 * either resolves the first button's link or opens the event detail screen. The colour hooks
 * restyle the title, date, button and share icon. bind exits before anything is bound when the
 * card carries no event item.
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
import java.text.SimpleDateFormat

/**
 * View holder for an event card showing the event date and a single action button.
 */
open class EventH5ViewHolder(
    itemView: View,
    provider: MiscDataProvider?
) : BaseEventViewHolder(itemView, provider) {

    /**
     * Subclasses override this to use a different date pattern; the getter is read again on every
     * bind.
     */
    open val dateformat: SimpleDateFormat
        get() = DateFormatter.DATE_FORMATTER_DOW_MONTH_DAY_TIME

    /**
     * Nullable, and every use goes through a safe call, so a layout without this id simply skips
     * all button work.
     */
    protected val eventButton: AppCompatButton? =
        itemView.findViewById(R.id.card_event_button)

    override fun bind(card: ShadowCard) {
        // Without an event item the method returns before super.bind runs, so a recycled holder
        // keeps whatever it showed before.
        val eventItem = Card.getEventItem(card) ?: return
        super.bind(card)

        try {
            // If the raw date cannot be parsed, the item's preformatted date_formatted string is
            // shown instead.
            eventDateView?.text = DateFormatter.formatDate(eventItem.date, dateformat)
        } catch (e: ParseException) {
            eventDateView?.text = eventItem.date_formatted
        }

        eventButton?.setOnClickListener {
            // Only the first button's ycUrl is checked, and a non-null link wins over the detail
            // screen; if YCUrlResolver.get() returns null, the tap does nothing.
            if (eventItem.buttons.firstOrNull()?.ycUrl != null) {
                YCUrlResolver.get()
                    ?.resolveUrl(
                        eventItem.buttons.first().ycUrl,
                        context
                    )
            } else {
                // With no link, the tap opens the event detail screen and passes the event id as
                // an extra.
                val intent = EventDetailActivity.createIntent(context)
                intent.putExtra("YinzMenuActivity id param", eventItem.id)
                context.startActivity(intent)
            }
        }

        // The first button's title is applied only when it is non-null and not blank; otherwise
        // the button keeps its current text.
        eventItem.buttons
            .firstOrNull()
            ?.Title
            ?.ifBlank { null }
            ?.let {
                eventButton?.text = it
            }

        updateStyling(card.style)
    }

    /**
     * Apply card primary text color
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        eventTitle?.setTextColor(color)
    }

    /**
     * Apply card primary tint color
     */
    override fun updateCardPrimaryTintColor(color: Int) {
        // The same colour is set both as the plain background and as its tint list.
        eventButton?.setBackgroundColor(color)
        eventButton?.backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * Apply card secondary text color
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        eventDateView?.setTextColor(color)
    }

    /**
     * Apply card primary tint text color
     */
    override fun updateCardPrimaryTintTextColor(color: Int) {
        // The base handling runs first; this card then also colours its own button text and share
        // icon.
        super.updateCardPrimaryTintTextColor(color)

        // Update the button's text color
        eventButton?.setTextColor(color)

        // Handle the share button icon, if in fact there is one
        shareButton?.setColorFilter(color)
    }
}
