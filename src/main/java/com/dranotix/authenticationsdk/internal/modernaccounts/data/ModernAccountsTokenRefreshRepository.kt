/*
 * Exchanges a refresh token for a new AuthToken by POSTing it to the refresh endpoint with headers
 * from HeadersBuilder. The parsed token is returned as is, and failures become null after a Timber
 * warning. Unlike the logout repository, the call does not switch to the IO dispatcher and runs in
 * the caller's coroutine context. Cancellation is rethrown rather than swallowed.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import timber.log.Timber

interface ModernAccountsTokenRefreshRepository {

    interface Service {
        @POST("accounts/refresh")
        suspend fun refreshToken(
            @HeaderMap headers: Map<String, String>,
            @Body body: Map<String, String>
        ): AuthToken?
    }

    suspend fun refreshToken(
        refreshToken: String?,
        backendType: String?,
        language: String?,
        clientId: String?,
        placementId: String?,
        integratorId: String?
    ): AuthToken?

    class Impl @Inject constructor(
        private val service: Service,
        private val headersBuilder: HeadersBuilder
    ) : ModernAccountsTokenRefreshRepository {

        override suspend fun refreshToken(
            refreshToken: String?,
            backendType: String?,
            language: String?,
            clientId: String?,
            placementId: String?,
            integratorId: String?
        ): AuthToken? {
            val requestBody = mapOf(
                "refreshToken" to (refreshToken ?: "")
            )

            val headers = headersBuilder.build(
                backendType, language, clientId, placementId, integratorId,
                tag = "ModernAccountsTokenRefreshRepository.Impl"
            )

            return try {
                // A null body from the service passes straight through, so callers cannot tell it
                // apart from a caught failure.
                service.refreshToken(headers, requestBody)
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of being logged and mapped
                // to null.
                throw e
            } catch (e: Exception) {
                // The exception is logged at warning level only and then reduced to null.
                Timber.w(e)
                null
            }
        }

    }
}
