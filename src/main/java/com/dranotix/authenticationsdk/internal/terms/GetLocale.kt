/*
 * Picks the single Locale to use by checking the region's supported web locales against the
 * device's preferred locales. It tries an exact match first, then a language-only match, then the
 * region's first supported locale, and finally FALLBACK_LOCALE.
 */
package com.dranotix.authenticationsdk.internal.terms

import java.util.Locale

internal class GetLocale(
    private val localeResourcesProvider: LocaleResourcesProvider,
    private val localeDelegate: LocaleDelegate
) {

    fun determineValidLocale(): Locale {
        val supportedWebLocales = localeDelegate.loadSupportedWebLocales(
            localeResourcesProvider.apigeeCurrentLocale
        )
        val selectedApigeeLocale = supportedWebLocales.firstOrNull() ?: FALLBACK_LOCALE
        val usersPreferredLocales = localeDelegate.loadUsersPreferredLocales()
        val usersPreferredLocale = usersPreferredLocales.firstOrNull() ?: FALLBACK_LOCALE

        // The exact match uses only the top preferred locale. The language match keeps the order
        // of the supported list rather than the user's ranking. For example, with supported
        // [nl_BE, fr_BE, en_US] and preferred [en_GB, fr_FR], no exact match exists, so fr_BE is
        // returned.
        return supportedWebLocales.firstOrNull {
            (usersPreferredLocale.language == it.language && usersPreferredLocale.country == it.country)
        } ?: supportedWebLocales.intersectBy(usersPreferredLocales.toSet()) { sourceLocale: Locale ->
            sourceLocale.language
        }.firstOrNull() ?: selectedApigeeLocale
    }

    // Keeps the elements whose selector key also occurs among the keys of [other].
    private fun <T, R> Iterable<T>.intersectBy(other: Iterable<T>, selector: (T) -> R): List<T> {
        val otherKeys = other.map(selector).toSet()
        return filter { otherKeys.contains(selector(it)) }
    }
}
