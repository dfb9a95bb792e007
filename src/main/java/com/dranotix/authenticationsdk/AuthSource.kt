package com.dranotix.authenticationsdk

/**
 * Represents the source services that can be authenticated via Host
 */
enum class AuthSource {
    HOST,
    ARCHTICS,
    SPORTXR,
    MFX;

    /**
     * Each source maps to its own access-token header name. HTTP header names are
     * case-insensitive, so the lowercase SPORTXR key still matches.
     */
    fun toAccessTokenHeaderKey(): String = when (this) {
        HOST -> "Access-Token-Host"
        ARCHTICS -> "Access-Token-Archtics"
        SPORTXR -> "access-token-sportxr"
        MFX -> "Access-Token-MFX"
    }
}
