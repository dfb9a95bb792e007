/*
 * Registers mapper classes with Koin for injection; every entry is a factory, so each request
 * builds a new instance and callers share no mapper state.
 */
package com.dranotix.discoveryapi.di

import com.dranotix.discoveryapi.mapper.AttractionDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.AttractionMapper
import com.dranotix.discoveryapi.mapper.AttractionSearchQueryMapper
import com.dranotix.discoveryapi.mapper.DiscoveryAPIResponseMapper
import com.dranotix.discoveryapi.mapper.DiscoveryClassificationItemMapper
import com.dranotix.discoveryapi.mapper.DiscoveryClassificationMapper
import com.dranotix.discoveryapi.mapper.DiscoveryDateRangeMapper
import com.dranotix.discoveryapi.mapper.DiscoveryIDConversionQueryMapper
import com.dranotix.discoveryapi.mapper.DiscoveryImageMetadataMapper
import com.dranotix.discoveryapi.mapper.DiscoveryPriceRangeMapper
import com.dranotix.discoveryapi.mapper.DiscoveryPromoterMapper
import com.dranotix.discoveryapi.mapper.EventListMapper
import com.dranotix.discoveryapi.mapper.EventMapper
import com.dranotix.discoveryapi.mapper.LegacyIdMapper
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.mfx.mapper.MFXVenueInfoMapper
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Koin resolves bindings only when an instance is requested, so order here does not matter, but
 * every constructor parameter must be bound in a loaded module or that request fails.
 */
val useCaseMapperModule: Module = module {
    // factoryOf with a constructor reference fills each constructor parameter by a Koin lookup.
    factoryOf(::AttractionMapper)
    factoryOf(::MFXVenueInfoMapper)
    factoryOf(::DiscoveryClassificationItemMapper)
    factoryOf(::DiscoveryClassificationMapper)
    factoryOf(::DiscoveryDateRangeMapper)
    factoryOf(::DiscoveryImageMetadataMapper)
    factoryOf(::DiscoveryPriceRangeMapper)
    factoryOf(::DiscoveryPromoterMapper)
    factoryOf(::LegacyIdMapper)
    factoryOf(::EventMapper)
    factoryOf(::VenueMapper)
    factoryOf(::DiscoveryIDConversionQueryMapper)
    factoryOf(::DiscoveryAPIResponseMapper)
    factoryOf(::AttractionSearchQueryMapper)
    factoryOf(::EventListMapper)
    // A plain no-argument call in a lambda, so Koin looks up nothing for this mapper.
    factory { AttractionDetailsQueryMapper() }
}
