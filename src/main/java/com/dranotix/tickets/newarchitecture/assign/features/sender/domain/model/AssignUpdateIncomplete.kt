package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/**
 * An edited assignee could not get the new tickets: either they went back to the original
 * recipient, or that failed too and the tickets are unassigned.
 */
sealed class AssignUpdateIncomplete {
    data object ReassignToOriginalRecipientFailed : AssignUpdateIncomplete()
    data class ReassignToOriginalRecipientSuccess(val contact: Contact) : AssignUpdateIncomplete()
}
