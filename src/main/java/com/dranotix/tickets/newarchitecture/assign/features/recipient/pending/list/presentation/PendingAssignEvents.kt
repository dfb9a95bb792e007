package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation

/**
 * What the pending transfers screen asks of its view model.
 */
sealed class PendingAssignEvents {
    data object GetPendingAssigns : PendingAssignEvents()
}
