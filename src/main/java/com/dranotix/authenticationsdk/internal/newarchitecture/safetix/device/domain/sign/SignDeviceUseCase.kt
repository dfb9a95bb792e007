/*
 * Signs an attested device key through the binding repository. The class is public while its
 * constructor is internal, so only this module can create it.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

/** Signs an attested key's attestation with the key's private half. */
class SignDeviceUseCase internal constructor(
    private val repository: SafetixDeviceBindingRepository
) {
    /**
     * Not a suspend function: it runs on the caller's thread and returns the repository's result
     * unchanged.
     */
    operator fun invoke(attestedKey: AttestedDeviceKey): BaseResult<SignedDeviceKey, DeviceBindingError> =
        repository.signDeviceKey(attestedKey)
}
