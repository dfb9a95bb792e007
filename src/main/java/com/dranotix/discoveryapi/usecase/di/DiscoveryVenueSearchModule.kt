/*
 * Registers Koin definitions for the venue search and venue details use cases, their query mapper
 * and DiscoveryVenueService, all inside the scope named after TMDiscoveryAPI.
 */
package com.dranotix.discoveryapi.usecase.di

import com.dranotix.discoveryapi.DiscoveryVenueService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.mapper.VenueSearchQueryMapper
import com.dranotix.discoveryapi.usecase.venue.GetVenueDetailsUseCase
import com.dranotix.discoveryapi.usecase.venuesearch.GetVenueSearchUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val discoveryVenueServiceModule = module {
    // Scoped definitions resolve only within an open scope of this name, and each scope instance
    // builds at most one of each type.
    scope(named<TMDiscoveryAPI>()) {

        scoped<VenueSearchQueryMapper> {
            VenueSearchQueryMapper(localeMapper = get())
        }

        // The search case takes the IODispatchers dispatcher and the details case takes
        // MainDispatchers, so both qualified bindings must exist in the graph or resolution fails.
        scoped<GetVenueSearchUseCase> {
            GetVenueSearchUseCase(
                get(),
                venueMapper = get(),
                venueSearchQueryMapper = get(),
                get<CoroutineDispatcher>(named("IODispatchers")))
        }

        scoped<GetVenueDetailsUseCase> {
            GetVenueDetailsUseCase(
                get(),
                get(),
                get(),
                get<CoroutineDispatcher>(named("MainDispatchers")))
        }

        scoped<DiscoveryVenueService> {
            DiscoveryVenueService(
                get(),
                get(),
                get()
            )
        }
    }
}
