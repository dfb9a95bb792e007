/*
 * Domain contract for the saved record of this device's key and for recovering a usable key.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

internal interface SafetixDeviceKeyRepository {
    /**
     * A successful result may carry null.
     */
    suspend fun getStoredDeviceKeyData(): BaseResult<StoredDeviceKeyData?, DeviceBindingError>

    suspend fun storeDeviceKeyData(data: StoredDeviceKeyData)

    /**
     * authToken may be null; a successful result may still carry no key.
     */
    suspend fun recoverValidDeviceKey(
        authToken: String?, appId: String, appName: String, apiKey: String, source: AuthSource
    ): BaseResult<DeviceKey?, DeviceBindingError>

    suspend fun deleteStoredDeviceKeyData(): BaseResult<Unit, DeviceBindingError>
}
