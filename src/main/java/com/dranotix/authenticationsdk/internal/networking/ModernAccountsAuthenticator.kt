/*
 * Lets OkHttp recover from an authentication challenge once, by refreshing tokens and resending
 * the request with new access-token headers. The refresh component is looked up by the request's
 * X-API-Key header. The resent request carries a RETRY header, so a second challenge ends the
 * attempt.
 */
package com.dranotix.authenticationsdk.internal.networking

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefreshWrapper
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

internal class ModernAccountsAuthenticator(
    private val configuration: TMApigeeConfig,
) : Authenticator {

    override fun authenticate(
        route: Route?,
        response: Response,
    ): Request? {
        val request = response.request
        // A request already marked by an earlier retry gets null, which tells OkHttp to stop and
        // return the failed response instead of refreshing in a loop.
        if (request.headers["RETRY"] != null) {
            return null
        }
        val refreshToken: Map<AuthSource, AuthToken>? =
            runBlocking {
                fetchRefreshToken(request.headers["X-API-Key"] ?: "")
            }
        val requestBuilder = request.newBuilder()
        // Only headers already present on the request are replaced, and only when the refresh
        // returned a token for that source; otherwise the old value is sent again.
        if (request.header("Access-Token-Host") != null) {
            refreshToken?.get(AuthSource.HOST)?.let {
                requestBuilder.header("Access-Token-Host", it.accessToken)
            }
        }
        if (request.header("Access-Token-Archtics") != null) {
            refreshToken?.get(AuthSource.ARCHTICS)?.let {
                requestBuilder.header("Access-Token-Archtics", it.accessToken)
            }
        }

        return requestBuilder
            .header("RETRY", "false")
            .build()
    }

    private suspend fun fetchRefreshToken(
        apiKey: String
    ): Map<AuthSource, AuthToken>? {
        // A missing key (looked up as the empty string), an unknown key or a component of another
        // type yields null, so the retry goes out with unchanged tokens.
        val component = (SingletonComponentProvider.componentsMap[apiKey] as? ModernAccountsComponent)
        return if (component == null) {
            Timber.e("ParentComponent configured wrong")
            null
        } else {
            val modernAccountsComponent = ModernAccountsTokenRefreshWrapper(component.modernAccountsRefreshTokenComponent())
            modernAccountsComponent.refreshToken(configuration = configuration)
        }
    }
}
