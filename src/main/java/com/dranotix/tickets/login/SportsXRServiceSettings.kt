package com.dranotix.tickets.login

/**
 * Holds the SportsXR service settings. Every field is nullable, so callers must handle absent
 * values.
 */
data class SportsXRServiceSettings(
    val consumerKey: String?,
    val tenantId: String?,
    val redirectScheme: String?,
    val scope: String?,
    val host: String?,
    val cookieName: String?,
    val cookieDomains: List<String>?
)
