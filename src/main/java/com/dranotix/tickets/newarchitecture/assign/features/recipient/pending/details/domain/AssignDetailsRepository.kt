/*
 * Domain contract for loading an assign's details and accepting it; both calls suspend and take
 * the same flag and ids.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails

interface AssignDetailsRepository {
    suspend fun getAssignDetails(isArchtics: Boolean, eventId: String, assignId: String): AssignDetails
    suspend fun acceptAssign(isArchtics: Boolean, eventId: String, assignId: String)
}
