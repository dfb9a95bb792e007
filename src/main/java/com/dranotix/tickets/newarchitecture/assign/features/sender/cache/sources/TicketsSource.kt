/*
 * Keeps one event and its ticket list in memory as a singleton. saveEvent must run first, and the
 * other methods then read or replace the event's ticket list.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.EventCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.TicketCache
import org.koin.core.annotation.Single

@Single
internal class TicketsSource {
    /**
     * This is lateinit, so calling any method before saveEvent throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var event: EventCache

    fun add(ticket: TicketCache) {
        val tickets = event.tickets.toMutableList()
        tickets.add(ticket)
        event.tickets = tickets
    }

    fun update(
        ticket: TicketCache,
        assignStatus: TicketCache.Status? = null,
        transferStatus: TicketCache.Status? = null,
        isAttended: Boolean? = null
    ) {
        // indexOf matches by equality, so a ticket with no equal entry is ignored. A null argument
        // keeps the stored value for that field.
        val position = event.tickets.indexOf(ticket)
        if (position != -1) {
            val ticketsUpdated = event.tickets.toMutableList()
            val ticketToUpdate = ticketsUpdated[position]
            ticketsUpdated[position] = ticketToUpdate.copy(
                transferStatus = transferStatus ?: ticketToUpdate.transferStatus,
                status = assignStatus ?: ticketToUpdate.status,
                isAttended = isAttended ?: ticketToUpdate.isAttended
            )
            event.tickets = ticketsUpdated
        }
    }

    /**
     * This returns a copy, so the caller's list does not change when add or update later assign a
     * new list to event.tickets.
     */
    fun getTickets(): List<TicketCache> = event.tickets.toList()
    fun getEvent(): EventCache = event

    fun clear() {
        // This empties the event's current list in place rather than replacing it.
        event.tickets.clear()
    }

    fun clearAndLoadDefault() {
        clear()
    }

    fun saveEvent(event: EventCache) {
        this.event = event
    }
}
