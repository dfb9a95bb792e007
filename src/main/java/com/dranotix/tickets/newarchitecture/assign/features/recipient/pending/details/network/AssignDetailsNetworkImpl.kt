/*
 * Fetches a pending assign's details through the Retrofit service and maps them to a domain entity
 * with PSDKBridge's help, and sends the accept request, turning any status of 400 or above into
 * AcceptAssignServiceError.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.model.AssignDetailsEntity
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.sources.AssignDetailsNetwork
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.toData

import org.koin.core.annotation.Factory

@Factory
class AssignDetailsNetworkImpl(
    private val service: AssignDetailsService,
    private val psdkBridge: PSDKBridge
) : AssignDetailsNetwork {

    override suspend fun getAssignDetails(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ): AssignDetailsEntity {
        // The service returns the body type directly, so a non-2xx status surfaces here as
        // Retrofit's HttpException, not as a custom error.
        return service.getAssignDetails(isArchtics, eventId, assignId).toData(psdkBridge)
    }

    override suspend fun acceptAssign(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ) {
        // Arguments follow the service's order, assignId before eventId, which is the reverse of
        // this method's own parameters.
        val result = service.acceptAssign(isArchtics, assignId, eventId)
        // The raw Response never throws on status, so it is checked by hand: 200 or 204 pass, 404
        // or 500 throw.
        if (result.code() >= HTTP_ERROR_CODE_400) {
            throw AcceptAssignServiceError()
        }
    }

    companion object {
        private const val HTTP_ERROR_CODE_400 = 400
    }
}
