package com.dranotix.tickets.util

import android.util.Base64

/**
 * The text's UTF-8 bytes in Base64 on one line, as web deeplink parameters take it.
 */
fun String.toBase64Encoded(): String = Base64.encodeToString(toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

@JvmName("toBase64EncodedText")
fun toBase64Encoded(text: String): String = text.toBase64Encoded()
