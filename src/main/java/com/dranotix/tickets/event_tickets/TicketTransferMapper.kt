/*
 * Turns the transfer records of one event into a flat list of ticket entries for display. Each
 * transfer's tickets are grouped by section and row, and each group becomes one entry that
 * combines transfer fields, event fields and a seat number or range.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody

class TicketTransferMapper {

    fun map(
        eventInfo: TmxEventListModel.EventInfo,
        transferItemList: List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>
    ): List<TmxEventTicketsResponseBody.EventTicket> {
        // Results of each transfer are concatenated in input order; a transfer with null tickets
        // adds nothing.
        val transferTickets = transferItemList.flatMap { transferItem ->

            val tickets = transferItem.tickets.orEmpty()

            // groupBy keeps first-seen order, so tickets A/1/5, A/2/3, A/1/7 give groups "A|1"
            // (two tickets) then "A|2".
            val ticketsGroupedBySectionRow = tickets.groupBy { "${it.sectionLabel}|${it.rowLabel}" }

            // One ticket entry per section/row, with the seat range of the group
            val ticketsGroupedBySectionRowAndSeats = ticketsGroupedBySectionRow.values.mapNotNull { ticketList ->

                val seats = ticketList.mapNotNull { it.seatLabel?.toIntOrNull() }
                // Blank, missing or non-numeric seat labels are dropped, so min and max cover only
                // numeric seats; with none, both are null and seatNumber becomes "-".
                val minSeat = seats.minOrNull()
                val maxSeat = seats.maxOrNull()

                ticketList.getOrNull(0)?.let {
                    // With seats "5", "7" and "6", a group gives "5-7"; a single ticket keeps its
                    // raw label. Status values other than "complete" and "pending" map to null.
                    TmxEventTicketsResponseBody.EventTicket(
                        transferDate = transferItem.transferDate,
                        transferId = transferItem.transferId,
                        recipientName = transferItem.recipient,
                        streamingEvent = eventInfo.mStreamingEvent,
                        eventSource = eventInfo.mSource,
                        orderNumber = transferItem.refOrderId,
                        sectionName = it.sectionLabel,
                        rowName = it.rowLabel,
                        seatNumber = if (ticketList.size > 1) "${minSeat ?: ""}-${maxSeat ?: ""}" else it.seatLabel.orEmpty(),
                        transferStatus = when (transferItem.status) {
                            "complete" -> "TRANSFER COMPLETE"
                            "pending" -> "TRANSFER PENDING"
                            else -> null
                        },
                        ticketsInTransfer = ticketList.size
                    )
                }
            }

            ticketsGroupedBySectionRowAndSeats
        }

        // An empty transfer list returns an empty list.
        return transferTickets
    }
}
