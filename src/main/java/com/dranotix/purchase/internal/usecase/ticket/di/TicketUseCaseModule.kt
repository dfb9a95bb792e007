/*
 * Registers the ticket URL use case and its collaborators in a Koin module as factory definitions,
 * so every resolution builds a fresh instance and nothing is shared between callers.
 * GetTicketSelectionUrlUseCase draws on the two URL builders, and each builder draws on a
 * DomainMapper. TicketUrlHandlers bundles eleven handler instances. Koin resolves definitions
 * lazily, so their order here does not matter.
 */
package com.dranotix.purchase.internal.usecase.ticket.di

import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import com.dranotix.purchase.internal.usecase.ticket.GetTicketSelectionUrlUseCase
import com.dranotix.purchase.internal.usecase.ticket.TicketArtistUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketCheckoutUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketDefaultUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketEventDetailsPageUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketLiveNationStreamUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketMicroSiteUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketQueueUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketUnsupportedUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketUrlHandlers
import com.dranotix.purchase.internal.usecase.ticket.TicketVFAppNotSupportedUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketVenueUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.VerizonUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.url.CCPUrl
import com.dranotix.purchase.internal.usecase.ticket.url.ICCPUrl
import org.koin.dsl.module

val ticketUseCaseModule = module {

    // The explicit type arguments pick the CCPUrl and ICCPUrl factories below, and each get builds
    // a new builder, so every use case gets its own pair.
    factory { GetTicketSelectionUrlUseCase(get<CCPUrl>(), get<ICCPUrl>()) }

    // The handlers take no constructor arguments, so each factory only calls the constructor;
    // switching one to single would make a single instance shared app-wide.
    factory { TicketArtistUrlHandler() }
    factory { TicketCheckoutUrlHandler() }
    factory { TicketDefaultUrlHandler() }
    factory { TicketEventDetailsPageUrlHandler() }
    factory { TicketLiveNationStreamUrlHandler() }
    factory { TicketMicroSiteUrlHandler() }
    factory { TicketQueueUrlHandler() }
    factory { TicketVenueUrlHandler() }
    factory { TicketUnsupportedUrlHandler() }
    factory { TicketVFAppNotSupportedUrlHandler() }
    factory { VerizonUrlHandler() }

    // Named arguments tie each handler to its parameter, so the order of this list is free, and
    // each get builds a handler separate from any other resolution.
    factory {
        TicketUrlHandlers(
            unsupportedUrlHandler = get<TicketUnsupportedUrlHandler>(),
            ticketArtistUrlHandler = get<TicketArtistUrlHandler>(),
            ticketCheckoutUrlHandler = get<TicketCheckoutUrlHandler>(),
            ticketDefaultUrlHandler = get<TicketDefaultUrlHandler>(),
            ticketEventDetailsPageUrlHandler = get<TicketEventDetailsPageUrlHandler>(),
            ticketLiveNationStreamUrlHandler = get<TicketLiveNationStreamUrlHandler>(),
            ticketMicroSiteUrlHandler = get<TicketMicroSiteUrlHandler>(),
            ticketQueueUrlHandler = get<TicketQueueUrlHandler>(),
            ticketVenueUrlHandler = get<TicketVenueUrlHandler>(),
            ticketVFAppNotSupportedUrlHandler = get<TicketVFAppNotSupportedUrlHandler>(),
            verizonUrlHandler = get<VerizonUrlHandler>()
        )
    }

    // This module defines no DomainMapper; Koin looks it up when this factory runs and throws then
    // if no loaded module supplies it.
    factory { CCPUrl(get<DomainMapper>()) }
    factory { ICCPUrl(get<DomainMapper>()) }
}
