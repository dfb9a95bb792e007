/*
 * Collects query parameters and appends them to a base URL, encoding the values. addParam returns
 * the builder so calls chain; build reads the map, where a repeated key keeps only its last value,
 * in insertion order.
 */
package com.dranotix.purchase.internal.util

import android.net.Uri

internal class LinkUrlBuilder(private val baseUrl: String) {
    private val params = mutableMapOf<String, String>()

    fun addParam(key: String, value: String) = apply {
        params[key] = value
    }

    fun build(): String {
        val urlBuilder = StringBuilder(baseUrl)
        if (params.isNotEmpty()) {
            urlBuilder.append(if (baseUrl.contains(QUESTION_MARK)) AMPERSAND else QUESTION_MARK)
            val paramString = params.entries.joinToString(AMPERSAND) { "${it.key}=${Uri.encode(it.value)}" }
            urlBuilder.append(paramString)
        }
        return urlBuilder.toString()
    }

    companion object {
        const val AMPERSAND = "&"
        const val QUESTION_MARK = "?"
        const val LINK_URL = "linkURL"
        const val BRAINTREE_PARAM = "isBratintreeReturnFromMobile"
        const val REDIRECT_RESULT = "redirectResult"
        const val SESSION_ID = "sessionId"
        const val BT_LP_TOKEN = "btLpToken"
        const val RETURN_URL = "returnURL"
        const val CLIENT_KEY = "clientKey"
    }
}
