/*
 * Keeps the ticket list for one screen together with the subset the user may open, and the
 * selected index within that subset. The full list and the filtered list are mutable backing lists
 * exposed read-only, and swapTickets rebuilds both in place. The filter keeps available tickets
 * unless the flag limits it to completed isSuperbowl tickets. Event name, date and venue are read
 * from the first filtered ticket.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

class TmxTicketAccessModel(
    private val dataStorage: TmxObjectDataStorage<TmxAlertMessageResponseObject>,
    val tabTitles: List<String>,
    tickets: List<TmxEventTicketsResponseBody.EventTicket>,
    ticketPosition: Int,
    private val filterForSuperbowlOnly: Boolean
) {
    /**
     * Always 0: nothing in this class assigns it.
     */
    val vipColor: Int = 0
    /**
     * tickets exposes this same list instance, so changes made by swapTickets are visible through
     * it.
     */
    private val _tickets = tickets.sort().toMutableList()
    val tickets: List<TmxEventTicketsResponseBody.EventTicket> = _tickets

    /**
     * Initializers run in declaration order, so this list must exist before ticketPosition is
     * computed below, because the conversion reads it.
     */
    private val _availableTickets = filterAvailableOrCompletedSuperbowl(this.tickets).toMutableList()
    val availableTickets: List<TmxEventTicketsResponseBody.EventTicket> = _availableTickets

    /**
     * The constructor argument is an index into the full list; it is converted here into an index
     * into availableTickets.
     */
    var ticketPosition: Int = convertAllToAvailableTicketsPosition(ticketPosition)
        private set

    val alertMessages: TmxAlertMessageResponseObject?
        get() = dataStorage.getLatestKnownDataFromLocalFile("alert_message_barcode_view.dat")

    /**
     * ticketPosition is not recomputed here, so after a swap it may point to a different ticket or
     * past the end.
     */
    fun swapTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        this._tickets.clear()
        this._tickets.addAll(tickets.sort())

        this._availableTickets.clear()
        this._availableTickets.addAll(filterAvailableOrCompletedSuperbowl(this._tickets))
    }

    /**
     * The index is stored without a bounds check; readers such as the presenter use getOrNull.
     */
    fun updateTicketPosition(currentItem: Int) {
        ticketPosition = currentItem
    }

    /**
     * With tickets [A,B,C,D] and available [A,C]: position 2 maps to C at 1, position 1 maps to B
     * at -1, and position 7 (greater than 2) maps to 1. A position equal to the available size is
     * not clamped and goes through indexOf.
     */
    private fun convertAllToAvailableTicketsPosition(allTicketsPosition: Int): Int {
        return if (allTicketsPosition > _availableTickets.size)
            _availableTickets.size - 1
        else _availableTickets.indexOf(_tickets.getOrNull(allTicketsPosition))
    }

    /**
     * The when stops at the first match, so a ticket is added at most once. Completed isSuperbowl
     * tickets are kept whatever the flag says.
     */
    private fun filterAvailableOrCompletedSuperbowl(list: List<TmxEventTicketsResponseBody.EventTicket>): List<TmxEventTicketsResponseBody.EventTicket> {
        val result = mutableListOf<TmxEventTicketsResponseBody.EventTicket>()
        for (ticket in list) {
            when {
                (!filterForSuperbowlOnly && isAvailable(ticket)) -> {
                    result.add(ticket)
                }
                (isCompletedSuperbowlTicket(ticket)) -> {
                    result.add(ticket)
                }
            }
        }
        return result
    }

    private fun isCompletedSuperbowlTicket(ticket: TmxEventTicketsResponseBody.EventTicket): Boolean {
        return ticket.isSuperbowl && ticket.mOrderStatus.equals("COMPLETED", ignoreCase = true)
    }

    /**
     * A ticket is available if:
     *  * Not in PENDING or COMPLETE transfer status.
     *  * Posting status is not POSTED, PENDING_POSTED or SOLD
     *  * barcode or shipping data is available
     */
    private fun isAvailable(ticket: TmxEventTicketsResponseBody.EventTicket): Boolean {
        return ticket.transferStatus != TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING
                && ticket.transferStatus != TmxEventTicketsResponseBody.EventTicket.TransferStatus.COMPLETE
                && ticket.postingStatus != TmxEventTicketsResponseBody.EventTicket.PostingStatus.POSTED
                && ticket.postingStatus != TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_POSTED
                && ticket.postingStatus != TmxEventTicketsResponseBody.EventTicket.PostingStatus.SOLD
                && (ticket.barcode?.isEmpty() != true
                && (ticket.durationToDeliveryDate <= 0 || !isDelayed(ticket))
                || ticket.barcode == null && ticket.mDelivery?.segmentType != null
                || ticket.mDeliveryServiceType?.isEmpty() == false)
    }

    private fun isDelayed(ticket: TmxEventTicketsResponseBody.EventTicket): Boolean {
        // The comparison is case-sensitive, and a null status compares unequal, so a ticket
        // without delivery data is not delayed.
        return ticket.mDelivery?.mThirdPartyStatus.equals("DELAYED", ignoreCase = false)
    }

    /**
     * The event fields come from the first available ticket and are null when that list is empty.
     */
    val eventName: String?
        get() {
            return _availableTickets.firstOrNull()?.mEventName
        }

    val eventDate: TmxEventListResponseBody.EventDate?
        get() {
            return _availableTickets.firstOrNull()?.mEventDate
        }

    val eventVenue: String?
        get() {
            return _availableTickets.firstOrNull()?.mVenue
        }

    /**
     * True only for the two rotating symbology segment types, compared case-insensitively; a null
     * ticket or null delivery gives false.
     */
    fun isSafetix(availableTicket: TmxEventTicketsResponseBody.EventTicket?): Boolean {
        val delivery = availableTicket?.delivery ?: return false
        return (delivery.segmentType.equals("ROTATING_SYMBOLOGY", ignoreCase = true)
                || delivery.segmentType.equals("NFC_ROTATING_SYMBOLOGY", ignoreCase = true))
    }
}
