package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.JsonClass

/** Answer of the sign-out call; statusCodeValue is the HTTP-like code (202 on success). */
@JsonClass(generateAdapter = true)
data class LogoutResponse(
    val statusCode: String? = null,
    val statusCodeValue: Int? = null
)
