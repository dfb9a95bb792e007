package com.dranotix.presence.signing.data.model.local

import com.dranotix.presence.base.BaseResult
import com.dranotix.presence.signing.local.model.DbDeviceKey
import com.dranotix.presence.signing.local.result.DeviceSigningError

/** Signs data with a device key held in the system key store. */
interface DeviceSigningLocalDataSource {
    fun sign(key: DbDeviceKey, data: ByteArray): BaseResult<DbKeyStoreSignature, DeviceSigningError>
}

/** A signature made by the key store, with the data and key it was made from. */
class DbKeyStoreSignature(
    val signature: ByteArray,
    val signedData: ByteArray,
    val key: DbDeviceKey
)
