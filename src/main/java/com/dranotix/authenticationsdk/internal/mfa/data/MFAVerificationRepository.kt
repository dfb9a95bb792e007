/*
 * Checks an MFA device token against a remote validation endpoint and reports the outcome as a
 * Boolean. Impl first gets a valid auth token from AuthRepository. It then picks a client name and
 * two header keys from that token's AuthSource and reads the session ids from local user details.
 * Those values go on top of the headers that HeadersBuilder produces, and the map is sent to
 * Service's GET endpoint. A missing auth token returns false with no network call.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers

internal interface MFAVerificationRepository {
    suspend fun verifyMFAToken(
        apiKey: String,
        mfaToken: String,
        memberId: String
    ): Boolean

    class Impl @Inject constructor(
        private val authRepository: AuthRepository,
        private val service: Service,
        private val headersBuilder: HeadersBuilder,
        private val userDetailsLocalRepository: UserDetailsLocalRepository,
        @Qualifiers.UniqueId private val uniqueId: String,
    ) : MFAVerificationRepository {
        override suspend fun verifyMFAToken(
            apiKey: String,
            mfaToken: String,
            memberId: String
        ): Boolean {
            // A null result from getValidAuthToken means there is no usable token, so the method
            // returns false before any header work.
            val (authToken, authSource) =
                authRepository.getValidAuthToken(apiKey) ?: return false
            val clientName: String
            val memberIdHeaderKey: String
            val accessTokenHeaderKey: String
            // Each branch must assign all three vals, because the compiler requires them to be
            // definitely assigned before use below. A new AuthSource constant therefore needs its
            // own branch here.
            when (authSource) {
                AuthSource.HOST -> {
                    clientName = "HOST"
                    memberIdHeaderKey = "x-host-member-id"
                    accessTokenHeaderKey = "Access-Token-Host"
                }
                AuthSource.ARCHTICS -> {
                    clientName = "ARCHTICS"
                    memberIdHeaderKey = "member-id"
                    accessTokenHeaderKey = "Access-Token-Archtics"
                }
                AuthSource.MFX -> {
                    clientName = "MICROFLEX"
                    memberIdHeaderKey = "x-microflex-member-id"
                    accessTokenHeaderKey = "Access-Token-MFX"
                }
                AuthSource.SPORTXR -> {
                    clientName = "SPORTXR"
                    memberIdHeaderKey = "x-team-member-id"
                    accessTokenHeaderKey = "access-token-sportxr"
                }
            }
            // Absent stored values become empty strings, so the session and global-user headers
            // are always present in the request.
            val sid = userDetailsLocalRepository
                .getString("USER_DETAILS_SID") ?: ""
            val bid = userDetailsLocalRepository
                .getString("USER_DETAILS_BID") ?: ""
            val globalUserId = userDetailsLocalRepository
                .getString("GLOBAl_USER_ID") ?: ""

            val headers = headersBuilder.build(
                clientName = clientName,
                contentType = "",
                tag = "MFAVerificationRepository.Impl"
            )
            // These entries are written after build, so they replace any same-named keys the
            // builder already set.
            headers["x-tmx-dvt"] = mfaToken
            headers[accessTokenHeaderKey] = authToken.accessToken
            headers[memberIdHeaderKey] = memberId
            headers["X-TM-SESSION-SID"] = sid
            headers["X-TM-SESSION-BID"] = bid
            headers["Session-Id-Host"] = uniqueId
            headers["X-Tmx-Global-User-Id"] = globalUserId


            // Success means only that the call returned a body without throwing, and the body is
            // never read. Retrofit suspend calls throw on non-2xx responses, so those responses
            // and network errors both give false.
            return runCatching {
                service.validateMFAToken(headers)
            }.isSuccess
        }
    }

    interface Service {
        @Headers("Cache-Control: ")
        @GET("mfa/device/validation")
        suspend fun validateMFAToken(@HeaderMap headers: Map<String, String>): ResponseBody
    }
}
