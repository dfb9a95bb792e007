/*
 * Tells Koin how to build the pre-purchase view model and what it depends on. The discovery
 * listener and the JS interface are named singletons, so the view model and the JS interface share
 * one TMDiscoveryListener. Mappers and the menu delegate are factories. Each request for
 * PrepurchaseVM builds a new view model. The TMDiscoveryAPI singleton is built once, from the
 * parameters passed by its first caller.
 */
package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mapper.CategoryImageMapper
import com.dranotix.prepurchase.DiscoveryJsInterface
import com.dranotix.prepurchase.TMDiscoveryListener
import com.dranotix.prepurchase.TMDiscoveryListenerImpl
import com.dranotix.prepurchase.discovery.delegate.MenuDelegate
import com.dranotix.prepurchase.discovery.delegate.MenuDelegateImpl
import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import com.dranotix.prepurchase.internal.mapper.UALPageViewMapper
import com.dranotix.prepurchase.internal.mapper.UALUserActionMapper
import com.dranotix.prepurchase.util.TimeDuration
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel
import com.dranotix.prepurchase.viewmodel.mapper.MenuVisibilityMapper
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val prePurchaseViewModelModule = module {
    single<TMDiscoveryListener>(named("PrePurchaseListener")) {
        TMDiscoveryListenerImpl()
    }
    single(named("PurchaseJS")) {
        val discoveryListener: TMDiscoveryListener = get(named("PrePurchaseListener"))
        // UALPageViewMapper is not declared in this module, so another loaded module must provide
        // it, as with TimeDuration, UALUserActionMapper and PrePurchaseDataStore below.
        val uALPageViewMapper: UALPageViewMapper = get()

        DiscoveryJsInterface(discoveryListener, uALPageViewMapper)
    }
    // get() finds the MenuVisibilityMapper factory on the next line, because the order of
    // definitions in a module does not matter.
    factory<MenuDelegate> { MenuDelegateImpl(menuVisibilityMapper = get()) }
    factory { MenuVisibilityMapper() }
    factory { CategoryImageMapper() }

    factory(named("PrepurchaseVM")) {

        val timeDuration: TimeDuration = get()
        val uALPageViewMapper: UALPageViewMapper = get()
        val ualUserActionMapper: UALUserActionMapper = get()
        val purchaseSettings: PrePurchaseDataStore = get()
        val menuDelegate: MenuDelegate = get()
        // Both lookups must use the same names as the singletons above, or Koin fails to resolve
        // them.
        val discoveryListener: TMDiscoveryListener = get(named("PrePurchaseListener"))
        val discoveryJsInterface: DiscoveryJsInterface = get(named("PurchaseJS"))
        val categoryImageMapper: CategoryImageMapper = get()
        PrePurchaseViewModel(
            timeDuration,
            uALPageViewMapper,
            ualUserActionMapper,
            purchaseSettings,
            discoveryJsInterface,
            menuDelegate,
            discoveryListener,
            categoryImageMapper
        )
    }

    // Parameters are read by type, a String API key and a TMMarketDomain, so the caller must pass
    // both; since this is a single, parameters on later requests are ignored.
    single { parametersHolder ->
        val builder = TMDiscoveryAPI.Builder()
        val api: TMDiscoveryAPI =
            builder.apiKey(parametersHolder.get<String>()).market(parametersHolder.get<TMMarketDomain>()).build()
        api
    }
}
