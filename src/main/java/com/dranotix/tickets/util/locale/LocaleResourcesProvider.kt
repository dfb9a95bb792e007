package com.dranotix.tickets.util.locale

import androidx.core.os.LocaleListCompat

/**
 * The device's preferred locales and the locale the configuration sets.
 */
interface LocaleResourcesProvider {
    val devicePreferredLocales: LocaleListCompat

    val apigeeCurrentLocale: String
}
