/*
 * Binds an event card with a formatted date, an optional ticket button and a gradient behind the
 * event image, and draws the title, date, share icon and ticket text in white. bind(card) runs the
 * base binding and fills the date. It then sets up the ticket button from the tickets fields or
 * from the first entry of the button list. Last, it applies styling, the gradient and the white
 * text, in that order.
 */
package com.belravel.nba.mobile.home.recycler.eventviewholders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView

import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

import java.text.ParseException

class EventH2ViewHolder(itemView: View, miscDataProvider: MiscDataProvider?) : BaseEventViewHolder(itemView, miscDataProvider) {
    private val ticketButton: FontTextView = itemView.findViewById(R.id.card_event_ticket_button)
    private val eventImageGradient: ImageView = itemView.findViewById(R.id.card_event_image_gradient)
    override fun bind(card: ShadowCard) {
        super.bind(card)
        val eventItem = Card.getEventItem(card)
        if (eventItem != null) {
            try {
                // If the raw date can't be parsed into the short day-of-week and time format, the
                // event's preformatted date string is shown instead.
                eventDateView?.text = DateFormatter.formatDate(eventItem.date, DateFormatter.DATE_FORMATTER_DOW_TIME_SHORT_NO_YEAR)
            } catch (ex: ParseException) {
                DLog.e("Invalid date format in Media Card. Using default format", ex)
                eventDateView?.text = eventItem.date_formatted
            }


            // The button appears if the event has a tickets link or at least one button. Its label
            // prefers tickets_label, then the first button's title; if neither is set, it keeps
            // its current text.
            if (eventItem.has_tickets_link || eventItem.buttons.size > 0) {
                if (eventItem.tickets_label.isNullOrEmpty()) {
                    if (eventItem.buttons.isNotEmpty() && !eventItem.buttons[0].Title.isNullOrEmpty()) {
                        ticketButton.text = eventItem.buttons[0].Title
                    }
                } else {
                    ticketButton.text = eventItem.tickets_label
                }

                // On tap, tickets_url takes priority over the first button's URL string; if both
                // are empty, the tap does nothing.
                ticketButton.setOnClickListener {
                    if (!eventItem.tickets_url.isNullOrEmpty()) {
                        YCUrlResolver.get()?.resolveUrl(eventItem.tickets_url, context)
                    } else if (eventItem.buttons.isNotEmpty() && !eventItem.buttons[0].ycUrl.toStringUrl().isNullOrEmpty()) {
                        YCUrlResolver.get()?.resolveUrl(eventItem.buttons[0].ycUrl.toStringUrl(), context)
                    }
                }
                ticketButton.background = GradientDrawable().getStyledRectangleDrawable(Color.TRANSPARENT, Color.WHITE, UiUtils.dpToPixels(1), 0)
                ticketButton.show()
            } else {
                ticketButton.hide()
            }
            updateStyling(card.style)
            applyGradient(card.style.getCardPrimaryTintColor(context))
            // Runs after updateStyling, so white is the last text color set on these views.
            setHardCodedTextColors()
        }


    }

    fun setHardCodedTextColors() {
        eventTitle?.setTextColor(Color.WHITE)
        eventDateView?.setTextColor(Color.WHITE)
        shareButton?.setColorFilter(Color.WHITE)
        ticketButton.setTextColor(Color.WHITE)
    }

    /*
        Implementation of gradient for card H2
     */
    fun applyGradient(tertiaryColor: Int) {
        // GradientDrawable defaults to top-to-bottom orientation, so black at the top fades into
        // the card's primary tint color at the bottom.
        val gradient = GradientDrawable()
        gradient.shape = GradientDrawable.RECTANGLE
        gradient.colors = intArrayOf(Color.BLACK, tertiaryColor)
        eventImageGradient.background = gradient
    }

}
