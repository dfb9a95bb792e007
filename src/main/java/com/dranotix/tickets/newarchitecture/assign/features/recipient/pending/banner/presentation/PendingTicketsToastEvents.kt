package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

/** What the pending-tickets toast asks its view model for. */
sealed class PendingTicketsToastEvents {
    object ViewClicked : PendingTicketsToastEvents()
    object GetPendingAssigns : PendingTicketsToastEvents()
    object GetPendingTransfers : PendingTicketsToastEvents()
}
