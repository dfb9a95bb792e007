package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * What step 3 shows when an assignee is edited: all tickets offered, the assignee's featured
 * ticket and dependants, and the tickets nobody holds.
 */
data class EditStep3(
    val selectedTickets: List<Ticket>,
    val selectedFeatured: Ticket,
    val selectedDependants: List<Ticket>,
    val availableTickets: List<Ticket>
)
