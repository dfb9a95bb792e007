/*
 * Turns a tap on an orders button into a sell flow for one order. The click listener runs
 * showOrdersDialog, which either picks the order itself or shows SelectOrdersDialogView so the
 * user can pick one. selectCallback then finds the order's encoded id, looks up a matching
 * sell-override URL, adds locale query parameters and passes both values on. The sell action gives
 * them to TransferSellOrderHandler.order and launches the resulting intent through the injected
 * result launcher, inside the isDeviceConnected block.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.login.ConfigManager
import java.util.Locale

class OrdersButtonHandler(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val configManager: ConfigManager,
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>,
) {

    /**
     * The returned listener ignores the clicked view. Each tap runs the whole selection again over
     * the same orders list, so a tap can show a dialog or go straight to the sell action.
     */
    fun getOrdersClickListener(
        transferSellOrderHandler: TransferSellOrderHandler,
        orders: List<OrderData>,
        globalEventId: String,
        isGlobal: Boolean,
    ): (view: View) -> Unit {

        // Captures globalEventId, isGlobal and the handler, so the dialog path only has to supply
        // the order id and URL.
        val sellAction: (encodedOrderId: String, sellUrl: String) -> Unit =
            { encodedOrderId: String, url: String ->
                context.isDeviceConnected {
                    intentActivityResultLauncher.launch(
                        transferSellOrderHandler.order(
                            context = context,
                            eventId = globalEventId,
                            encodedOrderId = encodedOrderId,
                            mfxUrl = url,
                            isGlobal = isGlobal,
                            configManager = configManager
                        )
                    )
                }
            }

        return { view ->
            showOrdersDialog(orders = orders) { encodedOrderId, url ->
                if (url != null) {
                    sellAction(encodedOrderId, url)
                }
            }
        }
    }

    /**
     * Tickets count as eligible when their transfer status is anything other than INELIGIBLE.
     */
    fun showOrdersDialog(
        orders: List<OrderData>,
        action: (encodedOrderId: String, url: String?) -> Unit
    ) {
        val ticketsInOrders = orders.flatMap { order -> order.tickets }
        val ticketsEligible = ticketsInOrders.filter { ticket ->
            ticket.transferStatus != TmxEventTicketsResponseBody.EventTicket.TransferStatus.INELIGIBLE
        }

        val upsellTicketsEligible = ticketsEligible.filter { ticket ->
            ticket.mTicketType is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell
        }

        val nonUpsellTicketsEligible = ticketsEligible.filter { ticket ->
            ticket.mTicketType !is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell
        }

        // With no eligible upsell tickets, a single order is used directly and several orders open
        // the selector. This path also covers orders that have no eligible tickets at all.
        if (upsellTicketsEligible.isEmpty()) {
            showOrderSelectorOrCallback(orders, action)
            return
        }

        // Any eligible non-upsell ticket always opens the selector, even when only one order
        // exists.
        if (nonUpsellTicketsEligible.isNotEmpty()) {
            showOrderSelector(orders, action)
            return
        }

        // Only eligible upsell tickets remain: ask for an order only if several orders hold them
        val orderCount = orders.count { order ->
            order.tickets.any { ticket ->
                ticket.transferStatus != TmxEventTicketsResponseBody.EventTicket.TransferStatus.INELIGIBLE
                        && ticket.mTicketType is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell
            }
        }

        // For example, if order A has an eligible upsell ticket and order B has only ineligible
        // tickets, orderCount is 1, so A is chosen without showing a dialog.
        if (orderCount > 1) {
            showOrderSelector(orders, action)
        } else {
            // Reached only when at least one eligible upsell ticket exists, so one order always
            // holds it here and first() cannot throw.
            val upsellOrder = orders.first { order ->
                order.tickets.any { ticket ->
                    ticket.transferStatus != TmxEventTicketsResponseBody.EventTicket.TransferStatus.INELIGIBLE
                            && ticket.mTicketType is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell
                }
            }
            selectCallback(orders, upsellOrder, action)
        }
    }

    private fun showOrderSelector(
        orders: List<OrderData>,
        action: (encodedOrderId: String, url: String?) -> Unit
    ) {
        val orderSelector = SelectOrdersDialogView.newInstance(
            context,
            orders
        )

        // The listener is attached after show(). Whatever the user picks goes to selectCallback
        // together with the full orders list, which is used for the URL lookup.
        orderSelector.show(fragmentManager, "SelectOrdersDialogView")

        orderSelector.setListener(object : SelectOrdersDialogView.OrderSelectorListener {
            override fun select(orderData: OrderData) {
                selectCallback(orders, orderData, action)
            }
        })
    }

    private fun showOrderSelectorOrCallback(
        orders: List<OrderData>,
        action: (encodedOrderId: String, url: String?) -> Unit
    ) {
        if (orders.count() == 1) {
            selectCallback(orders, orders.first(), action)
            return
        }

        showOrderSelector(orders, action)
    }

    private fun selectCallback(
        orders: List<OrderData>,
        orderData: OrderData,
        action: (encodedOrderId: String, url: String?) -> Unit
    ) {
        // Falls back to the first ticket carrying an encoded order id
        val order = orderData.order
        // A blank order id counts as missing. If neither the order nor any ticket has an id, the
        // result is an empty string.
        val eventTicketOrderEncodedID = when {
            order?.encodedOrderId?.isNotBlank() == true -> order.encodedOrderId
            else -> orderData.tickets.firstOrNull {
                !it.mEncodedOrderId.isNullOrBlank()
            }?.mEncodedOrderId
        } ?: ""
        // The URL is searched for across the tickets of every order, not only the selected one.
        val overrideSellURL = getOverrideSellURL(orders, eventTicketOrderEncodedID)

        val language = Locale.getDefault().language
        // For example, a default locale of en_US gives the language parameter "en-us".
        val country = Locale.getDefault().country.lowercase()
        // Both checks look at every ticket in the selected order, whatever its transfer status, so
        // the extras parameter depends on the order's full ticket mix.
        val hasSelectedUpsell = orderData.tickets.any { ticket ->
            ticket.mTicketType is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell
        }
        val hasNonUpsell = orderData.tickets.any { ticket ->
            ticket.mTicketType !is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell
        }

        val uriBuilder = Uri.parse(overrideSellURL).buildUpon().apply {
            appendQueryParameter("language", "$language-$country")
            if (hasSelectedUpsell && hasNonUpsell) {
                appendQueryParameter("extras", null)
            }
        }

        action(eventTicketOrderEncodedID, uriBuilder.toString())
    }

    private fun getOverrideSellURL(
        orders: List<OrderData>,
        encodedEventID: String,
    ): String {
        // Returns the first override URL that contains the given id as a substring, or an empty
        // string if no ticket has one.
        return orders
            .flatMap { order -> order.tickets }
            .firstOrNull { ticket ->
                ticket.sellButtonOverrideURL?.contains(encodedEventID) == true
            }?.sellButtonOverrideURL.orEmpty()
    }
}
