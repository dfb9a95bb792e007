/*
 * Turns a web locale string into the list of Locales it supports, and copies the device's
 * preferred locales into a plain list. The string is first classified by getWebLocale, and each
 * category then picks a fixed list defined in WebLocale.kt. An unmatched string yields a
 * one-element fallback list. Device locales come from the injected LocaleResourcesProvider.
 */
package com.dranotix.tickets.util.locale

import java.util.Locale

class LocaleDelegateImpl(private val localeResourcesProvider: LocaleResourcesProvider) : LocaleDelegate {
    /**
     * Example: "EN-GB" matches UK case-insensitively and returns UK_LOCALES, while "en_GB" matches
     * nothing and falls through to the NONE branch.
     */
    override fun loadSupportedWebLocales(locale: String): List<Locale> {
        return when (locale.getWebLocale()) {
            WebLocaleType.US -> US_LOCALES
            WebLocaleType.AU -> AU_LOCALES
            WebLocaleType.NZ -> NZ_LOCALES
            WebLocaleType.UK -> UK_LOCALES
            WebLocaleType.IE -> IE_LOCALES
            WebLocaleType.MX -> MX_LOCALES
            WebLocaleType.FR -> FR_LOCALES
            WebLocaleType.SV -> SV_LOCALES
            WebLocaleType.AT -> AT_LOCALES
            WebLocaleType.PL -> PL_LOCALES
            WebLocaleType.NO -> NO_LOCALES
            WebLocaleType.FI -> FI_LOCALES
            WebLocaleType.BE -> BE_LOCALES
            WebLocaleType.CZ -> CZ_LOCALES
            WebLocaleType.ZA -> ZA_LOCALES
            WebLocaleType.ES -> ES_LOCALES
            WebLocaleType.DE -> DE_LOCALES
            WebLocaleType.AE -> AE_LOCALES
            WebLocaleType.NL -> NL_LOCALES
            WebLocaleType.CH -> CH_LOCALES
            WebLocaleType.DK -> DK_LOCALES
            WebLocaleType.NONE -> listOf(FALLBACK_LOCALE)
        }
    }
    override fun loadUsersPreferredLocales(): List<Locale> {
        val list = mutableListOf<Locale>()
        val localeList = localeResourcesProvider.devicePreferredLocales
        // LocaleListCompat is not a Kotlin collection, so it is walked by index; null entries are
        // skipped, so the result may be shorter than the device list or empty.
        for (i in 0 until localeList.size()) {
            localeList[i]?.let { locale ->
                list.add(locale)
            }
        }
        return list
    }
}
