/*
 * Declares the suspend network contract for the sender side of ticket assignment: assigning an
 * event's tickets to another person or back to the owner, editing an existing assignment, and
 * cancelling it. Every call takes the isArchtics flag and an eventId, and calls that act on an
 * existing assignment also take its assignId. Assign and edit calls return an
 * AssignOperationEntity, while cancellation either returns nothing or, for the bulk variant, a
 * BulkCancelOperationEntity.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.BulkCancelOperationEntity

interface AssignSenderNetwork {
    suspend fun assignToAssignee(
        isArchtics: Boolean,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        dependantTicketIds: List<String>?
    ): AssignOperationEntity

    suspend fun assignToOwner(
        isArchtics: Boolean,
        eventId: String,
        ownerTicketId: String,
        dependantTicketIds: List<String>?
    ): AssignOperationEntity

    /**
     * Unlike assignToAssignee, this takes both the previous and the new dependant ticket id lists,
     * so both sets reach the implementation.
     */
    suspend fun editAssignee(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        previousDependantTicketIds: List<String>?,
        newDependantTicketIds: List<String>?
    ): AssignOperationEntity

    suspend fun editOwnerAssign(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        ownerTicketId: String,
        previousDependantTicketIds: List<String>?,
        newDependantTicketIds: List<String>?
    ): AssignOperationEntity

    /**
     * Takes a single dependant list plus a sendOne flag rather than the previous and new lists
     * used by the other edit calls.
     */
    suspend fun editRecipient(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        dependantTicketIds: List<String>?,
        sendOne: Boolean
    ): AssignOperationEntity

    /**
     * Returns no result, so any failure can reach the caller only as a thrown exception.
     */
    suspend fun cancelAssigneeTickets(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    )

    suspend fun cancelOwnerTickets(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    )

    suspend fun bulkCancelTickets(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ): BulkCancelOperationEntity
}
