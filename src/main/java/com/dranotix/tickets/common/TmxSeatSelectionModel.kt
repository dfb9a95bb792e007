/*
 * Turns a list of event tickets into selectable seat groups for a resell or transfer flow, and
 * works out how a tap changes the current selection. createTicketMap filters tickets by
 * availability, sorts them and groups them, with upsell tickets in one extra group. selectSeats
 * keeps no state: the caller passes in the current selection and gets a new AreSelectedSeats back.
 */
package com.dranotix.tickets.common

import android.content.res.Resources

import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView.TicketOperation.RESELL
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView.TicketOperation.TRANSFER
import com.dranotix.tickets.event_tickets.EventTicketComparator
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource.ARCHTICS
import com.dranotix.tickets.eventlist.EventSource.HOST
import com.dranotix.tickets.eventlist.EventSource.MICROFLEX
import com.dranotix.tickets.eventlist.EventSource.SPORTXR
import com.dranotix.tickets.eventlist.EventSource.THIRD_PARTY
import com.dranotix.tickets.eventlist.EventSource.THIRD_PARTY_AGENT
import com.dranotix.tickets.eventlist.EventSource.THIRD_PARTY_PRIMARY
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.extensions.verifyUpsell

class TmxSeatSelectionModel(
        private val mConfigManager: ConfigManager,
        private val resources: Resources
) {
    fun createTicketMap(eventTickets: List<EventTicket>,
                        ticketOperation: TmxSpecificSeatSelectionView.TicketOperation)
            : SeatsModel {
        // Only tickets whose status for the chosen operation is AVAILABLE survive; sorting before
        // grouping keeps each group's list in comparator order.
        val sortedEventTickets = when (ticketOperation) {
            TRANSFER -> eventTickets.filter {
                it.transferStatus == EventTicket.TransferStatus.AVAILABLE
            }
            RESELL -> eventTickets.filter {
                it.postingStatus == EventTicket.PostingStatus.AVAILABLE
            }
        }.sortedWith(EventTicketComparator())

        // Tickets whose type string passes verifyUpsell are kept apart and skip the source-based
        // keying below.
        val (upsellTickets, nonUpsellTickets) = sortedEventTickets.partition {
            it.ticketTypeString.verifyUpsell()
        }

        // Group key is order (event for Archtics) + section + row; tickets with an unknown source are dropped
        val nonUpsellMap = nonUpsellTickets
                .mapNotNull { ticket ->
                    when (ticket.source) {
                        THIRD_PARTY_PRIMARY, THIRD_PARTY, THIRD_PARTY_AGENT, SPORTXR, MICROFLEX, HOST -> "${ticket.mOrderId}${ticket.mSectionLabel}${ticket.mRowLabel}"
                        ARCHTICS -> "${ticket.mEventId}${ticket.mSectionLabel}${ticket.mRowLabel}"
                        else -> null
                    }?.to(ticket)
                }
                .groupBy { it.first }
                .mapValues { it.value.map { pair -> pair.second } }
                .toMutableMap()

        // All upsell tickets share one group under the literal key "upsell", added after the keyed
        // groups.
        if (upsellTickets.isNotEmpty()) {
            nonUpsellMap["upsell"] = upsellTickets
        }

        // A seat is preselected only when the map holds one group containing one ticket, e.g.
        // {"k": [t1]} gives selectedGroupKey "k" and [t1]; an empty map, a second group or a
        // second ticket gives nulls.
        return nonUpsellMap.entries.firstOrNull().let {
            if (nonUpsellMap.size == 1 && it != null && it.value.size == 1) {
                SeatsModel(nonUpsellMap, it.key, it.value)
            } else {
                SeatsModel(nonUpsellMap, null, null)
            }
        }
    }

    fun selectSeats(clickedGroupKey: String,
                    clickedTicket: EventTicket,
                    isCalledByUser: Boolean,
                    currentSelectedGroupKey: String?,
                    currentSelectedTickets: List<EventTicket>?): AreSelectedSeats {
        val isTicketSelected = currentSelectedTickets?.contains(clickedTicket) == true
        // If the user taps another group while one is selected, the old selection is kept and
        // false is returned so the caller can warn; a non-user call, or no current group, replaces
        // the selection with just the clicked ticket.
        return if (clickedGroupKey != currentSelectedGroupKey) {
            if (!currentSelectedGroupKey.isNullOrEmpty() && isCalledByUser) {
                AreSelectedSeats(false, clickedGroupKey, currentSelectedTickets)
            } else {
                AreSelectedSeats(true, clickedGroupKey, listOf(clickedTicket))
            }
        } else if (isTicketSelected) {
            // Removing the last ticket, e.g. [t1] minus t1, leaves an empty list, so the group key
            // is cleared to null.
            val selectedTickets = (currentSelectedTickets?.minus(clickedTicket))?.sortedBy { it.mSeatLabel }
            AreSelectedSeats(true,
                    if (selectedTickets.isNullOrEmpty()) null else clickedGroupKey,
                    selectedTickets)
        } else {
            // The ticket is appended and the list re-sorted by seat label, so order does not
            // depend on tap order.
            val selectedTicketUpdated = ((currentSelectedTickets
                    ?: emptyList()) + (clickedTicket)).sortedBy { it.mSeatLabel }
            AreSelectedSeats(true, clickedGroupKey, selectedTicketUpdated)
        }
    }

    fun getSeatingMessage(ticketOperation: TmxSpecificSeatSelectionView.TicketOperation): String? {
        return when (ticketOperation) {
            RESELL -> getSellSeatingMessage()
            TRANSFER -> null
        }
    }

    /**
     * Returns null when the resale tip is off in config, so no seating message is shown.
     */
    private fun getSellSeatingMessage() = if (mConfigManager.isResaleTipEnabled) {
        resources.getString(R.string.resale_seating_message)
    } else {
        null
    }

    fun getTitle(ticketOperation: TmxSpecificSeatSelectionView.TicketOperation): Int {
        return if (ticketOperation == RESELL) {
            R.string.tickets_select_specific_seats_sell
        } else {
            R.string.tickets_select_specific_seats_transfer
        }
    }

    data class AreSelectedSeats(val shouldShowSelectedSeats: Boolean,
                                val groupKey: String?,
                                val selectedTickets: List<EventTicket>?)

    /**
     * selectedGroupKey and selectedTickets are non-null only when createTicketMap finds a
     * single-ticket map.
     */
    data class SeatsModel(val ticketMap: Map<String, List<EventTicket>>,
                          val selectedGroupKey: String?,
                          val selectedTickets: List<EventTicket>?)

}
