/*
 * Registers the ID conversion query mapper, three ID conversion use cases and the ID conversion
 * service as Koin scoped definitions of the TMDiscoveryAPI scope. Constructor arguments are
 * resolved by type from the same scope or from loaded modules, so each scope instance gets its own
 * shared set. Nothing is built until first requested.
 */
package com.dranotix.discoveryapi.usecase.di

import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.mapper.DiscoveryIDConversionQueryMapper
import com.dranotix.discoveryapi.mfx.usecase.GetDiscoveryEventIdsConversionUseCase
import com.dranotix.discoveryapi.mfx.usecase.GetDiscoveryIDConversionUseCase
import com.dranotix.discoveryapi.mfx.usecase.GetDiscoveryVenueIdsConversionUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

val discoveryIDConversionModule = module {
    scope<TMDiscoveryAPI> {
        /**
         * IDConversion Event List or Venue List from MFx
         */
        scoped { DiscoveryIDConversionQueryMapper() }

        /**
         * IDConversion UC
         */
        scoped {
            // All three conversion use cases take the "IODispatchers" dispatcher last; the other
            // arguments are matched by parameter type.
            GetDiscoveryIDConversionUseCase(
                get(),
                get(),
                get(named("IODispatchers"))
            )
        }

        /**
         * IDConversion Event List from MFx
         */
        scoped {
            GetDiscoveryEventIdsConversionUseCase(
                get(),
                get(),
                get(),
                get(),
                get(named("IODispatchers"))
            )
        }

        /**
         * IDConversion Venue List from MFx
         */
        scoped {
            GetDiscoveryVenueIdsConversionUseCase(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(named("IODispatchers"))
            )
        }

        /**
         * Discovery IDConversionService
         */
        scoped {
            // The trailing comma is legal Kotlin and adds no fourth argument; three values are
            // resolved by type.
            com.dranotix.discoveryapi.DiscoveryIDConversionService(
                get(),
                get(),
                get(),
            )
        }
    }
}
