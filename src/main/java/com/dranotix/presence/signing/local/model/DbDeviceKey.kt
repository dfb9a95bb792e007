package com.dranotix.presence.signing.local.model

/** A device key as the key store knows it: its alias bytes and signature algorithm. */
class DbDeviceKey(
    val id: ByteArray,
    val signatureAlgorithmName: String
)
