/*
 * Source of pending assigns from the server; the fetch suspends, so callers run it inside a
 * coroutine.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model.PendingAssignEntity

interface PendingAssignsNetwork {
    suspend fun getPendingAssigns(): List<PendingAssignEntity>
}
