package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssigneeCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.TicketCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity

/**
 * The owner's part of the assign and the assignees made so far.
 */
internal data class AssignData(
    val ownerTicket: TicketCache? = null,
    val ownerDependantTickets: List<TicketCache>? = null,
    val ownerAssignOperation: AssignOperationEntity? = null,
    val assignees: List<AssigneeCache>? = null
)
