/*
 * In-memory store of the pending assigns, converting entities to cache models on save and back on
 * read. As a Koin single, one instance holds the list, and each save replaces the whole list.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache.model.PendingAssignCache
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache.model.toCache
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model.PendingAssignEntity
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.sources.PendingAssignsCache
import org.koin.core.annotation.Single

/**
 * The last pending assigns fetched, kept in memory for the session.
 */
@Single
internal class PendingAssignsCacheImpl : PendingAssignsCache {
    /**
     * Empty until the first save, so a read before then returns an empty list.
     */
    private var pendingAssigns: List<PendingAssignCache> = emptyList()

    /**
     * The mapping keeps the order in which the assigns were saved.
     */
    override fun getPendingAssigns(): List<PendingAssignEntity> = pendingAssigns.map { it.toData() }

    override fun savePendingAssigns(pendingAssigns: List<PendingAssignEntity>) {
        this.pendingAssigns = pendingAssigns.map { it.toCache() }
    }
}
