/*
 * Signs a user out by POSTing the access token to the sign-out endpoint and reducing the outcome
 * to a Boolean. The implementation builds a one-entry body and headers from HeadersBuilder, then
 * runs the Retrofit call on the IO dispatcher. Only a response whose statusCodeValue equals
 * SUCCESS_CODE counts as success. Cancellation is rethrown so it still reaches the caller; every
 * other failure yields false.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ModernAccountsLogoutRepository {

    companion object {
        /**
         * Compared with the statusCodeValue field of the parsed response body, so any other value,
         * such as 200, gives false.
         */
        const val SUCCESS_CODE = 202
    }

    interface Service {
        @POST("accounts/signout")
        suspend fun logout(
            @HeaderMap headers: Map<String, String>,
            @Body body: Map<String, String>
        ): LogoutResponse?
    }

    suspend fun logout(
        accessToken: String?,
        backendType: String?,
        language: String?,
        clientId: String?,
        placementId: String?,
        integratorId: String?
    ): Boolean

    class ModernAccountsLogoutRepositoryImpl @Inject constructor(
        private val service: Service,
        private val headersBuilder: HeadersBuilder
    ) : ModernAccountsLogoutRepository {

        override suspend fun logout(
            accessToken: String?,
            backendType: String?,
            language: String?,
            clientId: String?,
            placementId: String?,
            integratorId: String?
        ): Boolean {

            val requestBody = mapOf(
                "accessToken" to (accessToken ?: "")
            )

            val headers = headersBuilder.build(
                backendType, language, clientId, placementId, integratorId,
                tag = "ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl"
            )

            return try {
                val response = withContext(Dispatchers.IO) {
                    service.logout(headers, requestBody)
                }
                // A null response body fails the comparison and gives false as well.
                response?.statusCodeValue == SUCCESS_CODE
            } catch (e: CancellationException) {
                // This catch comes before the generic one so that cancelling the caller's
                // coroutine is not turned into a false result.
                throw e
            } catch (e: Exception) {
                // Every other exception, network or parsing, becomes false.
                false
            }
        }

    }
}
