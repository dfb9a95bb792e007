/*
 * Builds an authorization_code grant form from the login code, the code verifier, and the optional
 * redirect scheme and client id held by SportXR. It posts that form to the token endpoint on the
 * IO dispatcher and maps the returned token into an AuthToken. Any failure other than cancellation
 * is logged and becomes null, so callers see a missing token rather than an exception.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data

import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.SportXRToken
import com.dranotix.authenticationsdk.internal.sportxr.domain.buildUrlPath

import java.net.URLEncoder

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import timber.log.Timber

/**
 * Exchanges the authorization code from a SportXR login for a token
 */
internal interface SportXRLoginRepository {
    interface Service {
        @POST("connect/token")
        @Headers("Content-Type: application/x-www-form-urlencoded")
        suspend fun exchangeToken(
            @Body formUrlencoded: RequestBody
        ): SportXRToken?
    }

    suspend fun fetchToken(code: String, codeVerifier: String): AuthToken?

    class Impl @Inject constructor(
        private val service: Service,
        private val sportXR: SportXR
    ) : SportXRLoginRepository {
        override suspend fun fetchToken(code: String, codeVerifier: String): AuthToken? {
            val param = mutableMapOf<String, String>()
            param.apply {
                this["grant_type"] = "authorization_code"
                this["code"] = code
                // redirect_uri and client_id are sent only when SportXR has a value for them; a
                // null leaves the key out of the form.
                sportXR.redirectScheme?.let { redirect ->
                    this["redirect_uri"] = URLEncoder.encode(redirect, "utf-8")
                }
                sportXR.consumerKey?.let { clientId ->
                    this["client_id"] = clientId
                }
                this["code_verifier"] = codeVerifier
            }

            val data = param.buildUrlPath()
            val formRequestBody = data.toRequestBody("text/plain".toMediaTypeOrNull())
            // A null response body also yields null, the same result as a failed call.
            return try {
                withContext(Dispatchers.IO) {
                    service.exchangeToken(formRequestBody)
                }?.let { AuthToken.fromSportXRToken(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
        }
    }
}
