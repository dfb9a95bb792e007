/*
 * Pairs a DeviceKey with its attestation bytes, and overrides equality and hashing so the byte
 * array is compared by content rather than by reference as a plain data class would.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

data class AttestedDeviceKey(
    val key: DeviceKey,
    val attestation: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AttestedDeviceKey

        if (key != other.key) return false
        if (!attestation.contentEquals(other.attestation)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + attestation.contentHashCode()
        return result
    }
}
