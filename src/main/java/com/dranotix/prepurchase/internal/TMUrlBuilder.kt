/*
 * Builds a web URL by merging the query parameters already in baseUrl with parameters queued
 * through chainable add methods. Each add method writes one entry into params and returns the same
 * builder, so a later call for the same key replaces an earlier one. Nothing is applied until
 * build reads both sources, so build can run again after more additions.
 */
package com.dranotix.prepurchase.internal

import android.net.Uri

import com.dranotix.discoveryapi.utils.LocaleUtils
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.isInternational
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK

class TMUrlBuilder(private val baseUrl: String) {
    /**
     * Queued parameters by name; the map keeps insertion order, which is the order they follow the
     * base URL's own parameters.
     */
    private val params = mutableMapOf<String, String>()

    fun build(): String {
        val uri = Uri.parse(baseUrl)
        // Combine existing query params + new ones
        val allParams = mutableMapOf<String, String>().apply {
            uri.queryParameterNames.forEach { name ->
                uri.getQueryParameter(name)?.let { put(name, it) }
            }
            // Added after the existing ones, so a queued value overrides a same-named parameter
            // from baseUrl; e.g. base ?language=en plus addLanguageParam leaves one language
            // entry.
            putAll(params)
        }

        val builder = StringBuilder(uri.buildUpon().clearQuery().build().toString())
        if (allParams.isNotEmpty()) {
            builder.append("?")
            // Only values are percent-encoded; keys are written as given.
            builder.append(allParams.entries.joinToString("&") { "${it.key}=${Uri.encode(it.value)}" })
        }

        return builder.toString()
    }

    fun addLanguageParam(): TMUrlBuilder {
        params["language"] = LocaleUtils.getCurrentLanguage(PrePurchaseSDK.currentMarketDomain)
        return this
    }

    fun addInternationalRegionCode(): TMUrlBuilder {
        // Region is added only on an international domain with a known market id other than
        // MFX-ID; a null model or id makes the comparison null, which is not false, so nothing is
        // added.
        if (PrePurchaseSDK.currentMarketDomain
                .isInternational() && PrePurchaseSDK.locationMarketModel?.marketId?.equals(
                "MFX-ID",
                ignoreCase = true
            ) == false
        ) {
            params.put(
                "region",
                CountrySelectorUtils.getMarketRegion(
                    PrePurchaseSDK.currentMarketDomain,
                    PrePurchaseSDK.locationMarketModel?.marketId?.toInt() ?: 0
                ).toString()
            )
        }
        return this
    }

    fun addHideHeartParam(): TMUrlBuilder {
        params["x-flag-app-favorites"] = "false"
        return this
    }

    fun addHideCountryParam(): TMUrlBuilder {
        params["x-flag-webview-country-picker"] = "false"
        return this
    }

    fun addIgniteClientParam(isClient: Boolean): TMUrlBuilder {
        if (isClient) params["ignite"] = "default"
        return this
    }

    fun addGlobalFlag(): TMUrlBuilder {
        params["f_appviewglobal"] = "true"
        return this
    }

    fun addDiscreteId(value: String): TMUrlBuilder {
        params["did"] = value
        return this
    }

    fun addSubChannelId(value: String): TMUrlBuilder {
        params["subchannel_id"] = value
        return this
    }

    /**
     * The caller chooses the parameter name, so it can overwrite any other queued key.
     */
    fun addOriginId(paramName: String, value: String): TMUrlBuilder {
        params[paramName] = value
        return this
    }

    fun addICCPCategoryPageFlag(): TMUrlBuilder {
        params["f_appCategoryPage"] = "true"
        return this
    }
}
