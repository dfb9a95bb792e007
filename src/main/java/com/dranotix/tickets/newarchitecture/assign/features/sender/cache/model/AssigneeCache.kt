/*
 * Maps between the cached assignee, which may still be half-built, and the data-layer
 * AssigneeEntity, which needs a selected ticket. Nested contact and tickets go through their own
 * mappers, while the assign operation and status pass through unchanged.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity

/**
 * An assignee, or the one being made (then the ticket or contact may still be missing).
 */
internal data class AssigneeCache(
    val contact: ContactCache? = null,
    val selectedTicket: TicketCache? = null,
    val dependantTickets: List<TicketCache>? = null,
    val assignOperation: AssignOperationEntity? = null,
    val status: AssigneeEntity.Status = AssigneeEntity.Status.PENDING
)

/**
 * Returns null while no ticket is selected, so an assignee still being made is dropped; a missing
 * contact or dependant list stays null.
 */
internal fun AssigneeCache.toData(): AssigneeEntity? = selectedTicket?.let { ticket ->
    AssigneeEntity(contact?.toData(), ticket.toData(), status, dependantTickets?.map { it.toData() }, assignOperation)
}

/**
 * The arguments are positional in AssigneeCache's order, with status last, which differs from
 * AssigneeEntity's order.
 */
internal fun AssigneeEntity.toCache() = AssigneeCache(
    contact?.toCache(), selectedTicket.toCache(), dependantTickets?.map { it.toCache() }, assignOperation, status
)
