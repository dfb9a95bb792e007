/*
 * Pairs a type string with an integer alg; both members are required and non-null when read.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicKeyCredentialParameters(
    @Json(name = "type")
    val type: String,
    @Json(name = "alg")
    val alg: Int
)
