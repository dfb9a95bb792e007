/*
 * Registers the promoted-ad use case and service as Koin definitions scoped to TMDiscoveryAPI, so
 * each such scope gets its own instances.
 */
package com.dranotix.promoted.usecase.di

import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.promoted.usecase.DiscoveryPromotedService
import com.dranotix.promoted.usecase.promoted.GetPromotedAdResponseUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

val discoveryPromotedAdUseCaseModule = module {
    scope<TMDiscoveryAPI> {
        // The second dependency must be registered under the exact qualifier "IODispatchers", or
        // resolution fails when this is first requested.
        scoped { GetPromotedAdResponseUseCase(get(), get(named("IODispatchers"))) }
        scoped { DiscoveryPromotedService(get()) }
    }
}
