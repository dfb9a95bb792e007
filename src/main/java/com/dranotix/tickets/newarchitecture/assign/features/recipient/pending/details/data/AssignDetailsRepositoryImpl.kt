/*
 * Maps the assign details network source into the domain model and passes accept calls straight
 * through. As a Koin factory, each injection gets a new instance.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.sources.AssignDetailsNetwork
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.AssignDetailsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails
import org.koin.core.annotation.Factory

@Factory
class AssignDetailsRepositoryImpl(private val network: AssignDetailsNetwork) : AssignDetailsRepository {

    override suspend fun getAssignDetails(isArchtics: Boolean, eventId: String, assignId: String): AssignDetails =
        network.getAssignDetails(isArchtics, eventId, assignId).run {
            // eventId comes from the caller, not the response. eventName and eventDetails become
            // eventTitle and eventDescription, and each ticket keeps its title and dependant flag
            // in list order.
            AssignDetails(eventId, eventName, eventDetails, eventLogo, tickets.map { AssignDetails.Ticket(it.title, it.isDependant) })
        }

    override suspend fun acceptAssign(isArchtics: Boolean, eventId: String, assignId: String) =
        network.acceptAssign(isArchtics, eventId, assignId)
}
