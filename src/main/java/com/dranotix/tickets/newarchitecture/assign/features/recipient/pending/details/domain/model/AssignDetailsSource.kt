/*
 * Pairs AssignDetails with the isArchtics flag that accompanies them.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model

data class AssignDetailsSource(
    val assignDetails: AssignDetails,
    val isArchtics: Boolean
)
