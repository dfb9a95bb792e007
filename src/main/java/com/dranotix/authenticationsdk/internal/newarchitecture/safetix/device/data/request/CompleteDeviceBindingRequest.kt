/*
 * Request body carrying a device key id and an attestation, which Moshi serializes under the same
 * JSON names.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompleteDeviceBindingRequest(
    @Json(name = "deviceKeyId") val deviceKeyId: String,
    @Json(name = "attestation") val attestation: String,
)
