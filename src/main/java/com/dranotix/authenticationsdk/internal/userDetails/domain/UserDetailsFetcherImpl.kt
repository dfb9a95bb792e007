/*
 * Builds per-backend request headers from stored auth tokens and asks the user details repository
 * for member info. The fetcher reads the host, Archtics and MFX tokens for its injected API key
 * from AuthRepository. It fails early when none has an access token. Otherwise it turns each
 * present token into a HeaderData entry carrying that backend's HMAC user id, and the repository
 * receives the whole list in one fetchDetails call.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository.HeaderData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UserDetailsFetcherImpl @Inject constructor(
    private val userDetailsRepository: UserDetailsRepository,
    private val authRepository: AuthRepository,
    @Qualifiers.ApiKey private val apiKey: String,
) : UserDetailsFetcher {

    override suspend fun fetch(memberId: String): Either<Error, TMMemberInfo> {
        // Token reads and the repository call run on the IO dispatcher, and the caller resumes
        // with whatever this block yields.
        return withContext(Dispatchers.IO) {
            val hostAuthData: AuthToken? = authRepository.getAuthTokenData(apiKey, AuthSource.HOST)
            val archticsAuthData: AuthToken? = authRepository.getAuthTokenData(apiKey, AuthSource.ARCHTICS)
            val microFluxAuthData: AuthToken? = authRepository.getAuthTokenData(apiKey, AuthSource.MFX)

            val hostAccessToken = hostAuthData?.accessToken
            val hostHmacUserId = hostAuthData?.hmacUserId
            val archticsAccessToken = archticsAuthData?.accessToken
            val archticsHmacUserId = archticsAuthData?.hmacUserId
            val microFluxAccessToken = microFluxAuthData?.accessToken
            val microFluxHmacUserId = microFluxAuthData?.hmacUserId

            // Null and blank both count as missing here, so with no usable token the method
            // returns an error before any network call.
            if (hostAccessToken.isNullOrBlank() && microFluxAccessToken.isNullOrBlank() && archticsAccessToken.isNullOrBlank()) {
                return@withContext Either.Error(Error())
            }

            // Entries are added in the order host, Archtics, MFX, and each is skipped only when
            // its token is null.
            val headersData = mutableListOf<HeaderData>()
            hostAccessToken?.let {
                headersData.add(
                    HeaderData(
                        backendType = HeaderData.BackendType.HOST,
                        headersExtra = mutableMapOf("Access-Token-Host" to it),
                        hMacId = hostHmacUserId,
                    ),
                )
            }

            archticsAccessToken?.let {
                val headers = hashMapOf("Access-Token-Archtics" to it)
                // The member id goes only to the Archtics headers; for memberId "" the map holds
                // just Access-Token-Archtics.
                if (memberId.isNotEmpty()) {
                    headers["member-id"] = memberId
                }
                headersData.add(
                    HeaderData(
                        backendType = HeaderData.BackendType.ARCHTICS,
                        headersExtra = headers,
                        hMacId = archticsHmacUserId,
                    ),
                )
            }

            microFluxAccessToken?.let {
                headersData.add(
                    HeaderData(
                        backendType = HeaderData.BackendType.MICROFLEX,
                        headersExtra = mutableMapOf("Access-Token-MFX" to it),
                        hMacId = microFluxHmacUserId,
                    ),
                )
            }

            // The result, success or error, comes straight from the repository.
            userDetailsRepository.fetchDetails(headersData)
        }
    }
}
