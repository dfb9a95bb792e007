/*
 * Supplies the two lists GetLocale compares. It maps a locale string through toWebLocale to that
 * region's fixed list of supported Locale values, and it copies the device's preferred locales
 * into a plain list.
 */
package com.dranotix.authenticationsdk.internal.terms

import java.util.Locale

internal class LocaleDelegateImpl(
    private val localeResourcesProvider: LocaleResourcesProvider
) : LocaleDelegate {

    /**
     * Each region gets its own constant list, and its first element serves as the default in
     * GetLocale. For NONE, the list holds only FALLBACK_LOCALE.
     */
    override fun loadSupportedWebLocales(locale: String): List<Locale> = when (locale.toWebLocale()) {
        WebLocaleType.AU -> AU_LOCALES
        WebLocaleType.IE -> IE_LOCALES
        WebLocaleType.MX -> MX_LOCALES
        WebLocaleType.NZ -> NZ_LOCALES
        WebLocaleType.US -> US_LOCALES
        WebLocaleType.UK -> UK_LOCALES
        WebLocaleType.CA -> CA_LOCALES
        WebLocaleType.SV -> SE_LOCALES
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

    /**
     * Reads by index because the provider exposes only size() and get(index). Null entries are
     * skipped and the order is kept, so index 0 stays the user's top preference.
     */
    override fun loadUsersPreferredLocales(): List<Locale> = localeResourcesProvider.getDevicePreferredLocales().run {
        val locales = mutableListOf<Locale>()
        for (index in 0 until size()) {
            get(index)?.let { locales += it }
        }
        locales
    }
}
