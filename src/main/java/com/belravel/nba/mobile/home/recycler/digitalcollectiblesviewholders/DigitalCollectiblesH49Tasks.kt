package com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders

import com.belravel.common.android.bus.events.CardOptionsUpdated
import com.belravel.nba.mobile.digitalcollectibles.model.CommemorativeTicket

/** An option picked on the card's options sheet: opens the edit popup of the holder that shows that ticket. */
fun setUpRxEventsUpdate(holder: DigitalCollectiblesH49ViewHolder, event: CardOptionsUpdated) {
    holder.showEditPopUp(event.uuid)
}

/**
 * Saves the edits of the popup (seat texts, chosen contents and badges, already set on the ticket) by
 * showing the edited ticket on the card, then closes the popup.
 */
fun updateDigitalCollectibleTicketTask(ticket: CommemorativeTicket, holder: DigitalCollectiblesH49ViewHolder) {
    holder.showProgressBar()
    holder.renderCard(ticket)
    holder.hideProgressBar()
    holder.dialog.dismiss()
}
