package com.dranotix.authenticationsdk.internal.external

/**
 * The token the SDK hands to its callers: no refresh token, no expiry.
 */
data class TMAuthToken(
    val accessToken: String,
    val idToken: String? = null,
    val hmacUserId: String? = null,
    val doNotSell: Boolean = false
)
