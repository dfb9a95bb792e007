package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey

/**
 * A DB-compatible representation of [SignatureAlgorithmName].
 */
enum class DbSignatureAlgorithm(
    /** Identify this algorithm by name. */
    val algorithmName: String,
    /** COSE algorithm identifier. */
    val coseAlgorithmIdentifier: Int,
    /** String representing the EC curve. */
    val curve: String,
    /** Encryption algorithm, e.g. EC. */
    val encryptionAlgorithm: String,
    /** Digest algorithm used. */
    val digestAlgorithm: String,
) {
    ES256(
        algorithmName = DeviceKey.SignatureAlgorithmName.SHA256withECDSA.algorithmName,
        coseAlgorithmIdentifier = -7,
        curve = "secp256r1",
        encryptionAlgorithm = "EC",
        digestAlgorithm = "SHA-256",

    ),
    /**
     * This semicolon ends the entry list, and the members below need it.
     */
    ;

    /**
     * This when has no else, so adding an entry fails to compile until it is mapped here and in
     * fromName.
     */
    fun toName(): DeviceKey.SignatureAlgorithmName = when (this) {
        ES256 -> DeviceKey.SignatureAlgorithmName.SHA256withECDSA
    }

    companion object {
        /**
         * Returns the [DbSignatureAlgorithm] matching the supplied
         * [signatureAlgorithmName].
         */
        fun fromName(
            signatureAlgorithmName: DeviceKey.SignatureAlgorithmName
        ): DbSignatureAlgorithm {
            // Every domain name must map to an entry. This when is exhaustive, so a new domain
            // name will not compile until it is added here.
            return when (signatureAlgorithmName) {
                DeviceKey.SignatureAlgorithmName.SHA256withECDSA -> ES256
            }
        }

        /**
         * Returns the algorithm with the given COSE identifier, or `null`
         * if there is none.
         */
        fun fromCoseAlgorithmIdentifier(
            coseAlgorithmIdentifier: Int,
        ): DbSignatureAlgorithm? {
            // Returns the first entry with a matching id, so -7 gives ES256. Any other value gives
            // null, and callers must handle that null.
            return entries.firstOrNull {
                it.coseAlgorithmIdentifier == coseAlgorithmIdentifier
            }
        }
    }
}
