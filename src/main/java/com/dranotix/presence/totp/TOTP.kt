package com.dranotix.presence.totp

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.floor

/**
 * Time-based one-time password (RFC 6238, HMAC-SHA1) over [key], with a fresh code each
 * [PERIOD_SECONDS] seconds.
 */
class TOTP(private val key: ByteArray) {

    /**
     * The code for [timeSeconds] (Unix time). With [padded] false the code is the plain number;
     * with true it is left-padded with zeros to [DIGITS] digits.
     */
    fun generate(timeSeconds: Double, padded: Boolean): String {
        val counter = floor(timeSeconds / PERIOD_SECONDS).toLong()
        val message = ByteArray(8) { i -> (counter ushr (8 * (7 - i))).toByte() }
        val hash = Mac.getInstance(ALGORITHM).run {
            init(SecretKeySpec(key, ALGORITHM))
            doFinal(message)
        }
        val offset = hash.last().toInt() and 0x0f
        val binary = ((hash[offset].toInt() and 0x7f) shl 24) or
            ((hash[offset + 1].toInt() and 0xff) shl 16) or
            ((hash[offset + 2].toInt() and 0xff) shl 8) or
            (hash[offset + 3].toInt() and 0xff)
        val code = binary % MODULUS
        return if (padded) code.toString().padStart(DIGITS, '0') else code.toString()
    }

    private companion object {
        const val ALGORITHM = "HmacSHA1"
        const val PERIOD_SECONDS = 15.0
        const val DIGITS = 6
        const val MODULUS = 1_000_000
    }
}
