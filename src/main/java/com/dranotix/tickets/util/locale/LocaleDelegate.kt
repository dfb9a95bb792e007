package com.dranotix.tickets.util.locale

import java.util.Locale

/**
 * Which locales the SDK's web pages support for a market, and which the member prefers.
 */
interface LocaleDelegate {
    fun loadSupportedWebLocales(locale: String): List<Locale>

    fun loadUsersPreferredLocales(): List<Locale>
}
