/*
 * Builds an authenticated web view: it looks up the stored auth tokens for the backend matching
 * the event source, writes the access token (and optionally the id token) as cookies on the host
 * and any extra domains through the shared CookieManager, flushes them, and only then builds the
 * web view Intent.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.TokenManager

class CookieResolver {

    fun openWebWithCookie(
        context: Context,
        host: String,
        url: String,
        cookieName: String,
        eventSource: EventSource?,
        cookieDomains: List<String>? = null,
        title: String? = null,
        observeState: Boolean = false,
        observeTransactionEvent: Boolean = false,
        shouldPassIdTokenAsCookie: Boolean = false
    ): Intent {
        val token: String?
        val backendName = eventSource?.toBackendName()
        // A null event source gives no backend name and so no tokens; no cookies are set, yet the
        // Intent is still returned.
        val tokenBody = if (backendName != null) TokenManager.getInstance().getTMAuthToken(backendName) else null
        token = tokenBody?.accessToken

        val idToken: String? = tokenBody?.idToken

        val cookieManger = CookieManager.getInstance()

        if (token.isNullOrEmpty().not()) {
            cookieManger.setCookie("$host", "$cookieName=$token;")
            cookieDomains?.forEach {
                cookieManger.setCookie(it, "$cookieName=$token;")
            }
        }

        if (shouldPassIdTokenAsCookie) {
            // The id token cookie name is derived from the access token cookie name ("_AT" -> "_IT")
            if (idToken.isNullOrEmpty().not() && cookieName.endsWith("_AT")) {
                val idTokenCookie: String = cookieName.removeSuffix("_AT") + "_IT"
                cookieManger.setCookie("$host", "$idTokenCookie=$idToken;")
                cookieDomains?.forEach {
                    cookieManger.setCookie(it, "$idTokenCookie=$idToken;")
                }
            }
        }

        // Writes the cookies to persistent storage before the web view is launched.
        cookieManger.flush()
        return launchWebView(url, context, title, observeState, observeTransactionEvent)
    }

    private fun launchWebView(
        url: String,
        context: Context,
        title: String?,
        observeState: Boolean,
        observeTransactionEvent: Boolean
    ): Intent {
        return TmxWebUriHelper.openWebUriWebView(context, url, title, observeState, observeTransactionEvent)
    }
}
