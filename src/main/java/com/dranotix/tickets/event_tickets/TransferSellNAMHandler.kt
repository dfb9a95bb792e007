package com.dranotix.tickets.event_tickets

import android.content.Intent
import com.dranotix.tickets.event_tickets.NAMWebPageSettings.NAMFlow

/**
 * Opens the account manager's web pages for an event's transfer, sale, listing edit and listing cancel.
 */
class TransferSellNAMHandler(private val webPageSettings: NAMWebPageSettings) : TransferSellHandler {
    override fun transfer(eventId: String): Intent = webPageSettings.openWebWithCookie(eventId, flow = NAMFlow.TRANSFER)

    override fun sell(eventId: String): Intent = webPageSettings.openWebWithCookie(eventId, flow = NAMFlow.SELL)

    fun editListing(eventId: String, postingId: String): Intent =
        webPageSettings.openWebWithCookie(eventId, postingId, NAMFlow.EDIT_LISTING)

    fun cancelPosting(eventId: String, postingId: String): Intent =
        webPageSettings.openWebWithCookie(eventId, postingId, NAMFlow.CANCEL_POSTING)
}
