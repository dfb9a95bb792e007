/*
 * Opens the order-upgrade page in an external browser, first storing the user's access token as a
 * cookie on the host when one exists. openOrderUpgradeWebView picks the token and builds the
 * cookie, and launchWebView builds the URI, running either right away or from the setCookie
 * callback.
 */
package com.dranotix.tickets.orderupgrade

import android.content.Context
import android.webkit.CookieManager
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.util.TmxWebUriHelper

internal class OrderUpgrade {

    fun openOrderUpgradeWebView(
        context: Context,
        forClientID: String? = null,
    ) {
        // The HOST token is used unless it is null or blank, in which case the ARCHTICS token is
        // tried.
        val cookieTokenValue =
            TokenManager.getInstance().getAccessToken(TMLoginApi.BackendName.HOST)?.ifBlank { null }
                ?: TokenManager.getInstance().getAccessToken(TMLoginApi.BackendName.ARCHTICS)

        val cookieString =
            cookieTokenValue?.ifBlank { null }?.let { getCookieString(it) }
                .orEmpty()

        val cookieManager = CookieManager.getInstance()
        if (cookieString.isNotBlank()) {
            // The launch waits for this callback so the cookie is set before the page opens, and
            // the return below stops a second launch.
            cookieManager.setCookie(
                TmxGlobalConstants.HOST_AM_TICKETMASTER,
                cookieString
            ) {
                launchWebView(forClientID, context)
            }
            cookieManager.flush()
            return
        }
        launchWebView(forClientID, context)
    }

    private fun getCookieString(
        cookieTokenValue: String
    ): String = "amsotc=$cookieTokenValue;"

    private fun launchWebView(forVenue: String?, context: Context) {
        var uri: String = TmxGlobalConstants.HOST_AM_TICKETMASTER
        if (forVenue?.isNotBlank() == true) {
            uri += forVenue
        }

        TmxWebUriHelper.openWebUriExternal(context, uri)
    }
}
