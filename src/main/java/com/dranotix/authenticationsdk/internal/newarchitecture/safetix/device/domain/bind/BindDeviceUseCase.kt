/*
 * Binds the device through a fixed chain of steps: clear any existing device key, start a binding
 * to get a challenge and algorithm id, create a key from them, complete the binding with that key,
 * attest the key, then sign the attestation result. Each step yields a BaseResult, and the first
 * result that is not a success ends the chain and is returned unchanged. Later steps read earlier
 * outputs, so the steps cannot be reordered.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.StartDeviceBindingInfo
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.delete.DeleteExistingDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase

import org.koin.core.annotation.Factory

/**
 * Koin's Factory annotation gives each injection a new instance; the class keeps no state beyond
 * its injected steps.
 */
@Factory
internal class BindDeviceUseCase(
    private val startDeviceBindingUseCase: StartDeviceBindingUseCase,
    private val deviceBindingRepository: SafetixDeviceBindingRepository,
    private val completeDeviceBindingUseCase: CompleteDeviceBindingUseCase,
    private val signDeviceUseCase: SignDeviceUseCase,
    private val attestDeviceKeyUseCase: AttestDeviceKeyUseCase,
    private val deleteExistingDeviceKeyUseCase: DeleteExistingDeviceKeyUseCase,
) {

    /**
     * Returns the signing step's result, or the error of whichever step failed first. authToken,
     * appId, appName, apiKey and source go to the start and complete steps, while eventId goes
     * only to key creation and attestation.
     */
    suspend operator fun invoke(
        authToken: String,
        appId: String,
        eventId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<SignedDeviceKey, DeviceBindingError> {
        // Any existing key is removed before a new binding is started; each failed step is returned as is.
        when (val deleteResult = deleteExistingDeviceKeyUseCase()) {
            is BaseResult.Success -> deleteResult.value
            is BaseResult.SpecificError -> return deleteResult
            is BaseResult.GenericError -> return deleteResult
            is BaseResult.NetworkError -> return deleteResult
        }

        // The challenge and algorithmId in this info are the only inputs that shape the key
        // created next.
        val bindingInfo: StartDeviceBindingInfo = when (val startResult = startDeviceBindingUseCase(
            authToken,
            appId,
            appName,
            apiKey,
            source
        )) {
            is BaseResult.Success -> startResult.value
            is BaseResult.SpecificError -> return startResult
            is BaseResult.GenericError -> return startResult
            is BaseResult.NetworkError -> return startResult
        }

        // The key is created only after the binding is started, because it is built from that
        // binding's challenge.
        val attestedKey: AttestedDeviceKey = when (val createResult = deviceBindingRepository.createDeviceKey(
            bindingInfo.challenge,
            bindingInfo.algorithmId,
            eventId
        )) {
            is BaseResult.Success -> createResult.value
            is BaseResult.SpecificError -> return createResult
            is BaseResult.GenericError -> return createResult
            is BaseResult.NetworkError -> return createResult
        }

        // The success value is discarded: completing the binding only decides whether attestation
        // runs, and the same attestedKey is reused below.
        when (val completeResult = completeDeviceBindingUseCase(
            authToken,
            attestedKey,
            appId,
            appName,
            apiKey,
            source
        )) {
            is BaseResult.Success -> completeResult.value
            is BaseResult.SpecificError -> return completeResult
            is BaseResult.GenericError -> return completeResult
            is BaseResult.NetworkError -> return completeResult
        }

        // Only attestedKey.key is attested; on success the attestation value goes to the signing
        // step, whose own result, success or error, becomes the return value.
        return when (val attestResult = attestDeviceKeyUseCase(
            attestedKey.key,
            eventId,
            authToken
        )) {
            is BaseResult.Success -> signDeviceUseCase(attestResult.value)
            is BaseResult.SpecificError -> attestResult
            is BaseResult.GenericError -> attestResult
            is BaseResult.NetworkError -> attestResult
        }
    }
}
