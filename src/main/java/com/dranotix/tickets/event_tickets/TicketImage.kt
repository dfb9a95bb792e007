/*
 * Inflates the unbranded ticket layout into this view, loads the event image with Picasso, then
 * hands the name, date line, streaming flag and overlay state to the BaseTicketImage helpers.
 */
package com.dranotix.tickets.event_tickets

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.dranotix.tickets.R

/**
 * The event image of an unbranded ticket with its name, date line and state overlay.
 */
@SuppressLint("ViewConstructor")
internal class TicketImage(context: Context, ticketImageData: TicketImageData) : BaseTicketImage(context) {
    init {
        inflate(context, R.layout.tickets_view_ticket_image, this)
        // A null or empty URL skips the load and leaves the image view as the layout set it.
        ticketImageData.imageUrl?.takeIf { it.isNotEmpty() }?.let {
            Picasso.get().load(it).into(findViewById<ImageView>(R.id.tickets_iv_ticket_image))
        }
        showEventDetails(ticketImageData.eventName, ticketImageData.eventDateTimeDescription, ticketImageData.isStreamingEvent())
        showOverlayForState(ticketImageData.overlayState)
    }
}
