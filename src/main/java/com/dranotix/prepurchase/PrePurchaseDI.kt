/*
 * Keeps the pre-purchase SDK's Koin container, built from seven modules the first time the object
 * is accessed, so SDK code resolves its dependencies apart from the host app's global Koin.
 */
package com.dranotix.prepurchase

import com.dranotix.prepurchase.util.getUtilDI
import com.dranotix.prepurchase.viewmodel.di.deepLinkViewModelModule
import com.dranotix.prepurchase.viewmodel.di.discoveryModule
import com.dranotix.prepurchase.viewmodel.di.glideModule
import com.dranotix.prepurchase.viewmodel.di.mapperDI
import com.dranotix.prepurchase.viewmodel.di.prePurchaseDataStoreModule
import com.dranotix.prepurchase.viewmodel.di.prePurchaseViewModelModule
import org.koin.dsl.koinApplication

/** The pre-purchase SDK's own Koin application, apart from the host app's. */
internal object PrePurchaseDI {

    /**
     * koinApplication builds a standalone container without starting the global Koin, and
     * getUtilDI() is called once at that point; being a var, it can be reassigned.
     */
    var koinApplication = koinApplication {
        modules(
            prePurchaseViewModelModule, prePurchaseDataStoreModule, glideModule, mapperDI, getUtilDI(), discoveryModule,
            deepLinkViewModelModule
        )
    }
}
