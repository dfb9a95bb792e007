/*
 * Binds the checkout data mappers as Koin factories, so every request yields a new instance. Only
 * TMPurchaseOrderMapper has a dependency.
 */
package com.dranotix.purchase.internal.ui.checkout.di

import com.dranotix.purchase.internal.ui.checkout.mapper.ICCPTransactionMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.ItemMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.OrderDataMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.TMPurchaseOrderMapper
import org.koin.dsl.module

val checkoutMapperModule = module {

    factory<ItemMapper> {
        ItemMapper()
    }

    factory<TMPurchaseOrderMapper> {
        // Each TMPurchaseOrderMapper receives its own new ItemMapper from the binding above.
        TMPurchaseOrderMapper(get<ItemMapper>())
    }

    factory<OrderDataMapper> {
        OrderDataMapper()
    }

    factory<ICCPTransactionMapper> {
        ICCPTransactionMapper()
    }
}
