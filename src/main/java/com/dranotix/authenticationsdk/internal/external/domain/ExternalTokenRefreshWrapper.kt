/*
 * Refreshes tokens for an external login. It reads the stored access token (Archtics first, then
 * host) and hands it to the external provider. It then waits for the new external token and logs
 * in again with it. AuthRepository storage is shared state: the login writes to it through its
 * saver, and this class reads the saved tokens back.
 */
package com.dranotix.authenticationsdk.internal.external.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.authenticationsdk.internal.external.ServerException
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import kotlinx.coroutines.CompletableDeferred

internal class ExternalTokenRefreshWrapper(
    private val externalTokenProvider: ExternalTokenProvider,
    private val authRepository: AuthRepository,
    private val apiKey: String,
    private val externalRepository: ExternalRepository,
) : RefreshTokenWrapper {

    override suspend fun refreshToken(configuration: TMApigeeConfig): Map<AuthSource, AuthToken> {
        // The deferred turns the provider's callback into a suspension, and refreshToken waits at
        // await until onSuccess completes it.
        val deferredJwtToken = CompletableDeferred<String>()
        val jwt = authRepository.getAuthTokenData(apiKey, AuthSource.ARCHTICS)?.accessToken ?: authRepository.getAuthTokenData(apiKey, AuthSource.HOST)?.accessToken
        externalTokenProvider.refresh(
            jwt = jwt,
            onSuccess = {
                deferredJwtToken.complete(it)
            },
            onFailure = { code, error ->
                throw ServerException(code ?: 0, error)
            },
        )
        val token = deferredJwtToken.await()
        // With null backendServices the repository uses HOST as the auth source. The returned
        // token is ignored because the result is read back from storage.
        externalRepository.loginWithExternalToken(externalToken = token, backendServices = null, config = configuration)
        // The map holds up to two entries, and sources with nothing stored are left out; for
        // example, if only HOST is stored, the result is {HOST}.
        val saveTokens = mutableMapOf<AuthSource, AuthToken>()
        retrieveAuthToken(AuthSource.ARCHTICS)?.let {
            saveTokens.put(it.first, it.second)
        }
        retrieveAuthToken(AuthSource.HOST)?.let {
            saveTokens.put(it.first, it.second)
        }
        return saveTokens
    }

    /**
     * Pairs a stored token with its source, or returns null when nothing is stored for that
     * source.
     */
    private fun retrieveAuthToken(authSource: AuthSource): Pair<AuthSource, AuthToken>? {
        val authToken = authRepository.getAuthTokenData(apiKey = apiKey, source = authSource)
        return if (authToken != null) {
            authSource to authToken
        } else {
            null
        }
    }
}
