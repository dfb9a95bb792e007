/*
 * Decides which device key to use by reading the stored key data first. The recovery path, which
 * needs the auth token and app credentials, runs only when nothing has been stored. A read failure
 * stops the flow before recovery is tried.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.StoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import org.koin.core.annotation.Factory

/**
 * Returns a usable [DeviceKey] or a null representing none found.
 *
 * - [BaseResult.Success] with the stored [DeviceKey] if one exists.
 * - [BaseResult.Success] with a null [DeviceKey] if the store is
 *   [StoredDeviceKeyData.EmptyAfterRecoveryAttempt].
 * - The result of [RecoverDeviceKeyUseCase] if nothing is stored yet.
 * - The error from reading the stored data, returned unchanged.
 */
@Factory
class FindDeviceKeyUseCase internal constructor(
    private val deviceKeyRepository: SafetixDeviceKeyRepository,
    private val recoverDeviceKeyUseCase: RecoverDeviceKeyUseCase
) {

    suspend operator fun invoke(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<DeviceKey?, DeviceBindingError> {
        // The local read comes first, so a stored key or a stored empty outcome returns without
        // touching recovery.
        val storedDeviceKeyDataResult = deviceKeyRepository.getStoredDeviceKeyData()

        // This when is used as an expression with no else branch, so a new result kind must be
        // handled here before the code compiles. Each error is returned unchanged.
        val storedDeviceKeyData = when (storedDeviceKeyDataResult) {
            is BaseResult.Success -> storedDeviceKeyDataResult.value
            is BaseResult.SpecificError -> return storedDeviceKeyDataResult
            is BaseResult.GenericError -> return storedDeviceKeyDataResult
            is BaseResult.NetworkError -> return storedDeviceKeyDataResult
        }

        // The stored value is nullable, and null means nothing has been stored yet. That is
        // distinct from EmptyAfterRecoveryAttempt.
        return when (storedDeviceKeyData) {
            // This succeeds with a null key without calling recovery again. Once an empty recovery
            // outcome is stored, later calls skip recovery until the stored data changes.
            StoredDeviceKeyData.EmptyAfterRecoveryAttempt -> null.toSuccessResult()
            is StoredDeviceKeyData.Exists -> storedDeviceKeyData.key.toSuccessResult()
            // Recovery's result, whether a key, null or an error, is returned as is. Nothing in
            // this method writes it to the store.
            null -> recoverDeviceKeyUseCase(
                authToken = authToken,
                appId = appId,
                appName = appName,
                apiKey = apiKey,
                source = source
            )
        }
    }
}
