/*
 * Carries a binding challenge and an algorithm id, with the challenge compared and hashed by
 * content, so two copies of the same challenge bytes with the same id are equal.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

data class StartDeviceBindingInfo(
    val challenge: ByteArray,
    val algorithmId: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StartDeviceBindingInfo

        if (!challenge.contentEquals(other.challenge)) return false
        return algorithmId == other.algorithmId
    }

    override fun hashCode(): Int {
        var result = challenge.contentHashCode()
        result = 31 * result + algorithmId
        return result
    }
}
