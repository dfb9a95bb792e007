package com.melrarex.lavasdk.internal

object StringUtils {

    /**
     * Prepends "https://" when the input has no protocol.
     *
     * @return the input with a protocol, unchanged if it already has one
     */
    @JvmStatic
    fun getRefinedUrlString(input: String): String = if (!hasAnyProtocol(input)) "https://$input" else input

    /**
     * Detect basic protocol patterns such as https://
     */
    @JvmStatic
    fun hasAnyProtocol(input: String): Boolean = Regex("^[a-zA-Z0-9\\-+.]+://.*").matches(input)
}
