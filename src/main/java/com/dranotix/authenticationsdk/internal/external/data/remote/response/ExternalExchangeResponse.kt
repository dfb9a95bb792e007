package com.dranotix.authenticationsdk.internal.external.data.remote.response

/**
 * Answer of the external-token exchange: one token per back end.
 */
data class ExternalExchangeResponse(
    val archtics: Token = Token(),
    val host: Token = Token()
) {
    data class Token(
        val accessToken: String? = null,
        val idToken: String? = null,
        val expiresAt: Long? = null
    )
}
