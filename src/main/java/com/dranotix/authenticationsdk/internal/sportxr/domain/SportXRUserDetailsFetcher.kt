/*
 * Fetches a SportXR member's details on the IO dispatcher. It reads the stored SportXR access
 * token for the API key, sends it as a header to the user details repository, and returns that
 * repository's result.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SportXRUserDetailsFetcher @Inject constructor(
    private val userDetailsRepository: UserDetailsRepository,
    private val authRepository: AuthRepository,
    @Qualifiers.ApiKey private val apiKey: String
) : UserDetailsFetcher {
    @Suppress("nullable_to_non_null")
    override suspend fun fetch(memberId: String): Either<Error, TMMemberInfo> = withContext(Dispatchers.IO) {
        // With no stored token data or no access token, the call ends with a default Error and
        // makes no request.
        val accessToken = authRepository.getAuthTokenData(apiKey, AuthSource.SPORTXR)?.accessToken
            ?: return@withContext Either.Error(Error())
        val headers = listOf(
            UserDetailsRepository.HeaderData(
                UserDetailsRepository.HeaderData.BackendType.SPORTXR,
                hashMapOf("access-token-sportxr" to accessToken)
            )
        )
        // The repository's Either is returned unchanged as the result of withContext.
        userDetailsRepository.fetchDetails(headers)
    }
}
