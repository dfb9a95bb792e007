/*
 * Koin bindings for the deep-link discovery screen: one named listener singleton reaches both the
 * JS bridge and the view model, which is rebuilt per injection alongside the menu helpers.
 */
package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.DiscoveryJsInterface
import com.dranotix.prepurchase.TMDiscoveryListener
import com.dranotix.prepurchase.TMDiscoveryListenerImpl
import com.dranotix.prepurchase.discovery.delegate.MenuDelegate
import com.dranotix.prepurchase.discovery.delegate.MenuDelegateImpl
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel
import com.dranotix.prepurchase.viewmodel.mapper.MenuVisibilityMapper
import org.koin.core.qualifier.named
import org.koin.dsl.module

val deepLinkViewModelModule = module {

    // Resolved only through the DeepLinkModule qualifier, so the JS interface and view model share
    // this instance.
    single<TMDiscoveryListener>(named("DeepLinkModule")) {
        TMDiscoveryListenerImpl()
    }

    single<DiscoveryJsInterface>(named("DeeplinkJS")) {
        DiscoveryJsInterface(
            get(named("DeepLinkModule")),
            get()
        )
    }

    factory<MenuDelegate> {
        MenuDelegateImpl(get())
    }

    factory<MenuVisibilityMapper> {
        MenuVisibilityMapper()
    }

    // Arguments are positional; the two qualified lookups must stay fifth and seventh, the rest
    // resolve by type.
    factory<DeepLinkViewModel>(named("DeeplinkViewModel")) {
        DeepLinkViewModel(
            get(),
            get(),
            get(),
            get(),
            get(named("DeeplinkJS")),
            get(),
            get(named("DeepLinkModule")),
            get()
        )
    }

    // Parameters are read in order, API key String then market; as a single, later calls reuse the
    // first client and ignore their parameters.
    single { parameters ->
        TMDiscoveryAPI.Builder()
            .apiKey(parameters.get<String>())
            .market(parameters.get<TMMarketDomain>())
            .build()
    }
}
