package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.delete

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

/** Removes this device's key (store entry and record) before a new one is bound. */
internal class DeleteExistingDeviceKeyUseCase(
    private val repository: SafetixDeviceKeyRepository
) {
    suspend operator fun invoke(): BaseResult<Unit, DeviceBindingError> = repository.deleteStoredDeviceKeyData()
}
