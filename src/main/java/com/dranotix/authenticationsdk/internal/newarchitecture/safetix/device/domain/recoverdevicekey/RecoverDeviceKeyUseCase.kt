package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import org.koin.core.annotation.Factory

/**
 * Asks the repository to recover a usable [DeviceKey].
 *
 * Resolves with [BaseResult.Success] holding the recovered [DeviceKey] or null,
 * or with an error described by [DeviceBindingError].
 *
 * See [DeviceKey] and [DeviceBindingError].
 */
@Factory
internal class RecoverDeviceKeyUseCase internal constructor(
    private val deviceKeyRepository: SafetixDeviceKeyRepository
) {

    /**
     * All arguments are forwarded unchanged to the repository, and its result is returned as is,
     * including a successful null key.
     */
    suspend operator fun invoke(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<DeviceKey?, DeviceBindingError> =
        deviceKeyRepository.recoverValidDeviceKey(
            authToken = authToken,
            appId = appId,
            appName = appName,
            apiKey = apiKey,
            source = source
        )
}
