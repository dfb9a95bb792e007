/*
 * Inflates the branded ticket-image layout into itself at construction; init then fills it from
 * one TicketImageData, loading the header and sponsor images with Picasso and handing the event
 * texts and overlay state to the base class.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.dranotix.tickets.R

/**
 * The host's branded header image of a ticket with its sponsor image, name, date line and state overlay.
 */
internal class BrandingTicketImage(context: Context) : BaseTicketImage(context) {
    init {
        inflate(context, R.layout.tickets_view_branding_ticket_image, this)
    }

    fun init(ticketImageData: TicketImageData) {
        // A null or empty URL skips the load, leaving the ImageView as the layout shows it.
        ticketImageData.imageUrl?.takeIf { it.isNotEmpty() }?.let {
            Picasso.get().load(it).into(findViewById<ImageView>(R.id.tickets_iv_ticket_image))
        }
        ticketImageData.sponsorImageUrl?.takeIf { it.isNotEmpty() }?.let {
            Picasso.get().load(it).into(findViewById<ImageView>(R.id.tickets_iv_sponsor_image))
        }
        showEventDetails(ticketImageData.eventName, ticketImageData.eventDateTimeDescription, ticketImageData.isStreamingEvent())
        showOverlayForState(ticketImageData.overlayState)
    }
}
