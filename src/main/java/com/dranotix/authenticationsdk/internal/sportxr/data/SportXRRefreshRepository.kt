/*
 * Reads the stored SportXR refresh token for the API key and builds a refresh_token grant form
 * from it and the optional client id. It posts that form to the same token endpoint the login
 * exchange uses and turns the response into an AuthToken. A missing stored token, a null body or
 * any non-cancellation failure all give null. Unlike the login exchange, the call is not moved to
 * the IO dispatcher and errors are not logged.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.SportXRToken
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.buildUrlPath

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Providing and getting refreshed token from SportXR
 */
internal interface SportXRRefreshRepository {
    interface Service {
        @POST("connect/token")
        @Headers("Content-Type: application/x-www-form-urlencoded")
        suspend fun refreshToken(
            @Body formUrlencoded: RequestBody
        ): SportXRToken?
    }

    suspend fun refreshToken(): AuthToken?

    class Impl @Inject constructor(
        private val service: Service,
        @Qualifiers.ApiKey private val consumerKey: String,
        private val authRepository: AuthRepository,
        private val sportXR: SportXR
    ) : SportXRRefreshRepository {
        override suspend fun refreshToken(): AuthToken? {
            val refreshToken = authRepository
                .getAuthTokenData(consumerKey, AuthSource.SPORTXR)
                ?.refreshToken

            // Without a stored refresh token there is nothing to exchange, so no request is made.
            if (refreshToken == null) {
                return null
            }
            val param = mutableMapOf<String, String>()
            param.apply {
                this["grant_type"] = "refresh_token"
                this["refresh_token"] = refreshToken
                // client_id comes from SportXR, not from the injected consumerKey used for the
                // lookup above, and is left out when it is null.
                sportXR.consumerKey?.let { clientId ->
                    this["client_id"] = clientId
                }
            }

            val data = param.buildUrlPath()
            val formRequestBody = data.toRequestBody("text/plain".toMediaTypeOrNull())
            return try {
                service.refreshToken(formRequestBody)?.let { AuthToken.fromSportXRToken(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
        }
    }
}
