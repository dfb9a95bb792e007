package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation

/**
 * What the assign details sheet asks of its view model.
 */
sealed class AssignDetailsEvents {
    data class LoadDetails(val isArchtics: Boolean, val eventId: String, val assignId: String) : AssignDetailsEvents()
    data class AcceptAssign(val isArchtics: Boolean, val eventId: String, val assignId: String) : AssignDetailsEvents()
    data object OnCloseErrorMessage : AssignDetailsEvents()
    data object Finish : AssignDetailsEvents()
}
