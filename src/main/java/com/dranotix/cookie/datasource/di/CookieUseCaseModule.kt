/*
 * Registers SaveAuthCookieUseCase and DiscoveryAuthCookieService as scoped instances, resolvable
 * only inside a Koin scope named after TMDiscoveryAPI.
 */
package com.dranotix.cookie.datasource.di

import com.dranotix.cookie.datasource.SaveAuthCookieUseCase
import com.dranotix.discoveryapi.DiscoveryAuthCookieService
import com.dranotix.discoveryapi.TMDiscoveryAPI

import org.koin.core.module.dsl.scopedOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val cookieUseCaseModule = module {
    scope(named<TMDiscoveryAPI>()) {
        // This one is built by hand so the dispatcher can be chosen by its MainDispatchers
        // qualifier.
        scoped {
            SaveAuthCookieUseCase(
                cookieRepository = get(),
                coroutineDispatcher = get(named("MainDispatchers"))
            )
        }
        scopedOf(::DiscoveryAuthCookieService)
    }
}
