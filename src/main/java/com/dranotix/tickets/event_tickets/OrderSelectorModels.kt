/*
 * Narrows order lists to tickets still eligible for transfer or resale. Each filter drops tickets
 * in the excluded statuses and rebuilds OrderData around the same order. Orders left with no
 * tickets are removed.
 */
package com.dranotix.tickets.event_tickets

/**
 * Transfer excludes NOT_AVAILABLE and COMPLETE tickets.
 */
internal fun List<OrderData>.filterByTransferEligible() = mapNotNull {
    val eventTickets = it.tickets.filterNot {
        it.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.NOT_AVAILABLE ||
                it.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.COMPLETE
    }
    if (eventTickets.isEmpty()) {
        null
    } else OrderData(
        order = it.order, tickets = eventTickets
    )
}

/**
 * Resale excludes NOT_AVAILABLE and SOLD tickets.
 */
internal fun List<OrderData>.filterByResaleEligible() = mapNotNull {
    val eventTickets = it.tickets.filterNot {
        it.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.NOT_AVAILABLE ||
                it.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.SOLD
    }
    if (eventTickets.isEmpty()) {
        null
    } else OrderData(
        order = it.order, tickets = eventTickets
    )
}
