/*
 * Registers the attraction use cases and service in Koin inside a scope named by the
 * TMDiscoveryAPI type, so one instance is shared per scope.
 */
package com.dranotix.discoveryapi.usecase.di

import com.dranotix.discoveryapi.DiscoveryAttractionService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.usecase.attraction.GetAttractionDetailsUseCase
import com.dranotix.discoveryapi.usecase.attractionsearch.GetAttractionSearchUseCase
import org.koin.core.module.dsl.scopedOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val discoveryAttractionUseCasesModule = module {
    scope(named<TMDiscoveryAPI>()) {
        // The three plain get() calls resolve the constructor arguments by type.
        scoped {
            GetAttractionDetailsUseCase(
                get(),
                get(),
                get(),
                get(qualifier = named("MainDispatchers")),
            )
        }

        scoped {
            // This use case takes the IODispatchers dispatcher, while the details use case takes
            // MainDispatchers.
            GetAttractionSearchUseCase(
                get(),
                get(),
                get(),
                get(qualifier = named("IODispatchers")),
            )
        }

        // Koin resolves each constructor parameter from this scope.
        scopedOf(::DiscoveryAttractionService)
    }
}
