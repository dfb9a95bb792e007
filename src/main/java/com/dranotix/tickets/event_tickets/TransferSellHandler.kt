package com.dranotix.tickets.event_tickets

import android.content.Intent

/** Opens the host's transfer or resale flow for an event. */
interface TransferSellHandler {
    fun transfer(eventId: String): Intent
    fun sell(eventId: String): Intent
}
