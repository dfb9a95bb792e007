package com.dranotix.authenticationsdk.internal.networking

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.configuration.domain.RefreshTokenContainer
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 *  This is triggered when 401 (Unauthorized) occurs
 *  Request is blocked till authenticator finishes it's work
 *  Refreshes tokens and retries with the new SportXR access token
 *  Processes request
 */
class SportXRAuthenticator(private val configuration: TMApigeeConfig,
                           private val refreshTokenContainer: RefreshTokenContainer) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request
        // The RETRY header marks a request this authenticator already rebuilt; returning null
        // stops OkHttp from retrying, so a second 401 with refreshed tokens ends the loop instead
        // of refreshing forever.
        if (request.header("RETRY") != null) return null // If we already failed with these credentials, don't retry.
        // runBlocking is needed because OkHttp calls authenticate synchronously on its own thread;
        // the caller waits until the refresh finishes.
        return runBlocking() {
            val newTokens = fetchRefreshToken()
            // Null when no refresh wrapper is set, the refresh fails, or no SPORTXR token comes
            // back; OkHttp then surfaces the 401.
            newTokens?.get(AuthSource.SPORTXR)?.let {
                request.newBuilder()
                    .header("access-token-sportxr", it.accessToken)
                    .header("RETRY", "false")
                    .build()
            }
        }
    }

    private suspend fun fetchRefreshToken(): Map<AuthSource, AuthToken>? {
        return refreshTokenContainer.refreshTokenWrapper?.refreshToken(configuration = configuration)
    }
}
