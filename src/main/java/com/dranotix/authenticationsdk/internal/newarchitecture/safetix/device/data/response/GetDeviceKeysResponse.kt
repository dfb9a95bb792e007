/*
 * Models a device key listing: a required list of keys, each with an ID, an attestation format
 * string and optional credential parameters.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetDeviceKeysResponse(
    @Json(name = "keys")
    val keys: List<KeyResponse>
) {
    /**
     * pubKeyCredParams is the only nullable field here, so it may be absent or null in the JSON.
     */
    @JsonClass(generateAdapter = true)
    data class KeyResponse(
        @Json(name = "deviceKeyId")
        val deviceKeyId: String,
        @Json(name = "attestationFormat")
        val attestationFormat: String,
        @Json(name = "pubKeyCredParams")
        val pubKeyCredParams: PublicKeyCredentialParameters?
    )
}
