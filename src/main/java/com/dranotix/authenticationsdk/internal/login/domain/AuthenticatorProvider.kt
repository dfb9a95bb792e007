/*
 * Chooses the OkHttp Authenticator that matches the configured login flow, creating a new instance
 * on each call from the configuration held by the provider.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.configuration.domain.RefreshTokenContainer
import com.dranotix.authenticationsdk.internal.networking.ModernAccountsAuthenticator
import com.dranotix.authenticationsdk.internal.networking.SportXRAuthenticator
import okhttp3.Authenticator

internal class AuthenticatorProvider(
    private val configuration: TMApigeeConfig,
    private val refreshTokenContainer: RefreshTokenContainer
) {

    fun getAuthenticator(): Authenticator {
        // Each of the two LoginFlow values has its own branch, so no else is needed. Only the
        // SportXR authenticator receives the refresh token container.
        when (configuration.base.loginFlow) {
            LoginFlow.ModernAccounts -> {
                return getModernAccountsAuthenticator()
            }

            LoginFlow.SportXR -> {
                return getSportXRAuthenticator(refreshTokenContainer)
            }
        }
    }

    private fun getModernAccountsAuthenticator(): Authenticator {
        return ModernAccountsAuthenticator(configuration)
    }

    private fun getSportXRAuthenticator(refreshTokenContainer: RefreshTokenContainer): Authenticator {
        return SportXRAuthenticator(configuration, refreshTokenContainer)
    }
}
