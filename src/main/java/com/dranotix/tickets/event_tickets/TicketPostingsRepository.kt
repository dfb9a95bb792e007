package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem
import com.dranotix.tickets.util.Either

/**
 * Reads the member's resale postings for one event; ArchticsTicketsFetcher merges them into the ticket list.
 */
interface TicketPostingsRepository {
    suspend fun fetchPostingTickets(eventId: String): Either<String, List<TmxPostingItem>?>
}
