/*
 * Starts device binding as a thin pass-through to the binding repository. It returns the
 * repository's StartDeviceBindingInfo or DeviceBindingError unchanged.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.StartDeviceBindingInfo
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import org.koin.core.annotation.Factory

/**
 * Koin's Factory annotation gives each injection its own instance.
 */
@Factory
class StartDeviceBindingUseCase internal constructor(
    private val repository: SafetixDeviceBindingRepository
) {

    /**
     * Unlike completion, this takes no attested device key. All five arguments are forwarded
     * unchecked.
     */
    suspend operator fun invoke(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<StartDeviceBindingInfo, DeviceBindingError> =
        repository.startDeviceBinding(
            authToken = authToken,
            appId = appId,
            appName = appName,
            apiKey = apiKey,
            source = source
        )
}
