/*
 * Pairs a type string with a settings block that may be absent.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

data class PrebuiltResponse(
    val type: String,
    val settings: SettingsResponse?
)
