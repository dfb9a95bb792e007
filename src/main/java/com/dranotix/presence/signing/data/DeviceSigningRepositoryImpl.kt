/*
 * Signs data with a device key by turning the domain key into the local key type and passing it to
 * the local data source. On success only the signature bytes are returned, and every error variant
 * is passed on as the same object.
 */
package com.dranotix.presence.signing.data

import com.dranotix.presence.base.BaseResult
import com.dranotix.presence.signing.data.model.local.DeviceSigningLocalDataSource
import com.dranotix.presence.signing.domain.DeviceSigningRepository
import com.dranotix.presence.signing.domain.SigningDeviceKey
import com.dranotix.presence.signing.local.model.DbDeviceKey
import com.dranotix.presence.signing.local.result.DeviceSigningError
import org.koin.core.annotation.Factory

@Factory
class DeviceSigningRepositoryImpl(
    private val deviceSigningLocalDataSource: DeviceSigningLocalDataSource
) : DeviceSigningRepository {

    @Suppress("UNCHECKED_CAST")
    override fun sign(
        key: SigningDeviceKey,
        data: ByteArray
    ): BaseResult<ByteArray, DeviceSigningError> {
        val result = deviceSigningLocalDataSource.sign(
            DbDeviceKey(key.id, key.signatureAlgorithmName),
            data
        )
        // Error variants hold no value of the success type, so they are cast to the new success
        // type rather than rebuilt; the cast is unchecked because generic types are erased at
        // runtime.
        return when (result) {
            is BaseResult.Success -> BaseResult.Success(result.value.signature)
            is BaseResult.SpecificError,
            is BaseResult.GenericError,
            is BaseResult.NetworkError -> result as BaseResult<ByteArray, DeviceSigningError>
        }
    }

}
