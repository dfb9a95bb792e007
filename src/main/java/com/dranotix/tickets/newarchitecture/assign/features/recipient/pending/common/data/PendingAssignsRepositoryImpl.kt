/*
 * Returns pending assigns by always reading them from the cache. The network is called only when a
 * refresh is forced or the cache gave nothing back. Its result is saved to the cache, then read
 * back and mapped to domain models.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model.toDomain
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.sources.PendingAssignsCache
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.sources.PendingAssignsNetwork
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.PendingAssignsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.core.annotation.Factory

@Factory
internal class PendingAssignsRepositoryImpl(
    private val cache: PendingAssignsCache,
    private val network: PendingAssignsNetwork
) : PendingAssignsRepository {

    override suspend fun getPendingAssigns(forceUpdate: Boolean): List<PendingAssign> {

        // Refresh from the network when forced or when nothing is cached yet
        var data = if (forceUpdate) null else cache.getPendingAssigns()
        // Example: with forceUpdate=false and two cached items, the network is skipped and those
        // two items come back. With forceUpdate=true, the network is always called.
        if (data.isNullOrEmpty()) {
            // Only the network fetch moves to the IO dispatcher. Saving and both cache reads run
            // on the caller's context.
            cache.savePendingAssigns(withContext(Dispatchers.IO) {
                network.getPendingAssigns()
            })
        }
        return cache.getPendingAssigns().map {
            it.toDomain()
        }
    }
}
