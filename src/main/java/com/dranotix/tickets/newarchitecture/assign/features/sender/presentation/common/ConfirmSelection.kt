/*
 * Confirm handler that passes to onConfirm the available tickets whose id is marked true in the
 * shared selection map.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.runtime.MutableState
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

internal class ConfirmSelection(
    private val onConfirm: (List<Ticket>) -> Unit,
    private val availableDependantTickets: List<Ticket>?,
    private val selectedDependantTickets: MutableState<Map<String, Boolean>>,
) : () -> Unit {

    override operator fun invoke() {
        // availableDependantTickets must be non-null here, or !! throws; ids missing from the map
        // or mapped to false are left out, e.g. tickets [A, B, C] with {A: true, B: false} yield
        // [A].
        onConfirm(
            availableDependantTickets!!.filter { selectedDependantTickets.value[it.id] == true }
        )
    }
}
