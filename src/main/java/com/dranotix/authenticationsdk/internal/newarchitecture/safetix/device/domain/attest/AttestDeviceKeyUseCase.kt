/*
 * Attests a device key for an event by passing the request to the binding repository. The class is
 * public but its constructor is internal, so only this module can create it.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

/** Attests a device key for an event with a fresh integrity token. */
class AttestDeviceKeyUseCase internal constructor(
    private val repository: SafetixDeviceBindingRepository
) {
    /**
     * Returns the repository's result unchanged; failures come back as values, not exceptions.
     */
    suspend operator fun invoke(
        key: DeviceKey,
        eventId: String,
        accessToken: String
    ): BaseResult<AttestedDeviceKey, DeviceBindingError> = repository.attestDeviceKey(key, eventId, accessToken)
}
