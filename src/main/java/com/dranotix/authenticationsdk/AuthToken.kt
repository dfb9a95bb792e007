package com.dranotix.authenticationsdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.authenticationsdk.internal.external.data.remote.response.ExternalExchangeResponse

/**
 * Data class representing an authentication token with associated metadata.
 *
 * This class encapsulates the key components of an authentication session,
 * including access tokens, refresh tokens, and user-related information.
 *
 * Internal Functions:
 * - [toTMAuthToken]: Converts to internal TMAuthToken
 * - [fromSportXRToken]: Creates AuthToken from SportXR token
 * - [fromExternalAuthToken]: Creates multiple AuthTokens from external authentication
 *
 * Security Considerations:
 * - Tokens should be stored securely and transmitted only over HTTPS
 * - Tokens should not be logged or exposed in error messages
 * - Implement appropriate token storage mechanisms (e.g., Android Keystore)
 * - Be mindful of token expiration and use refreshToken when possible
 */
@JsonClass(generateAdapter = true)
data class AuthToken internal constructor(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "refreshToken") val refreshToken: String? = null,
    @Json(name = "idToken") val idToken: String? = null,
    @Json(name = "hmacUserId") val hmacUserId: String? = null,
    @Json(name = "doNotSell") val doNotSell: Boolean = false,
    @Json(name = "expiresAt") val expiresAt: Long?,
    @Json(name = "isExternalToken") val isExternalToken: Boolean = false
) {
    internal companion object {
        /**
         * The result is never an external token. It has doNotSell = false and no hmacUserId,
         * because the SportXR token supplies neither.
         */
        internal fun fromSportXRToken(sportXRToken: SportXRToken) =
            AuthToken(
                accessToken = sportXRToken.accessToken,
                refreshToken = sportXRToken.refreshToken,
                idToken = sportXRToken.idToken,
                expiresAt = sportXRToken.expiresAt
            )

        /**
         * Returns zero, one or two tokens, ARCHTICS first and then HOST. A source whose access
         * token is null or empty is left out, so callers must handle an empty list.
         */
        internal fun fromExternalAuthToken(
            externalExchangeResponse: ExternalExchangeResponse,
            isExternalToken: Boolean
        ): List<Pair<AuthSource, AuthToken>> {
            return mutableListOf<Pair<AuthSource, AuthToken>>().apply {
                // Only the ARCHTICS entry carries an idToken. The HOST entry gets accessToken and
                // expiresAt only.
                if (!externalExchangeResponse.archtics.accessToken.isNullOrEmpty()) {
                    add(
                        AuthSource.ARCHTICS to AuthToken(
                            idToken = externalExchangeResponse.archtics.idToken,
                            accessToken = externalExchangeResponse.archtics.accessToken,
                            expiresAt = externalExchangeResponse.archtics.expiresAt,
                            isExternalToken = isExternalToken
                        )
                    )
                }
                if (!externalExchangeResponse.host.accessToken.isNullOrEmpty()) {
                    add(
                        AuthSource.HOST to AuthToken(
                            accessToken = externalExchangeResponse.host.accessToken,
                            expiresAt = externalExchangeResponse.host.expiresAt,
                            isExternalToken = isExternalToken
                        )
                    )
                }
            }
                .toList()
        }
    }

    /**
     * Drops refreshToken, expiresAt and isExternalToken, so these cannot be recovered from the
     * TMAuthToken.
     */
    internal fun toTMAuthToken(): TMAuthToken =
        TMAuthToken(
            accessToken = this.accessToken,
            idToken = this.idToken,
            hmacUserId = this.hmacUserId,
            doNotSell = this.doNotSell
        )
}
