/*
 * Domain contract for loading CMS modules filtered by event, venue, artist and type, in a
 * language.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule

interface CMSModuleRepository {

    suspend fun fetchModules(
        eventId: String,
        venueId: String,
        artistId: String,
        type: String,
        apikey: String,
        language: String
    ): List<CMSModule>
}
