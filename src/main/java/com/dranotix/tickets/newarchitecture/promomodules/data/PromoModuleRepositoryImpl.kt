/*
 * Fetches all promo modules from the remote source, keeps those that match the given event, and
 * maps them to domain models in the language from psdkInfo. A module matches when its event ID
 * equals any of the event's three identifiers, or when its venue or attraction ID equals the
 * event's.
 */
package com.dranotix.tickets.newarchitecture.promomodules.data

import com.dranotix.tickets.newarchitecture.promomodules.common.PSDKInfo
import com.dranotix.tickets.newarchitecture.promomodules.data.mapper.toDomainModel
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import com.dranotix.tickets.newarchitecture.promomodules.data.sources.PromoModulesRemote
import com.dranotix.tickets.newarchitecture.promomodules.domain.PromoModuleRepository
import com.dranotix.tickets.newarchitecture.promomodules.domain.model.Event
import com.dranotix.tickets.newarchitecture.promomodules.domain.model.PromoModule

class PromoModuleRepositoryImpl(
    psdkInfo: PSDKInfo,
    private val remoteDataSource: PromoModulesRemote
) :
    PromoModuleRepository {

    private val psdkInfo = psdkInfo

    override suspend fun getPromoModules(event: Event): List<PromoModule> {
        // fetchPromoData is called on every request, and an empty result yields an empty list.
        val entityModules = remoteDataSource.fetchPromoData()
        val matchingModules = entityModules.filter { match(it, event) }
        return matchingModules.map { it.toDomainModel(psdkInfo.language) }
    }

    private fun match(
        entity: PromoModuleEntity,
        event: Event
    ): Boolean {
        // The checks short-circuit, so one match is enough; their order only decides which checks
        // run.
        return isMatchingId(event.id, entity.eventID)
                || isMatchingVenue(entity, event)
                || isMatchingAttraction(entity, event)
    }

    private fun isMatchingVenue(
        entity: PromoModuleEntity,
        event: Event
    ): Boolean {
        // The null check stops a null venueID from matching an event without a venue, where the
        // safe call also yields null.
        return entity.venueID != null && entity.venueID == event.venue?.identifier
    }

    private fun isMatchingAttraction(
        entity: PromoModuleEntity,
        event: Event
    ): Boolean {
        return entity.attractionID != null && entity.attractionID == event.attraction?.identifier
    }

    private fun isMatchingId(
        id: Event.Id,
        eventID: String?
    ): Boolean {
        // For example, eventID "A" matches when the hostIdentifier is "A", even if the identifier
        // differs.
        return eventID != null && (eventID == id.identifier || eventID == id.hostIdentifier || eventID == id.uniqueIdentifier)
    }
}
