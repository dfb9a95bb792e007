/*
 * Server port for one assign's details and its acceptance, each keyed by the isArchtics flag,
 * event id and assign id.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.model.AssignDetailsEntity

interface AssignDetailsNetwork {
    suspend fun getAssignDetails(isArchtics: Boolean, eventId: String, assignId: String): AssignDetailsEntity
    suspend fun acceptAssign(isArchtics: Boolean, eventId: String, assignId: String)
}
