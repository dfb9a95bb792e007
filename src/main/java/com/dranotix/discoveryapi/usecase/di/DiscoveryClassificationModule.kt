/*
 * Registers the classification mappers, use cases and DiscoveryClassificationService in a Koin
 * scope keyed by TMDiscoveryAPI. Each get() resolves a constructor argument by its type within
 * that scope when the definition is first requested, so the order of definitions here does not
 * matter.
 */
package com.dranotix.discoveryapi.usecase.di

import com.dranotix.discoveryapi.DiscoveryClassificationService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.mapper.ClassificationDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.ClassificationMapper
import com.dranotix.discoveryapi.mapper.ClassificationSearchQueryMapper
import com.dranotix.discoveryapi.mapper.DomainMapper
import com.dranotix.discoveryapi.mapper.LocaleMapper
import com.dranotix.discoveryapi.usecase.city.GetCityMediaUseCase
import com.dranotix.discoveryapi.usecase.classification.GetClassificationDetailsUseCase
import com.dranotix.discoveryapi.usecase.classificationsearch.GetClassificationSearchUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module
import unnamed.DiscoveryDetailQueryMapper

/**
 * With createdAtStart false, none of these definitions is built eagerly when Koin starts.
 */
val discoveryClassificationUseCasesModule = module(createdAtStart = false) {

    // Each scoped definition yields one instance per scope instance, which every later get()
    // inside that scope reuses.
    scope(named<TMDiscoveryAPI>()) {

        /** The provided dependencies are scoped to the Koin scope of TMDiscoveryAPI in order to tie
         * the instance of the classification service to the TMDiscoveryAPI lifetime.*/


        scoped { DiscoveryDetailQueryMapper() }
        scoped { ClassificationMapper() }
        scoped { DomainMapper() }
        scoped { LocaleMapper() }
        scoped { ClassificationDetailsQueryMapper(get(), get()) }
        scoped { ClassificationSearchQueryMapper(get(), get()) }
        // The dispatcher is resolved by its exact qualifier name, so resolution fails unless a
        // definition with that name is reachable from this scope.
        scoped { GetClassificationDetailsUseCase(get(), get(), get(), get(named("MainDispatchers"))) }
        scoped { GetClassificationSearchUseCase(get(), get(), get(), get(named("IODispatchers"))) }
        scoped { GetCityMediaUseCase(get()) }
        scoped {

            // The declared types tell get() which definition to resolve.
            val searchUseCase: GetClassificationSearchUseCase = get()
            val detailsUseCase: GetClassificationDetailsUseCase = get()

            DiscoveryClassificationService(searchUseCase, detailsUseCase)
        }

    }

}
