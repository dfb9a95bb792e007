/*
 * Binds the ticket web view listener and JavaScript interface to their implementations as Koin
 * factories, resolving constructor arguments by type on each request.
 */
package com.dranotix.purchase.internal.ui.ticket.di

import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketJavaScriptInterface
import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketJavaScriptInterfaceImpl
import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketWebViewListener
import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketWebViewListenerImpl
import org.koin.dsl.module

val ticketListenerModule = module {
    // Both arguments are inferred from the constructor's parameter types.
    factory<TicketWebViewListener> {
        TicketWebViewListenerImpl(
            get(),
            get()
        )
    }
    // Each request creates a new interface implementation.
    factory<TicketJavaScriptInterface> {
        TicketJavaScriptInterfaceImpl(
            get()
        )
    }
}
