/*
 * Registers a Koin module that provides a cookie use case, built from the cookie repository and
 * the dispatcher qualified "MainDispatchers", and a DiscoveryThirdPartyService.
 */
package com.dranotix.thirdparty.di

import com.dranotix.cookie.CookieRepository
import com.dranotix.discoveryapi.DiscoveryThirdPartyService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.thirdparty.GetThirdPartyCookiesUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val thirdPartyCookiesUseCase: Module = module {
    // These definitions resolve only from a scope created for a TMDiscoveryAPI, and each such
    // scope holds its own single instance of each.
    scope<TMDiscoveryAPI> {
        scoped {
            GetThirdPartyCookiesUseCase(
                get<CookieRepository>(),
                get<CoroutineDispatcher>(named("MainDispatchers"))
            )
        }

        // The argument is resolved by the constructor parameter's type.
        scoped {
            DiscoveryThirdPartyService(
                get()
            )
        }
    }
}
