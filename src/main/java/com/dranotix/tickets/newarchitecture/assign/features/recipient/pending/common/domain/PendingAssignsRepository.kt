package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign

/**
 * Assigns other members sent to this one that wait for acceptance.
 */
interface PendingAssignsRepository {
    suspend fun getPendingAssigns(forceUpdate: Boolean): List<PendingAssign>
}
