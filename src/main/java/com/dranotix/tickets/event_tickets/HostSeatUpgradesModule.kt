package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R

/**
 * A tickets-screen module for a host event whose button opens the event page's seat upgrades for the
 * order; with several orders, only those with tickets eligible for an upgrade are offered.
 */
class HostSeatUpgradesModule(
    private val webPageSettings: EDPWebPageSettings,
    private val title: String?,
    private val buttonText: String?,
    private val eventId: String,
    private val orderId: String?
) : TicketsSDKModule {

    override fun build(fragment: Fragment, intentActivityResultLauncher: ActivityResultLauncher<Intent>): ModuleBase =
        build(fragment.requireContext()) { intentActivityResultLauncher.launch(it) }

    fun build(context: Context): ModuleBase = build(context) { context.startActivity(it) }

    private fun build(context: Context, open: (Intent) -> Unit): ModuleBase = ModuleBase(context).apply {
        setLeftButtonText(buttonText ?: title ?: resources.getString(R.string.tickets_seat_upgrades_title))
        setLeftClickListener { extraData ->
            val selectedOrderId = extraData.presenceOrder?.orderInfo?.let { it.encodedOrderId ?: it.orderId } ?: orderId
            open(webPageSettings.openSeatUpgrades(eventId, selectedOrderId))
        }
    }

    fun filterOrders(orders: List<OrderData>): List<OrderData> =
        orders.filter { order -> order.tickets.any { it.isOrderEligibleForUpgrade } }
}
