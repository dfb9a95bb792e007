/*
 * Declares the three data sources of device binding: the attestation token source, the key-store
 * operations and the saved record of this device's key. All but two methods report failures
 * through BaseResult with DeviceBindingError.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

/** Gives an attestation (integrity) token for a nonce. */
internal interface SafetixAttestationRemoteDataSource {
    /**
     * The error type is declared out DeviceBindingError, so an implementation may return any
     * subtype, such as PlayIntegrityError.
     */
    suspend fun getToken(nonce: String): BaseResult<String, out DeviceBindingError>
}

/** The device keys in the system key store. */
internal interface SafetixDeviceBindingLocalDataSource {
    /**
     * Needs an integrity token as input, so a token must be obtained before a key is created.
     */
    fun createDeviceKey(
        challenge: ByteArray, signatureAlgorithm: DbSignatureAlgorithm, integrityToken: String
    ): BaseResult<Pair<DbDeviceKey, ByteArray>, DeviceBindingError>

    fun deleteDeviceKey(deviceKeyId: ByteArray): BaseResult<Unit, DeviceBindingError>

    /**
     * Answers with a plain Boolean and has no error channel.
     */
    fun doesPrivateKeyExist(deviceKeyId: ByteArray): Boolean

    fun sign(key: DbDeviceKey, data: ByteArray): BaseResult<DbKeyStoreSignature, DeviceBindingError>
}

/** The stored record of this device's key. */
internal interface SafetixDeviceKeyLocalDataSource {
    /**
     * A successful result may carry null.
     */
    suspend fun getDeviceKeyData(): BaseResult<DbStoredDeviceKeyData?, DeviceBindingError>

    /**
     * Returns nothing, so a failure cannot be reported through a result.
     */
    suspend fun storeDeviceKeyData(data: DbStoredDeviceKeyData)

    suspend fun deleteDeviceKeyData(): BaseResult<Unit, DeviceBindingError>
}
