/*
 * Holds a device key's identifier bytes and signature algorithm name as a Parcelable value,
 * comparing the bytes by content.
 */
package com.dranotix.presence

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @suppress
 */
@Parcelize
data class DeviceKey(
    val id: ByteArray,
    val signatureAlgorithmName: String,
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceKey

        // Data class equality alone would compare the ByteArray by reference, so equal bytes would
        // not match.
        if (!id.contentEquals(other.id)) return false
        if (signatureAlgorithmName != other.signatureAlgorithmName) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the bytes by content so equal keys share a hash code.
        var result = id.contentHashCode()
        result = 31 * result + signatureAlgorithmName.hashCode()
        return result
    }
}
