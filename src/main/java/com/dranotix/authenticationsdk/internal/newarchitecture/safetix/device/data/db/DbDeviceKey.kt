/*
 * Converts a device key between its domain form and its stored form in both directions, mapping
 * the algorithm through DbSignatureAlgorithm, and makes two keys with the same id bytes and
 * algorithm compare and hash as equal.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey

/** A DB-compatible representation of [DeviceKey] */
data class DbDeviceKey(
    /** The unique identifier for this key. */
    val deviceKeyId: ByteArray,
    val signatureAlgorithm: DbSignatureAlgorithm,
) {
    fun toDeviceKey(): DeviceKey {
        return DeviceKey(
            deviceKeyId = deviceKeyId,
            signatureAlgorithmName = signatureAlgorithm.toName(),
        )
    }

    // Compares the key id by content rather than by array reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or any other type fails here before the cast below.
        if (javaClass != other?.javaClass) return false

        other as DbDeviceKey

        if (!deviceKeyId.contentEquals(other.deviceKeyId)) return false
        return signatureAlgorithm == other.signatureAlgorithm
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals checks, so keys that are equal always get the
        // same hash.
        return deviceKeyId.contentHashCode() * 31 + signatureAlgorithm.hashCode()
    }

    companion object {
        /**
         * Reverses toDeviceKey, so a key converted there and back keeps its id and algorithm.
         */
        fun fromDeviceKey(deviceKey: DeviceKey): DbDeviceKey {
            return DbDeviceKey(
                deviceKeyId = deviceKey.deviceKeyId,
                signatureAlgorithm =
                    DbSignatureAlgorithm.fromName(
                        deviceKey.signatureAlgorithmName,
                    ),
            )
        }
    }
}
