/*
 * Describes the body returned when device binding starts: an "options" object carrying a challenge
 * string, a list of attestation formats and a list of public key credential parameters, every
 * property required and non-null.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class StartDeviceBindingResponse(
  @Json(name = "options") val options: Options
) {
  @JsonClass(generateAdapter = true)
  public data class Options(
    @Json(name = "challenge") val challenge: String,
    @Json(name = "attestationFormats") val attestationFormats: List<AttestationFormat>,
    @Json(name = "pubKeyCredParams") val pubKeyCredParams: List<PublicKeyCredentialParameters>
  )
}
