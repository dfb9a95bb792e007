/*
 * Koin module holding one PrePurchaseDataStore, its dependency resolved by type.
 */
package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import org.koin.dsl.module

val prePurchaseDataStoreModule = module {

    single {
        PrePurchaseDataStore(get())
    }

}
