/*
 * Helpers that turn a UUID into its 16 raw bytes, encode bytes as unpadded standard or URL-safe
 * Base64, decode URL-safe Base64 back, and hash bytes with SHA-256.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.util

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

/**
 * Writes the high 64 bits, then the low 64 bits, in ByteBuffer's default big-endian order, which
 * fills the array exactly.
 */
internal fun UUID.fromUUID(): ByteArray {
    val buffer = ByteBuffer.wrap(ByteArray(16))
    buffer.putLong(mostSignificantBits)
    buffer.putLong(leastSignificantBits)
    return buffer.array()
}

internal fun ByteArray.toBase64(): String =
    Base64.getEncoder().withoutPadding().encodeToString(this)

internal fun ByteArray.toBase64Url(): String =
    Base64.getUrlEncoder().withoutPadding().encodeToString(this)

/** The same encoding in the call form the tickets fetchers use, toBase64Url(bytes). */
@JvmName("toBase64UrlOf")
fun toBase64Url(bytes: ByteArray): String = bytes.toBase64Url()

/**
 * Invalid input gives null instead of an exception.
 */
internal fun String.fromBase64Url(): ByteArray? = try {
    Base64.getUrlDecoder().decode(this)
} catch (_: IllegalArgumentException) {
    null
}

internal fun ByteArray.sha256(): ByteArray =
    MessageDigest.getInstance("SHA-256").digest(this)
