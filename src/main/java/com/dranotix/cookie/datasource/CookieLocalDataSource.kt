/*
 * Declares cookie storage that works on plain domain strings, so callers must resolve a market to
 * its domains first.
 */
package com.dranotix.cookie.datasource

import android.webkit.WebView

interface CookieLocalDataSource {
    suspend fun saveAccessTokenCookies(
        domainList: List<String>,
        accessToken: String,
        hmacID: String,
        language: String
    )

    suspend fun saveMFACookies(domainList: List<String>, deviceVerificationToken: String)
    suspend fun getGoogleCookies(domainList: List<String>)
    fun enableThirdPartyCookies(webView: WebView)
}
