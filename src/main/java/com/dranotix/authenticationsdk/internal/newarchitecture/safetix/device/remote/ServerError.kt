package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.squareup.moshi.JsonClass

/** Error body of the device-binding service. */
@JsonClass(generateAdapter = true)
data class ServerError(
    val status: Int? = null,
    val error: String? = null,
    val message: String? = null
)
