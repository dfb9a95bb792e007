/*
 * Orders tickets for display by status rank, then by section, row and seat. getStatus reduces each
 * ticket's transfer, posting, void and type fields to one status, and the constants turn that
 * status into a rank where lower sorts first.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.PostingStatus
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.TicketType
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.TransferStatus

private const val REGULAR = 0
private const val UPSELL = 1
private const val SENT = 2
private const val LISTED = 3
private const val CLAIMED = 4
private const val SOLD = 5
private const val VOIDED = 6
private const val CANCELED = 7

/**
 * The section label is split into its letters and its digits, so "A2" sorts before "A12", where a
 * plain string comparison would put it after. A null label, or a label with no digits, sorts first
 * for that key. Row and seat labels compare as strings.
 */
internal fun List<EventTicket>.sort(): List<EventTicket> {
    return sortedWith(compareBy<EventTicket> { ticket ->
        when (ticket.getStatus()) {
            EventTicketStatus.REGULAR -> REGULAR
            EventTicketStatus.UPSELL -> UPSELL
            EventTicketStatus.SENT -> SENT
            EventTicketStatus.LISTED -> LISTED
            EventTicketStatus.CLAIMED -> CLAIMED
            EventTicketStatus.SOLD -> SOLD
            EventTicketStatus.VOIDED -> VOIDED
            EventTicketStatus.CANCELED -> CANCELED
        }
    }.thenBy { it.mSectionLabel?.replace("[0-9]".toRegex(), "") }
     .thenBy { it.mSectionLabel?.replace("[^0-9]".toRegex(), "")?.toIntOrNull() }
     .thenBy { it.mRowLabel }
     .thenBy { it.mSeatLabel }
    )
}

/**
 * The first matching check wins: a ticket that is both pending transfer and posted is SENT. Upsell
 * applies only when no transfer, posting or void state matches.
 */
internal fun EventTicket.getStatus(): EventTicketStatus {
    if (transferStatus == TransferStatus.PENDING) {
        return EventTicketStatus.SENT
    }
    if (postingStatus == PostingStatus.POSTED || postingStatus == PostingStatus.PENDING_POSTED) {
        return EventTicketStatus.LISTED
    }
    if (transferStatus == TransferStatus.COMPLETE) {
        return EventTicketStatus.CLAIMED
    }
    if (postingStatus == PostingStatus.SOLD || postingStatus == PostingStatus.PENDING_SOLD) {
        return EventTicketStatus.SOLD
    }
    if (isVoidedOrder) {
        return EventTicketStatus.VOIDED
    }
    if (postingStatus == PostingStatus.CANCELLED || postingStatus == PostingStatus.PENDING_CANCELLED) {
        return EventTicketStatus.CANCELED
    }
    if (mTicketType == TicketType.Upsell) {
        return EventTicketStatus.UPSELL
    }
    return EventTicketStatus.REGULAR
}
