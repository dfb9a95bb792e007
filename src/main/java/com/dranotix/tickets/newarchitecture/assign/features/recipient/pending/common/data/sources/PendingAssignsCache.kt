/*
 * Storage port for pending assigns that the data layer reads and writes, with a plain synchronous
 * get and save.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model.PendingAssignEntity

interface PendingAssignsCache {
    fun getPendingAssigns(): List<PendingAssignEntity>
    fun savePendingAssigns(pendingAssigns: List<PendingAssignEntity>)
}
