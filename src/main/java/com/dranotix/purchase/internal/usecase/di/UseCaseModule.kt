/*
 * Declares Koin factories for the purchase use cases, so each injection builds a new instance;
 * qualified dispatcher lookups resolve only when scopeModule is loaded too.
 */
package com.dranotix.purchase.internal.usecase.di

import com.dranotix.discoveryapi.usecase.event.GetEventDetailsUseCase
import com.dranotix.purchase.internal.usecase.checkout.GlobalCheckoutUrlUseCase
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieUseCase
import com.dranotix.purchase.internal.usecase.cookie.SaveMFACookieUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

val useCaseModule = module {
    factory<GetEventDetailsUseCase> {
        GetEventDetailsUseCase(
            get(), get(), get(), get(qualifier = named(IO_DISPATCHERS))
        )
    }

    // Both cookie use cases receive the main dispatcher, while event details gets the IO one.
    factory<SaveCheckoutCookieUseCase> { SaveCheckoutCookieUseCase(get(), get(qualifier = named(MAIN_DISPATCHERS))) }
    factory<SaveMFACookieUseCase> { SaveMFACookieUseCase(get(), get(qualifier = named(MAIN_DISPATCHERS))) }
    factory<GlobalCheckoutUrlUseCase> { GlobalCheckoutUrlUseCase() }
}
