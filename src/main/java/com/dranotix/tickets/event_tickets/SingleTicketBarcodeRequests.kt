package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.databinding.TicketsTicketsDelayedBinding
import com.dranotix.tickets.databinding.TicketsViewTicketAvailableBinding
import com.dranotix.tickets.databinding.TicketsViewTicketAvailableWithDeliveryBinding

/*
 * The barcode buttons of the single-ticket states: each asks the presenter for the barcode, then turns its
 * button back on (the tap turned it off to stop repeated loads).
 */

internal suspend fun showBarcodeTicket(view: TmxSingleTicketVariantView, binding: TicketsViewTicketAvailableBinding) {
    try {
        view.singleTicketView.mPresenter.viewBarcodeTapped()
    } finally {
        binding.ticketsViewBarcodeId.isEnabled = true
    }
}

internal suspend fun requestDelivery(view: TmxSingleTicketVariantView, binding: TicketsViewTicketAvailableWithDeliveryBinding) {
    try {
        view.singleTicketView.mPresenter.viewBarcodeTapped()
    } finally {
        binding.ticketsBtnCombinedViewDeliveryButton.isEnabled = true
    }
}

internal suspend fun requestDelayedTicket(view: TmxSingleTicketVariantView, binding: TicketsTicketsDelayedBinding) {
    try {
        view.singleTicketView.mPresenter.viewBarcodeTapped()
    } finally {
        binding.ticketsTicketNotReadyButtonBarcode.isEnabled = true
    }
}
