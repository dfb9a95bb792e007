/*
 * Builds the web URL for transferring, selling or viewing an order under hostUrl and appends the
 * mobile query parameters with the locale. It then hands the URL to
 * TransferSellOrdersWebView.openWebWithCookie, which sets the session cookie for cookieUrl and
 * returns the Intent for the web view activity. All three methods pass the same cookie name, event
 * id and eventSource to that step, and eventSource also decides which URL shape is built.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager

class TransferSellOrderHandlerImpl(
    private val hostUrl: String,
    private val cookieUrl: String,
    private val eventSource: EventSource,
) : TransferSellOrderHandler {

    override fun transfer(
        context: Context,
        eventId: String,
        uniqueId: String,
        encodedOrderId: String?,
        configManager: ConfigManager
    ): Intent {
        val locale = configManager.locale
        // Uses the order-based path (order id, uniqueId, then transfer) for MICROFLEX events, for
        // a hostUrl containing the demo prefix, or when isMx() is true, and the event-based path
        // (eventId, then order id) otherwise. A null encodedOrderId is written into either path as
        // the text null.
        var webUrl =
            if ((eventSource == EventSource.MICROFLEX) ||
                (hostUrl.contains("https://app.demo.ticketmaster")) ||
                (configManager.isMx())
            ) {
                "$hostUrl/user/order/$encodedOrderId/$uniqueId/transfer${
                    getMobileParameters(
                        locale
                    )
                }"
            } else {
                "$hostUrl/user/events/details/transfer/$eventId/$encodedOrderId${
                    getMobileParameters(
                        locale
                    )
                }"
            }
        return TransferSellOrdersWebView.openWebWithCookie(
            context,
            cookieUrl,
            webUrl,
            "SOTC",
            eventId,
            eventSource
        )
    }

    override fun sell(
        context: Context,
        eventId: String,
        encodedOrderId: String?,
        isGlobal: Boolean,
        configManager: ConfigManager
    ): Intent {
        val locale = configManager.locale
        var webUrl =
            "$hostUrl/user/events/sell/$eventId/$encodedOrderId${getMobileParameters(locale)}"
        if (isGlobal) {
            webUrl = webUrl.replace("://my.", "://www.")
        }

        return TransferSellOrdersWebView.openWebWithCookie(
            context,
            cookieUrl,
            webUrl,
            "SOTC",
            eventId,
            eventSource
        )
    }

    override fun order(
        context: Context,
        eventId: String,
        encodedOrderId: String?,
        mfxUrl: String,
        isGlobal: Boolean,
        configManager: ConfigManager
    ): Intent {
        val locale = configManager.locale
        var webUrl =
            if (eventSource == EventSource.MICROFLEX) mfxUrl else "$hostUrl/user/events/upcoming/details/$eventId/${encodedOrderId}${
                getMobileParameters(
                    locale
                )
            }"


        if (isGlobal) {
            webUrl = webUrl.replace("://my.", "://www.")
        }

        return TransferSellOrdersWebView.openWebWithCookie(
            context,
            cookieUrl,
            webUrl,
            "SOTC",
            eventId,
            eventSource
        )
    }

    /**
     * Builds the query string by lowercasing the locale, so en-US gives language=en-us, and
     * setting both consent lists to all. The leading ? assumes the base URL has no query of its
     * own.
     */
    private fun getMobileParameters(locale: String): String {
        val mLocale = locale.lowercase()
        val consent = "all"
        return "?f_app=true&consent_categories=$consent&consent_vendors=$consent&client_platform=android&language=$mLocale&appview_version=3.14.1"
    }
}
