/*
 * Registers Koin factories for the purchase ticket screen, so each injection builds a new date
 * formatter, menu delegate, visibility mapper or view model instead of sharing one instance.
 */
package com.dranotix.purchase.internal.ui.ticket.di

import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel
import com.dranotix.purchase.internal.ui.ticket.SubtitleDateFormatter
import com.dranotix.purchase.internal.ui.ticket.SubtitleDateFormatterImpl
import com.dranotix.purchase.internal.ui.ticket.delegate.MenuDelegate
import com.dranotix.purchase.internal.ui.ticket.delegate.MenuDelegateImpl
import com.dranotix.purchase.internal.ui.ticket.mapper.MenuVisibilityMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val purchaseViewModelModule = module {
    factory<SubtitleDateFormatter> { SubtitleDateFormatterImpl() }
    // The cast tells get() to resolve the MenuVisibilityMapper factory registered below; Koin
    // resolves definitions lazily, so their order in the module does not matter.
    factory<MenuDelegate> { MenuDelegateImpl(get() as MenuVisibilityMapper) }
    factoryOf(::MenuVisibilityMapper)
    factory {
        // Eleven arguments are resolved by inferred parameter type; the two dispatchers are
        // distinguished only by their named qualifiers.
        PurchaseViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(named("IODispatchers")),
            get(named("MainDispatchers")),
            get(),
            get()
        )
    }
}
