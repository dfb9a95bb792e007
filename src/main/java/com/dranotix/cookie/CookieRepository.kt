/*
 * Declares suspending operations for writing login and device-verification cookies, copying
 * reCAPTCHA cookies across a market's domains, and enabling third-party cookies on a WebView.
 */
package com.dranotix.cookie

import android.webkit.WebView
import com.dranotix.discoveryapi.enums.TMMarketDomain

interface CookieRepository {
    suspend fun saveAccessTokenCookies(
        tmMarketDomain: TMMarketDomain,
        accessToken: String,
        hmacID: String,
        language: String
    )
    suspend fun saveMFACookies(tmMarketDomain: TMMarketDomain, deviceVerificationToken: String)
    suspend fun getGoogleCookies(tmMarketDomain: TMMarketDomain)
    fun enableThirdPartyCookies(webView: WebView)
}
