/*
 * Splits tickets into those with posting status AVAILABLE and those with transfer status
 * AVAILABLE; one ticket can appear in both, and a null list gives two empty lists.
 */
package com.dranotix.tickets.event_tickets

class AvailablePostingTransferMapper {

    fun getAvailablePostingTransferTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>?): TicketsFetcher.PostingTransferTickets {
        return TicketsFetcher.PostingTransferTickets(
            postingTickets = tickets?.filter {
                it.postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.AVAILABLE
            } ?: emptyList(),
            transferTickets = tickets?.filter {
                it.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.AVAILABLE
            } ?: emptyList()
        )
    }
}
