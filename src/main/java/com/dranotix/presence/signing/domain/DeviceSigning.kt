package com.dranotix.presence.signing.domain

import com.dranotix.presence.base.BaseResult
import com.dranotix.presence.signing.local.result.DeviceSigningError

/** The device key a barcode payload is signed with. */
class SigningDeviceKey(
    val id: ByteArray,
    val signatureAlgorithmName: String
)

interface DeviceSigningRepository {
    fun sign(key: SigningDeviceKey, data: ByteArray): BaseResult<ByteArray, DeviceSigningError>
}

/** Signs a payload (the issue timestamp) with the device key. */
class SignDeviceKeyUseCase(private val repository: DeviceSigningRepository) {
    operator fun invoke(key: SigningDeviceKey, payload: ByteArray): BaseResult<ByteArray, DeviceSigningError> =
        repository.sign(key, payload)
}
