/*
 * Request body naming the app and the device OS, which defaults to ANDROID when it is not
 * supplied.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartDeviceBindingRequest(
    @Json(name = "deviceOs") val deviceOs: String = "ANDROID",
    @Json(name = "appId") val appId: String,
)
