/*
 * Writes two cookies for an https host into the WebView cookie store, an access-token cookie and a
 * device-id cookie, but only when the repository returns a valid auth token for the consumer key.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.webkit.CookieManager
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import javax.inject.Inject

class CookieResolver @Inject constructor(
    @Qualifiers.ApiKey private val consumerKey: String,
    @Qualifiers.UniqueId private val uniqueId: String,
    private val authRepository: AuthRepository,
    private val cookieManager: CookieManager,
) {

    fun setCookies(host: String) {
        // A null result from getValidAuthToken sets no cookie at all; otherwise the access token
        // comes from the first element of the returned pair.
        authRepository.getValidAuthToken(consumerKey)?.let {
            cookieManager.setCookie(
                "https://$host",
                "$COOKIE_NAME=${it.first.accessToken}"
            )
            cookieManager.setCookie(
                "https://$host",
                "$DID_COOKIE_NAME=$uniqueId"
            )
        }
    }

    companion object {
        private const val DID_COOKIE_NAME = "ma.did"
        private const val COOKIE_NAME = "SOTC"
    }
}
