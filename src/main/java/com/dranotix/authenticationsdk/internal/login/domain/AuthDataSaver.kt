/*
 * Saves an auth token for a source under the injected consumer key, after rewriting its expiresAt
 * into an absolute epoch-second expiry that falls slightly early; a null token is ignored.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject

internal class AuthDataSaver @Inject constructor(
    private val authRepository: AuthRepository,
    @Qualifiers.ApiKey private val consumerKey: String
) {
    fun save(source: AuthSource, authToken: AuthToken?) {
        authToken?.let { token ->
            authRepository.saveAuthTokenData(consumerKey,
                    authToken.copy(expiresAt = computeTokenExpirationTime(token.expiresAt ?: 1,token.isExternalToken)),
                source)
        }
    }

    /**
     * The margin is 300 seconds for durations of at least 900, else 60. A duration of 3600 becomes
     * now plus 3300 seconds. A missing duration, passed as 1, gives 1 minus 60, which the floor of
     * 60 turns into now plus 60.
     */
    private fun computeTokenExpirationTime(tokenDuration: Long, isExternalToken: Boolean?): Long {
        val safetyMarginSeconds = if (tokenDuration >= 900) 300 else 60
        // External tokens carry an absolute expiry in epoch milliseconds. That expiry is converted
        // and moved back by the margin instead of being added to the current time.
        if(isExternalToken == true){
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(tokenDuration
            ), ZoneOffset.systemDefault()).minusSeconds(safetyMarginSeconds.toLong()).toEpochSecond(ZoneOffset.UTC)
        }
        return LocalDateTime
            .now()
            .plusSeconds((tokenDuration - safetyMarginSeconds).coerceAtLeast(60))
            .toEpochSecond(ZoneOffset.UTC)
    }

}
