/*
 * Fetches an MFA client token from the backend using the user's currently valid auth token. Impl
 * asks AuthRepository for a valid token under the injected consumer key and maps its AuthSource to
 * a source label and a pair of header names. It then builds headers from HeadersBuilder plus the
 * access token, the member id and the session values kept in UserDetailsLocalRepository. The
 * Retrofit Service posts those headers, and Moshi decodes the reply into MFATokenResponse, whose
 * clientToken is returned.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface MFATokenRepository {
    suspend fun fetchToken(language: String, memberId: String): String?
    class Impl @Inject constructor(
        private val service: Service,
        private val authRepository: AuthRepository,
        private val headersBuilder: HeadersBuilder,
        @Qualifiers.ApiKey private val consumerKey: String,
        private val userDetailsLocalRepository: UserDetailsLocalRepository
    ) : MFATokenRepository {
        override suspend fun fetchToken(language: String, memberId: String): String? {
            // With no valid stored token, the let block is skipped and null is returned without
            // any request being made.
            return authRepository.getValidAuthToken(consumerKey)?.let { (token, source) ->
                val (accessToken, sourceValue,headerPair) = when (source) {
                    AuthSource.HOST -> {
                        Triple(token, "HOST",Pair("x-host-member-id", "Access-Token-Host"))
                    }
                    AuthSource.ARCHTICS -> {
                        Triple(token, "ARCHTICS",Pair("member-id","Access-Token-Archtics"))
                    }
                    AuthSource.MFX -> {
                        Triple(token, "MICROFLEX",Pair("x-microflex-member-id", "Access-Token-MFX"))
                    }
                    AuthSource.SPORTXR->{
                        Triple(token, "SPORTXR",Pair("x-team-member-id","access-token-sportxr"))
                    }
                }
                // Missing session values are sent as empty strings rather than left out.
                val sid = userDetailsLocalRepository.getString("USER_DETAILS_SID") ?: ""
                val bid = userDetailsLocalRepository.getString("USER_DETAILS_BID") ?: ""
                val globalUserId = userDetailsLocalRepository.getString("GLOBAl_USER_ID") ?: ""
                val headers = headersBuilder.build(sourceValue, language, tag = "MFATokenRepository.Impl")
                // These assignments require build to return a mutable map. Because they run after
                // it, they replace any same-named header it already set.
                headers[headerPair.second] = accessToken.accessToken
                headers[headerPair.first]=memberId
                headers["X-TM-SESSION-SID"]=sid
                headers["X-TM-SESSION-BID"]=bid
                headers["X-Tmx-Global-User-Id"]=globalUserId
                // Any failure, including a network or parse error, yields null instead of
                // propagating; cancellation is rethrown.
                return@let try { service.fetchToken(headers)?.clientToken } catch (e: CancellationException) { throw e } catch (e: Throwable) { null
                }
            }
        }

    }

    @JsonClass(generateAdapter = true)
    data class MFATokenResponse(
        @Json(name = "clientToken")
        val clientToken: String
    )

    interface Service {
        /**
         * Posts with no body. All input travels in the header map, and the path is resolved
         * against the Retrofit base URL.
         */
        @POST("mfa/client/token")
        suspend fun fetchToken(@HeaderMap headers: Map<String, String>): MFATokenResponse
    }
}
