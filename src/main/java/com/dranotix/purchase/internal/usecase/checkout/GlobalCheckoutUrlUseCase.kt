/*
 * Rewrites a checkout URL for viewing inside the app. Ordinary checkouts get an appview=1 query
 * parameter. Global checkout or payment URLs in markets that allow them get this instance's
 * accumulated parameters appended instead. Call addMobileApplicationNameParam before building a
 * URL for the name to be included.
 */
package com.dranotix.purchase.internal.usecase.checkout

import android.net.Uri

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.isGlobalCheckoutAllowed
import com.dranotix.purchase.internal.usecase.ticket.url.GCOUrl

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal class GlobalCheckoutUrlUseCase {

    private val params = mutableMapOf<String, String>()

    init {
        params["f_appviewglobal"] = "true"
    }

    fun updateCheckoutUrl(
        checkoutUrl: String,
        tmMarketDomain: TMMarketDomain,
        discoveryId: String
    ): String {
        // The appview path is taken when the market disallows global checkout, or when the URL is
        // neither a global checkout nor a global payment URL.
        return if (!isGlobalCheckoutAllowed(tmMarketDomain) || (!GCOUrl.isGlobalCheckout(checkoutUrl, discoveryId) && !GCOUrl.isGlobalPayment(checkoutUrl))) {
            addAppViewParam(checkoutUrl)
        } else {
            buildMobileUrl(checkoutUrl)
        }
    }

    private fun addAppViewParam(checkoutUrl: String): String {
        // A URL that OkHttp cannot parse is returned unchanged.
        return checkoutUrl.toHttpUrlOrNull()
            ?.newBuilder()
            ?.addQueryParameter("appview", "1")
            ?.build()
            ?.toString()
            ?: checkoutUrl
    }

    fun buildMobileUrl(baseUrl: String): String {
        return StringBuilder().apply {
            append(baseUrl)
            if (params.isNotEmpty()) {
                append(if (baseUrl.contains("?")) "&" else "?")
                append(params.entries.joinToString("&") { "${it.key}=${Uri.encode(it.value)}" })
            }
        }.toString()
    }

    fun addMobileApplicationNameParam(purchaseScheme: String?) {
        purchaseScheme?.let {
            params["mobileApplicationName"] = it
        }
    }
}
