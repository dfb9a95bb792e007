/*
 * Logs out one modern-accounts source by reading its stored access token and sending it to the
 * logout repository with a source label, the language and the account's client, placement and
 * integrator IDs. The three implementations differ only in the AuthSource they read the token for
 * and the label they send, so each must be paired with the ModernAccountsData of the same source.
 * The Boolean result comes straight from the repository.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository

import javax.inject.Inject

internal interface LogoutInteractor {

    /**
     * Returns the repository's success flag for the logout request; the language is passed through
     * unchanged.
     */
    suspend fun logout(language: String): Boolean

    class LogoutInteractorHost @Inject constructor(
        private val logoutRepository: ModernAccountsLogoutRepository,
        private val modernAccountsData: ModernAccountsData,
        private val authRepository: AuthRepository,
        @Qualifiers.ApiKey private val consumerKey: String
    ) : LogoutInteractor {

        override suspend fun logout(language: String): Boolean {
            // The token is looked up under the injected consumer key; when no token data is
            // stored, the repository receives a null access token.
            val accessToken = authRepository.getAuthTokenData(consumerKey, AuthSource.HOST)?.accessToken
            // Missing placement or integrator IDs are sent as empty strings, while clientId is
            // passed as is.
            return logoutRepository.logout(
                accessToken,
                "HOST",
                language,
                modernAccountsData.clientId,
                modernAccountsData.placementId ?: "",
                modernAccountsData.integratorId ?: ""
            )
        }
    }

    class LogoutInteractorArchtics @Inject constructor(
        private val logoutRepository: ModernAccountsLogoutRepository,
        private val modernAccountsData: ModernAccountsData,
        private val authRepository: AuthRepository,
        @Qualifiers.ApiKey private val consumerKey: String
    ) : LogoutInteractor {

        override suspend fun logout(language: String): Boolean {
            val accessToken = authRepository.getAuthTokenData(consumerKey, AuthSource.ARCHTICS)?.accessToken
            return logoutRepository.logout(
                accessToken,
                "ARCHTICS",
                language,
                modernAccountsData.clientId,
                modernAccountsData.placementId ?: "",
                modernAccountsData.integratorId ?: ""
            )
        }
    }

    class LogoutInteractorMfx @Inject constructor(
        private val logoutRepository: ModernAccountsLogoutRepository,
        private val modernAccountsData: ModernAccountsData,
        private val authRepository: AuthRepository,
        @Qualifiers.ApiKey private val consumerKey: String
    ) : LogoutInteractor {

        override suspend fun logout(language: String): Boolean {
            // The token is read for AuthSource.MFX but the label sent is MICROFLEX, whereas the
            // other two send labels spelled like their AuthSource constants.
            val accessToken = authRepository.getAuthTokenData(consumerKey, AuthSource.MFX)?.accessToken
            return logoutRepository.logout(
                accessToken,
                "MICROFLEX",
                language,
                modernAccountsData.clientId,
                modernAccountsData.placementId ?: "",
                modernAccountsData.integratorId ?: ""
            )
        }
    }
}
