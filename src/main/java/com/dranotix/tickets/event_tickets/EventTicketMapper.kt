/*
 * Fills each fetched ticket with details from its event and tallies resale and transfer counts on
 * both the ticket and the event entry. map first resets the event totals, then, for each ticket,
 * copies the event fields, runs the posting tally and then the transfer tally. Tickets and the
 * event entry are changed in place, and nothing is returned.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.PostingStatus
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.TransferStatus
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.network.TmxNetworkUtil

class EventTicketMapper {
    fun map(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        eventInfo: TmxEventListModel.EventInfo,
        eventDate: String
    ) {
        // Counts are zeroed when the device is online or there are tickets to count again; offline
        // with no tickets (a failed fetch), the previous totals are kept.
        resetEventInfoCounts(eventInfo, tickets.isNotEmpty())
        tickets.forEach { ticket ->
            ticket.mEventId = ticket.mEventId.takeIf { !it.isNullOrEmpty() } ?: eventInfo.globalEventId
            ticket.mEventName = ticket.mEventName.orEmpty()
                .takeIf { it.isNotBlank() } ?: eventInfo.mEventName
            ticket.mEventDescription = eventInfo.mEventDescription
            ticket.mEventDateTimeDescription = eventDate
            ticket.mEventImageLink = eventInfo.mEventImageLink
            ticket.mIsPastEvent = eventInfo.mIsPastEvent
            ticket.mArtistId = eventInfo.mArtistId
            ticket.mArtistName = eventInfo.mArtistName
            ticket.mEventDate = eventInfo.mEventDate
            ticket.mVenue = eventInfo.mEventVenue
            ticket.mVenueDetails = eventInfo.mEventVenueDetails
            ticket.mIsF2FExchangeEnabled = eventInfo.mF2FExchangeEnabled
            ticket.mStreamingEvent = eventInfo.mStreamingEvent
            ticket.mPromoterBranding = eventInfo.mPromoterBranding
            // The two tallies are independent, so one ticket can add to both the resale and the
            // transfer totals.
            computePostingStatus(eventInfo = eventInfo,
                ticket = ticket)
            computeTransferStatus(eventInfo = eventInfo,
                ticket = ticket)
        }
    }

    private fun computePostingStatus(
        eventInfo: TmxEventListModel.EventInfo,
        ticket: TmxEventTicketsResponseBody.EventTicket
    ) {
        // Sold tickets add to both the sold and the overall resale totals, so mResaleCount covers
        // listed and sold tickets together: two POSTED and one SOLD give 3 and 1. Every other
        // status, and null, leaves all counts unchanged.
        when (ticket.postingStatus) {
            PostingStatus.POSTED,
            PostingStatus.PENDING_POSTED -> {
                ticket.mResaleListedCount = 1
                eventInfo.mResaleCount++
            }
            PostingStatus.SOLD -> {
                ticket.mResaleSoldCount = 1
                eventInfo.mResaleSoldCount++
                eventInfo.mResaleCount++
            }
            PostingStatus.AVAILABLE, PostingStatus.NOT_AVAILABLE, PostingStatus.PENDING_CANCELLED,PostingStatus.CANCELLED,PostingStatus.PENDING_SOLD, null -> {
            }
        }
    }

    private fun computeTransferStatus(
        eventInfo: TmxEventListModel.EventInfo,
        ticket: TmxEventTicketsResponseBody.EventTicket
    ) {
        // mTransferCount ends as the sum of sent and complete transfers: one PENDING and two
        // COMPLETE give a transfer count of 3, a sent count of 1 and a complete count of 2. Other
        // statuses, and null, add nothing.
        when (ticket.transferStatus) {
            TransferStatus.PENDING -> {
                ticket.mTransferSentCount = 1
                eventInfo.mTransferCount += ticket.mTransferSentCount
                eventInfo.mTransferSentCount += ticket.mTransferSentCount
            }
            TransferStatus.COMPLETE -> {
                ticket.mTransferClaimedCount = 1
                eventInfo.mTransferCompleteCount++
                eventInfo.mTransferCount++
            }
            TransferStatus.AVAILABLE, TransferStatus.NOT_AVAILABLE, TransferStatus.INELIGIBLE, null -> {
            }
        }
    }

    /**
     * Resetting depends on connectivity: offline, the previous totals are kept unless there are
     * tickets to count them from.
     */
    private fun resetEventInfoCounts(eventInfo: TmxEventListModel.EventInfo, hasTickets: Boolean) {
        if (hasTickets || TmxNetworkUtil.isDeviceConnected()) {
            eventInfo.mResaleCount = 0
            eventInfo.mResaleSoldCount = 0
            eventInfo.mTransferCount = 0
            eventInfo.mTransferCompleteCount = 0
            eventInfo.mTransferSentCount = 0
        }
    }

}
