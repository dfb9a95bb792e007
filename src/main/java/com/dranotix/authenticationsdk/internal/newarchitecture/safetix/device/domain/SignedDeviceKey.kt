/*
 * Holds a signature over signedData together with the attested key it belongs to, and can turn
 * itself into JSON bytes through Jackson.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.databind.ObjectMapper

data class SignedDeviceKey(
    val signature: ByteArray,
    @field:JsonIgnore
    val signedData: ByteArray,
    @field:JsonIgnore
    val key: AttestedDeviceKey,
    val format: Byte,
    val authenticatorData: Byte? = null,
    val clientDataJSONHash: Byte? = null,
) {
    fun toByteArray(): ByteArray {
        // A new ObjectMapper is made on each call and writes the properties not marked JsonIgnore;
        // Jackson writes the signature bytes as a Base64 string and unset nullable fields as null.
        return ObjectMapper().writeValueAsBytes(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SignedDeviceKey

        if (!signature.contentEquals(other.signature)) return false
        if (!signedData.contentEquals(other.signedData)) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        var result = signature.contentHashCode()
        result = 31 * result + signedData.contentHashCode()
        result = 31 * result + key.hashCode()
        return result
    }
}
