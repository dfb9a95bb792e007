/*
 * Fixed set of four backends that OAuth cookie settings can name.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

enum class OAuthCookieSettingsBackend {
    HOST,
    ARCHTICS,
    SPORTXR,
    MICROFLEX
}
