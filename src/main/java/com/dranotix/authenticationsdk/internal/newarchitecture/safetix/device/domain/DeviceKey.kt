/*
 * Identifies a device key by its id bytes and signature algorithm, and compares and hashes the id
 * by content, so two instances built from equal byte arrays are equal.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

data class DeviceKey(
    val deviceKeyId: ByteArray,
    val signatureAlgorithmName: SignatureAlgorithmName,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceKey

        if (!deviceKeyId.contentEquals(other.deviceKeyId)) return false
        return signatureAlgorithmName == other.signatureAlgorithmName
    }

    override fun hashCode(): Int {
        var result = deviceKeyId.contentHashCode()
        result = 31 * result + signatureAlgorithmName.hashCode()
        return result
    }

    enum class SignatureAlgorithmName(
        val algorithmName: String,
    ) {
        /**
         * The string has the form of the standard Java Signature algorithm name for ECDSA over
         * SHA-256.
         */
        SHA256withECDSA(algorithmName = "SHA256withECDSA")
    }
}
