/*
 * Registers the event list and event detail use cases and the event service as Koin scoped
 * definitions of the TMDiscoveryAPI scope. Each object is built on first request within a scope
 * instance, then reused until that scope closes.
 */
package com.dranotix.discoveryapi.usecase.di

import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.usecase.event.GetEventDetailsUseCase
import com.dranotix.discoveryapi.usecase.event.GetEventListUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

val discoveryEventUseCaseModule = module {
    scope<TMDiscoveryAPI> {
        /**
         * Event List UC
         */
        scoped {
            // Unnamed get() calls are matched by parameter type; the last argument takes the
            // "MainDispatchers" qualified definition, and creation fails if none is loaded.
            GetEventListUseCase(
                get(),
                get(),
                get(named("MainDispatchers"))
            )
        }

        /**
         * Event Detail UC
         */
        scoped {
            // Unlike the list use case, this receives the "IODispatchers" dispatcher.
            GetEventDetailsUseCase(
                get(),
                get(),
                get(),
                get(named("IODispatchers"))
            )
        }

        /**
         * Discovery Event Service
         */
        scoped {
            com.dranotix.discoveryapi.DiscoveryEventService(
                get(),
                get()
            )
        }
    }
}
