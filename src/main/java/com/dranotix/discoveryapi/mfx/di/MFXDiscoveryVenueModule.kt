/*
 * Registers two scoped bindings in the Koin scope named for TMDiscoveryAPI: a
 * GetMFXVenueDetailsUseCase built from venue services, mappers and a qualified dispatcher, and an
 * MFXDiscoveryVenueService that wraps that use case. Both resolve only through that scope. Each
 * get must find a matching binding there, or resolution fails when the instance is first created.
 */
package com.dranotix.discoveryapi.mfx.di

import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.mfx.MFXDiscoveryVenueService
import com.dranotix.discoveryapi.mfx.mapper.MFXVenueInfoMapper
import com.dranotix.discoveryapi.mfx.usecase.GetMFXVenueDetailsUseCase
import com.dranotix.discoveryapi.repository.DiscoveryVenueInfoService
import com.dranotix.discoveryapi.repository.DiscoveryVenueService

import kotlinx.coroutines.CoroutineDispatcher

import org.koin.core.qualifier.named
import org.koin.dsl.module

import unnamed.DiscoveryDetailQueryMapper

internal val mfxDiscoveryVenueUseCasesModule = module {
    scope(named<TMDiscoveryAPI>()) {
        scoped {
            GetMFXVenueDetailsUseCase(
                get<DiscoveryVenueService>(),
                get<DiscoveryVenueInfoService>(),
                get<VenueMapper>(),
                get<DiscoveryDetailQueryMapper>(),
                get<MFXVenueInfoMapper>(),
                get<CoroutineDispatcher>(named("MainDispatchers"))
            )
        }
        // The service receives the use case instance scoped to the same scope.
        scoped { MFXDiscoveryVenueService(get<GetMFXVenueDetailsUseCase>()) }
    }
}
