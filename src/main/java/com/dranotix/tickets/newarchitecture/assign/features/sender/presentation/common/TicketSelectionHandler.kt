/*
 * Change handler for one ticket: it stores the new checked state under the ticket's id in the
 * shared selection map, then reports the updated map to the optional listener.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.runtime.MutableState
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

internal class TicketSelectionHandler(
    private val onSelectedTicketsChanged: ((Map<String, Boolean>) -> Unit)?,
    private val selectedDependantTickets: MutableState<Map<String, Boolean>>,
    private val ticket: Ticket,
) : (Boolean) -> Unit {

    override operator fun invoke(isChecked: Boolean) {
        // Builds a new map instead of mutating the old one, so the state receives a new value;
        // e.g. {A: true} with B unchecked becomes {A: true, B: false}.
        selectedDependantTickets.value = selectedDependantTickets.value
            .toMutableMap()
            .apply { put(ticket.id, isChecked) }
        // The listener receives the map just stored; when it is null, only the state changes.
        onSelectedTicketsChanged?.invoke(selectedDependantTickets.value)
    }
}
