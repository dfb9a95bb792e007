package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * A signature that was generated using the key in Android Keystore.
 *
 * A [signature] (along with [key]) should validate after verifying [signedData]
 */
data class DbKeyStoreSignature(
    /**
     * Actual signature.
     */
    val signature: ByteArray,
    /**
     * Data that was signed
     */
    @JsonIgnore
    val signedData: ByteArray,
    /**
     * Key data used to generate [signature].
     */
    @JsonIgnore
    val key: DbDeviceKey,
    /**
     * Associated signature format indicator.
     */
    val format: Byte = ASSERTION_FORMAT,
) {
    @Throws(JsonProcessingException::class)
    fun toByteArray(): ByteArray {
        // Only signature and format reach the JSON, because signedData and key carry JsonIgnore.
        // The bytes cannot be turned back into a full signature. A new mapper is built on every
        // call.
        return ObjectMapper().writeValueAsBytes(this)
    }

    // Compares arrays by content; the format is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DbKeyStoreSignature

        // Format is left out here and in hashCode, so two signatures that differ only in format
        // are equal and hash alike.
        if (!signature.contentEquals(other.signature)) return false
        if (!signedData.contentEquals(other.signedData)) return false
        if (key != other.key) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the three hashes in field order, each step times 31, matching the fields that
        // equals compares.
        return (signature.contentHashCode() * 31 + signedData.contentHashCode()) * 31 + key.hashCode()
    }

    private companion object {
        @Deprecated("")
        const val ASSERTION_FORMAT: Byte = 1
    }
}
