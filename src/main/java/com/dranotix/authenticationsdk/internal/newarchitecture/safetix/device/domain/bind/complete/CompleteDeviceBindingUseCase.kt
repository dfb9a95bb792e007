/*
 * Completes device binding by passing the auth token, attested device key, app identifiers, API
 * key and source unchanged to the binding repository. It then returns the repository's result as
 * is: Unit on success, or a DeviceBindingError.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import org.koin.core.annotation.Factory

/**
 * Koin's Factory annotation makes each injection get a new instance.
 */
@Factory
class CompleteDeviceBindingUseCase internal constructor(
    private val repository: SafetixDeviceBindingRepository
) {

    /**
     * This is an operator invoke, so callers run it as useCase(...). It adds no checks, so empty
     * strings go straight to the repository and failures come straight back.
     */
    suspend operator fun invoke(
        authToken: String,
        attestedDeviceKey: AttestedDeviceKey,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<Unit, DeviceBindingError> =
        repository.completeDeviceBinding(
            authToken = authToken,
            attestedDeviceKey = attestedDeviceKey,
            appId = appId,
            appName = appName,
            apiKey = apiKey,
            source = source
        )
}
