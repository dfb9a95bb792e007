/*
 * Domain contract for the steps of binding this device to an account. The types chain the steps:
 * completeDeviceBinding needs an AttestedDeviceKey, which createDeviceKey or attestDeviceKey
 * produce, and signDeviceKey turns one into a SignedDeviceKey.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

/**
 * Every method reports failures through BaseResult with DeviceBindingError.
 */
internal interface SafetixDeviceBindingRepository {
    /**
     * Sends the caller's token and app identity for the given auth source.
     */
    suspend fun startDeviceBinding(
        authToken: String, appId: String, appName: String, apiKey: String, source: AuthSource
    ): BaseResult<StartDeviceBindingInfo, DeviceBindingError>

    suspend fun completeDeviceBinding(
        authToken: String, attestedDeviceKey: AttestedDeviceKey, appId: String, appName: String, apiKey: String,
        source: AuthSource
    ): BaseResult<Unit, DeviceBindingError>

    /**
     * Takes the challenge bytes, an algorithm number and an event ID.
     */
    suspend fun createDeviceKey(
        challenge: ByteArray, algorithmId: Int, eventId: String
    ): BaseResult<AttestedDeviceKey, DeviceBindingError>

    /**
     * Not a suspend function, so it runs on the caller's thread.
     */
    fun signDeviceKey(attestedKey: AttestedDeviceKey): BaseResult<SignedDeviceKey, DeviceBindingError>

    suspend fun attestDeviceKey(
        key: DeviceKey, eventId: String, accessToken: String
    ): BaseResult<AttestedDeviceKey, DeviceBindingError>
}
