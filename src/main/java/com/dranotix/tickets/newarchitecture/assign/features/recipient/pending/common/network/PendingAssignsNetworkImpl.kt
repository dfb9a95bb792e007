/*
 * Network data source for pending assigns. It calls the v2 endpoint of the Retrofit service and
 * converts each response item into a data-layer entity with toData.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model.PendingAssignEntity
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.sources.PendingAssignsNetwork
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model.toData
import org.koin.core.annotation.Factory

@Factory
class PendingAssignsNetworkImpl(private val service: PendingAssignsService) :
    PendingAssignsNetwork {

    override suspend fun getPendingAssigns(): List<PendingAssignEntity> {
        val response = service.getPendingAssignsv2()
        // Order is kept, and an empty response gives an empty list.
        return response.map { it.toData() }
    }
}
