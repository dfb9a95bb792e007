/*
 * Embeds a view-based module for a prebuilt CMS type inside Compose, building it in AndroidView's
 * factory and attaching an optional Compose header in update. The helper functions below each
 * build one module from the order and fall back to a plain ModuleBase when the data they need is
 * missing. The header's flags come from the prebuilt type and say whether it is directions, seat
 * upgrades or concessions.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.event_tickets.DirectionsModule
import com.dranotix.tickets.event_tickets.EDPWebPageSettings
import com.dranotix.tickets.event_tickets.HostSeatUpgradesModule
import com.dranotix.tickets.event_tickets.InvoiceModule
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.event_tickets.SeatUpgradesModule
import com.dranotix.tickets.event_tickets.modules.VenueConcessionModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Settings

@Composable
fun CMSPrebuiltView(
    context: Context,
    prebuiltType: PrebuiltType,
    header: CMSModule.Header?,
    settings: Settings?,
    order: TicketsModuleDelegate.Order,
    intentActivityResultLauncher: ActivityResultLauncher<Intent>,
    fragment: Fragment
) {
    // factory runs once when the view is created, so a later change of prebuiltType or order does
    // not rebuild the module; update runs after creation and again on recomposition.
    AndroidView(
        factory = {
            when (prebuiltType) {
                PrebuiltType.VENUE_DIRECTIONS -> venueDirectionsModule(context, order.orderInfo.latLng)
                PrebuiltType.VENUE_CONCESSIONS -> venueConcessionsModule(context, settings)
                PrebuiltType.HOST_SEAT_UPGRADES -> hostSeatUpgradesModule(context, order)
                PrebuiltType.ACCOUNT_MANAGER_SEAT_UPGRADES -> accountManagerSeatUpgrades(context, order)
                // These two take the fragment and launcher instead of the context; the invoice
                // module uses the source of the first ticket, or null when the order has no
                // tickets.
                PrebuiltType.ACCOUNT_MANAGER_MORE_TICKETS_ACTIONS -> MoreTicketActionsModule(order.eventId).build(fragment, intentActivityResultLauncher)
                PrebuiltType.ACCOUNT_MANAGER_INVOICE_ACTIONS -> InvoiceModule().build(fragment, intentActivityResultLauncher, order.tickets.firstOrNull()?.source)
                else ->  ModuleBase(context)
            }
        },
        modifier = Modifier.fillMaxWidth(),
        update = { view ->
            header?.let {
                // Each update call creates a new ComposeView and sets it as the header; its
                // composition is disposed when the view tree's lifecycle is destroyed, not on
                // detach.
                val headerView = ComposeView(context)
                headerView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                headerView.setContent {
                    CMSMHeaderView(it,
                        true,
                        prebuiltType == PrebuiltType.VENUE_DIRECTIONS,
                        order.orderInfo.latLng,
                        prebuiltType == PrebuiltType.ACCOUNT_MANAGER_SEAT_UPGRADES,
                        prebuiltType == PrebuiltType.VENUE_CONCESSIONS
                    )
                }
                view.setHeader(headerView)
            }
        }
    )
}

/**
 * Returns an empty ModuleBase instead of a DirectionsModule when the order has no coordinates.
 */
fun venueDirectionsModule(context: Context, latLng: TicketsModuleDelegate.LatLng?): ModuleBase {
    return latLng?.let {
        DirectionsModule(
            context,
            it.latitude,
            it.longitude
        ).build()
    } ?: ModuleBase(context)
}

/**
 * The wallet button stays hidden unless settings enable it; both callbacks do nothing.
 */
fun venueConcessionsModule(context: Context, settings: Settings?): ModuleBase {
    return VenueConcessionModule(
        context,
        settings?.showWalletButton ?: false,
        {},
        {}
    ).build()
}

/**
 * Uses the encoded order ID when present, else the plain one; the web settings take the first
 * ticket's source.
 */
fun hostSeatUpgradesModule(context: Context, order: TicketsModuleDelegate.Order) : ModuleBase {
    return HostSeatUpgradesModule(
        EDPWebPageSettings(context, order.tickets.firstOrNull()?.source),
        null,
        null,
        order.eventId,
        order.orderInfo.encodedOrderId ?: order.orderInfo.orderId
    ).build(context)
}

/**
 * Unlike the host variant, this passes only the event ID and no order ID.
 */
fun accountManagerSeatUpgrades(context: Context, order: TicketsModuleDelegate.Order) : ModuleBase {
    return SeatUpgradesModule(
        NAMWebPageSettings(context, order.tickets.firstOrNull()?.source),
        null,
        null,
        order.eventId
    ).build(context)
}
