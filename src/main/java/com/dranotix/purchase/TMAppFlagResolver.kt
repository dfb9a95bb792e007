/*
 * Rewrites a URL so that it carries exactly one app flag query parameter, and the market decides
 * which one. resolveUrl removes both flag names through clearQueryParameter and then appends the
 * one for the market with the value "true".
 */
package com.dranotix.purchase

import android.net.Uri

import com.dranotix.discoveryapi.enums.TMMarketDomain

internal object TMAppFlagResolver {

    private const val F_APP_PARAM = "f_app"

    private const val F_APPVIEW_PARAM = "f_appview"

    private val marketsUsingAppView = setOf(
        TMMarketDomain.US,
        TMMarketDomain.CA,
    )

    fun resolveUrl(url: String, market: TMMarketDomain): String {
        val parsed = Uri.parse(url) ?: return url
        // Relative or schemeless URLs are returned unchanged.
        if (parsed.scheme.isNullOrBlank() || parsed.host.isNullOrBlank()) return url

        val uriBuilder = parsed.buildUpon()
        uriBuilder.clearQueryParameter(F_APP_PARAM)
        // Both names are removed first, so an existing flag is never duplicated or left beside the
        // other one.
        uriBuilder.clearQueryParameter(F_APPVIEW_PARAM)
        // US and CA get f_appview; every other market gets f_app. For US, the query
        // "?f_app=true&a=1" becomes "?a=1&f_appview=true".
        if (marketsUsingAppView.contains(market)) {
            uriBuilder.appendQueryParameter(F_APPVIEW_PARAM, TRUE_VALUE)
        } else {
            uriBuilder.appendQueryParameter(F_APP_PARAM, TRUE_VALUE)
        }

        return uriBuilder.build().toString()
    }

    /**
     * Rebuilds the query without the named parameter. Only the first value of each remaining name
     * survives, because getQueryParameter returns one value. The mutable map keeps the names in
     * their original order.
     */
    private fun Uri.Builder.clearQueryParameter(parameterName: String): Uri.Builder {
        val params = mutableMapOf<String, String>()
        Uri.parse(build().toString()).queryParameterNames.forEach { param ->
            if (param != parameterName) {
                Uri.parse(build().toString()).getQueryParameter(param)?.let {
                    params[param] = it
                }
            }
        }
        clearQuery()
        params.forEach { (param, value) ->
            appendQueryParameter(param, value)
        }
        return this
    }

    private const val TRUE_VALUE = "true"
}
