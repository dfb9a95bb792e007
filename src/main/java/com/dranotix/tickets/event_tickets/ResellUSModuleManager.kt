/*
 * Opens a web view where the user sells or transfers tickets, picking the URL and cookie from the
 * event source, locale and flags. invoke() is the entry point. Forced host events go straight to
 * the order page. Otherwise resale-eligible orders are offered in a dialog, and the chosen order
 * goes through processResellByOrderId. With no eligible orders it opens an orders list or a
 * clippers-host sell page. Every path ends in launchWebView, which passes the intent to the
 * activity result launcher.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.locale.WebActionPrefix
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getBaseHostUrl
import com.dranotix.tickets.util.locale.getWebLocale

class ResellUSModuleManager(private val context: Context,
                            private val childFragmentManager: FragmentManager,
                            private val orderDataList: List<OrderData>,
                            private val configManager: ConfigManager,
                            private val locale: String,
                            private val eventId: String,
                            private val intentActivityResultLauncher: ActivityResultLauncher<Intent>,
                            private val eventSource: EventSource,
                            private val tickets: List<TmxEventTicketsResponseBody.EventTicket>,
                            private val forcedHostEvent: Boolean,
                            private val isGlobal: Boolean) {


    /**
     * Canada configurations get the FR web locale and all others US; this value picks both the
     * base host and the cookie.
     */
    private val webLocale = if (configManager.isCanada()) WebLocaleType.FR else WebLocaleType.US

    /**
     * Built once on first use; the clippers-host and global sell paths are built without it.
     */
    private val mobileParameters: String by lazy {
        "?f_app=true&consent_categories=all&consent_vendors=all&client_platform=android&language=$locale"+"&appview_version=3.14.1"
    }

    /**
     * Global mode uses the OTHERS prefix, otherwise ORDERS; being lazy, the host URL is only
     * resolved when a path first needs it.
     */
    private val basePath: String by lazy {
        val webActionPrefix = if (isGlobal) WebActionPrefix.OTHERS else WebActionPrefix.ORDERS
        getBaseHostUrl(context, webActionPrefix, webLocale)
    }

    private val actionPath = "/sell"
    private val transferPath = "/transfer"

    operator fun invoke() {
        val orderList = orderDataList.filterByResaleEligible()
        if (forcedHostEvent) {
            // The order id comes from the first order holding a ticket for this event; with no
            // match it is empty and the path gets an empty order segment.
            val fullpath = "$basePath/order/${findEncondedOrderId()}/view$mobileParameters"
            launchWebView(getBaseCookie(webLocale), fullpath)
        } else {
            if (orderList.isNotEmpty()) {
                val selectOrdersDialogView = SelectOrdersDialogView.newInstance(context, ArrayList(orderList))
                selectOrdersDialogView.show(childFragmentManager, "SelectOrdersDialogView")
                // Picking an order in the dialog goes through processResellByOrderId for that
                // single order.
                selectOrdersDialogView.setListener(object : SelectOrdersDialogView.OrderSelectorListener {
                    override fun select(orderData: OrderData) {
                        processResellByOrderId(orderData)
                    }
                })
            } else {
                val path = if (isClippersHost()) {
                    // Takes the first ticket whose order is not voided to supply the encoded order
                    // id.
                    val ticket = tickets.firstOrNull { !it.isVoidedOrder }
                    "$basePath/user/order/${ticket?.mEncodedOrderId}/${eventId}${actionPath}"
                } else {
                    "$basePath/orders$mobileParameters"
                }
                launchWebView(getBaseCookie(webLocale), path)
            }
        }
    }

    private fun processResellByOrderId(orderData: OrderData) {
        val path: String
        val cookie: String
        // MICROFLEX builds its own host from the configured locale with the OTHERS prefix instead
        // of basePath, and uses the first ticket's encoded order id and unique id for a transfer
        // path.
        if (eventSource == EventSource.MICROFLEX) {
            cookie = getBaseCookie(webLocale)
            val basePath = getBaseHostUrl(context, WebActionPrefix.OTHERS, configManager.getLocale().getWebLocale())
            val ticket = orderData.tickets.firstOrNull()
            val orderId = ticket?.mEncodedOrderId
            val itemId = orderData.tickets.firstOrNull()?.mUniqueId
            path = "$basePath/user/order/$orderId/$itemId$transferPath$mobileParameters"
        } else {
            // Other sources need the order's encoded id; when it is null the method returns
            // without launching anything.
            val orderId = orderData.order?.encodedOrderId
            orderId?.let {
                cookie = getBaseCookie(webLocale)
                path = if (isGlobal) {
                    "$basePath/user/order/$it/${eventId}${actionPath}"
                } else {
                    "$basePath/order/$it$actionPath$mobileParameters"
                }
            } ?: return
        }
        launchWebView(cookie, path)
    }

    private fun isClippersHost() = configManager.isClippers() && eventSource == EventSource.HOST

    private fun launchWebView(cookie: String, path: String) {
        intentActivityResultLauncher.launch(
            TransferSellOrdersWebView.openWebWithCookie(
                context, cookie, path, "SOTC", eventId, eventSource))
    }

    private fun findEncondedOrderId(): String = orderDataList.find { orderData ->
        orderData.tickets.any {
            it.eventId == eventId
        }
    }?.order?.encodedOrderId ?: ""

}
