/*
 * Helpers for Base64 and integer-to-byte conversions.
 */
package com.dranotix.presence.util

import java.nio.ByteBuffer
import java.util.Base64

/**
 * Malformed input yields null here, while fromBase64 below throws instead.
 */
fun String.fromBase64Url() = try {
    Base64.getUrlDecoder().decode(this)
} catch (e: IllegalArgumentException) {
    null
}
fun ByteArray.toBase64() = Base64.getEncoder().withoutPadding().encodeToString(this)

/**
 * The bytes are big-endian, so 1 becomes 00 00 00 01.
 */
fun Int.toByteArray(): ByteArray = ByteBuffer.allocate(4).putInt(this).array()

fun String.fromBase64() = Base64.getDecoder().decode(this)
