/*
 * Builds one Koin application that belongs to the SDK, loaded with fifteen modules covering data
 * sources, use cases, view models, web view, mappers and utilities. It is made with
 * koinApplication rather than startKoin, so it is never registered as the global Koin instance and
 * cannot clash with a host app that runs its own Koin. SDK classes reach it through
 * MarketPlaceSdkComponent.
 */
package com.dranotix.purchase.internal

import com.dranotix.purchase.internal.data.cookie.di.cookieDataModule
import com.dranotix.purchase.internal.data.discovery.di.discoveryModule
import com.dranotix.purchase.internal.data.domain.di.domainModule
import com.dranotix.purchase.internal.data.event.di.eventDataModules
import com.dranotix.purchase.internal.ui.checkout.di.checkoutJavaScriptInterfaceModule
import com.dranotix.purchase.internal.ui.checkout.di.checkoutMapperModule
import com.dranotix.purchase.internal.ui.checkout.di.checkoutViewModelModule
import com.dranotix.purchase.internal.ui.ticket.di.purchaseViewModelModule
import com.dranotix.purchase.internal.ui.ticket.di.ticketListenerModule
import com.dranotix.purchase.internal.ui.ticket.di.tmAuthenticationModule
import com.dranotix.purchase.internal.ui.webview.di.webViewModule
import com.dranotix.purchase.internal.usecase.di.scopeModule
import com.dranotix.purchase.internal.usecase.di.useCaseModule
import com.dranotix.purchase.internal.usecase.ticket.di.ticketUseCaseModule
import com.dranotix.purchase.internal.util.utilDI

import org.koin.dsl.koinApplication

internal object MarketPlaceDI {

    /**
     * Built the first time this object is touched; MarketPlaceSdkComponent reads its koin for
     * every lookup and adds the Android context to it.
     */
    var koinApplication = koinApplication {
        // Loading every module into the same application lets a definition in one module depend on
        // a definition declared in another.
        modules(
            domainModule, ticketUseCaseModule, purchaseViewModelModule, ticketListenerModule,
            discoveryModule, eventDataModules, useCaseModule, scopeModule, cookieDataModule,
            checkoutViewModelModule, checkoutJavaScriptInterfaceModule, utilDI,
            webViewModule, checkoutMapperModule, tmAuthenticationModule
        )
    }

}
