/*
 * Refreshes the stored token for one auth source and, on success, marks the login state as
 * refreshed and saves the new token. The stored refresh token, the language and the account's
 * client, placement and integrator IDs go to the refresh repository. A null result leaves the
 * state and storage untouched and is returned as is.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState

import javax.inject.Inject

internal class ModernAccountsTokenRefresh @Inject constructor(
    private val authRepository: AuthRepository,
    private val refreshRepository: ModernAccountsTokenRefreshRepository,
    private val authDataSaver: AuthDataSaver,
    @Qualifiers.ApiKey private val consumerKey: String,
    private val data: ModernAccountsData) {

    /**
     * Resolved from the SDK's Koin context when the object is constructed, not injected like the
     * other dependencies.
     */
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()

    suspend fun refreshToken(source: AuthSource, language: String): AuthToken? {
        val refreshToken = authRepository.getAuthTokenData(consumerKey, source)?.refreshToken
        return refreshRepository.refreshToken(refreshToken, source.toString(), language, data.clientId, data.placementId ?: "", data.integratorId ?: "")?.also {
            // The state change is published before the new token is saved.
            loginStateManager.setCurrentState(ServiceLoginState.TOKEN_REFRESHED)
            authDataSaver.save(source, it)
        }
    }
}
