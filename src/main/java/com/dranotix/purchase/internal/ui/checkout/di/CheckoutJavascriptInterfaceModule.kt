/*
 * Registers Koin factory bindings for the checkout web bridge. Requesting a
 * CheckoutJavaScriptInterface builds a new CheckoutWebListenerImpl, which in turn gets new
 * page-view and user-action mappers. The commerce-event mapper is bound here because the view
 * model module injects it directly.
 */
package com.dranotix.purchase.internal.ui.checkout.di

import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutJavaScriptInterface
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutJavaScriptInterfaceImpl
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutWebListener
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutWebListenerImpl
import com.dranotix.purchase.internal.ui.checkout.mapper.UALCommerceEventMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALPageViewMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALUserActionMapper
import org.koin.dsl.module

val checkoutJavaScriptInterfaceModule = module {

    // Declaration order does not matter, because Koin resolves each get only when an instance is
    // requested.
    factory<CheckoutWebListener> {
        CheckoutWebListenerImpl(
            get<UALPageViewMapper>(),
            get<UALUserActionMapper>()
        )
    }

    // As a factory, every injection yields a new interface wrapping its own new listener.
    factory<CheckoutJavaScriptInterface> {
        CheckoutJavaScriptInterfaceImpl(
            get<CheckoutWebListener>()
        )
    }

    factory<UALUserActionMapper> {
        UALUserActionMapper()
    }

    factory<UALPageViewMapper> {
        UALPageViewMapper()
    }

    factory<UALCommerceEventMapper> {
        UALCommerceEventMapper()
    }
}
