/*
 * Wires CheckoutViewModel through Koin's viewModel DSL, which ties the instance to the owning
 * ViewModelStore so it is not rebuilt on each injection. Its constructor arguments come from the
 * checkout JavaScript interface and mapper modules, from bindings declared outside these files,
 * and from a CartTimerDelegate bound locally. Every binding it requests must be loaded in the same
 * Koin application, or resolution fails when the view model is first created.
 */
package com.dranotix.purchase.internal.ui.checkout.di

import com.dranotix.analytics.google.GoogleAnalyticsTracker
import com.dranotix.purchase.internal.ui.checkout.CartTimerDelegate
import com.dranotix.purchase.internal.ui.checkout.CartTimerDelegateImpl
import com.dranotix.purchase.internal.ui.checkout.CheckoutViewModel
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutJavaScriptInterface
import com.dranotix.purchase.internal.ui.checkout.mapper.ICCPTransactionMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.OrderDataMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.TMPurchaseOrderMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALCommerceEventMapper
import com.dranotix.purchase.internal.ui.ticket.SubtitleDateFormatter
import com.dranotix.purchase.internal.ui.webview.ProgressBarTimer
import com.dranotix.purchase.internal.usecase.checkout.GlobalCheckoutUrlUseCase
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieUseCase
import com.dranotix.purchase.internal.util.TimeDuration
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val checkoutViewModelModule = module {

    viewModel<CheckoutViewModel> {
        // Arguments are passed by position, so this order must follow the CheckoutViewModel
        // constructor, and each get looks up its binding by the type in brackets.
        CheckoutViewModel(
            get<SaveCheckoutCookieUseCase>(),
            get<GlobalCheckoutUrlUseCase>(),
            get<TimeDuration>(),
            get<ProgressBarTimer>(),
            get<CheckoutJavaScriptInterface>(),
            get<TMPurchaseOrderMapper>(),
            get<OrderDataMapper>(),
            get<SubtitleDateFormatter>(),
            get<CartTimerDelegate>(),
            get<UALCommerceEventMapper>(),
            get<GoogleAnalyticsTracker>(),
            get<ICCPTransactionMapper>()
        )
    }

    // As a factory, each created view model gets its own cart timer instead of sharing one.
    factory<CartTimerDelegate> {
        CartTimerDelegateImpl()
    }
}
