/*
 * Flattens resale postings into EventTicket rows, one per seat of each posting. Seat fields are
 * copied, and the posting's status, event name and posting id fill in when the seat has none.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem

/**
 * Turns each posted seat of the resale postings into a ticket of the event's list, carrying its posting.
 */
class TicketPostingMapper {
    /**
     * A posting with null tickets adds nothing. Postings with three and two seats give five
     * tickets, in posting order.
     */
    fun map(postings: List<TmxPostingItem>): List<EventTicket> = postings.flatMap { posting ->
        posting.tickets.orEmpty().map { ticket ->
            EventTicket().apply {
                mEventId = ticket.eventId
                mTicketId = ticket.ticketId
                mSeatLabel = ticket.seatLabel
                mSectionLabel = ticket.sectionLabel
                mRowLabel = ticket.rowLabel
                mEntryGate = ticket.entryGate
                mTicketPrice = ticket.ticketPrice
                transferStatusString = ticket.transferStatus
                // The seat's own posting status wins; the posting's status is used only when the
                // seat's is null.
                postingStatusString = ticket.postingStatus ?: posting.status
                mRenderStatus = ticket.renderStatus
                mEventCode = ticket.eventCode
                mEventName = ticket.eventName ?: posting.event?.name
                source = ticket.mSource
                mOrderId = ticket.orderId
                mSeatPostingId = ticket.seatPostingId
                mPostingId = ticket.postingId ?: posting.postingId
                mPosting = posting
            }
        }
    }
}
