/*
 * Picks the language tag that the web sign-in page opens in. LocaleHelper wraps a Context and the
 * configuration's locale string in an anonymous LocaleResourcesProvider. It hands that provider to
 * GetLocale together with a LocaleDelegateImpl built on the same provider, then turns the chosen
 * Locale into a language tag. The per-region lists hold each market's supported web locales.
 * FALLBACK_LOCALE is en-US.
 */
package com.dranotix.authenticationsdk.internal.terms

import android.content.Context

import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat

import java.util.Locale

/** Where the locale choice reads its inputs: the configuration's locale and the device's list. */
internal interface LocaleResourcesProvider {
    /**
     * The configuration's locale string, passed through unchanged by LocaleHelper.
     */
    val apigeeCurrentLocale: String
    /**
     * The device's locales in preference order. LocaleHelper reads them from the context's current
     * resources configuration on each call.
     */
    fun getDevicePreferredLocales(): LocaleListCompat
}

/**
 * Turns the provider's inputs into Locale lists: the web locales supported for a configuration
 * locale, and the user's preferred locales.
 */
internal interface LocaleDelegate {
    fun loadSupportedWebLocales(locale: String): List<Locale>
    fun loadUsersPreferredLocales(): List<Locale>
}

/**
 * Equal to the first US_LOCALES entry, because Locale equality compares language and country.
 */
internal val FALLBACK_LOCALE: Locale = Locale("en", "US")

// The web sign-in pages of each region, its default first.
internal val US_LOCALES = listOf(Locale("en", "US"), Locale("es", "US"))
internal val CA_LOCALES = listOf(Locale("en", "CA"), Locale("fr", "CA"))
internal val MX_LOCALES = listOf(Locale("es", "MX"), Locale("en", "MX"))
internal val AU_LOCALES = listOf(Locale("en", "AU"))
internal val NZ_LOCALES = listOf(Locale("en", "NZ"))
internal val UK_LOCALES = listOf(Locale("en", "GB"))
internal val IE_LOCALES = listOf(Locale("en", "IE"))
internal val AT_LOCALES = listOf(Locale("de", "AT"), Locale("en", "AT"))
internal val PL_LOCALES = listOf(Locale("pl", "PL"), Locale("en", "PL"))
internal val NO_LOCALES = listOf(Locale("no", "NO"), Locale("en", "NO"))
internal val FI_LOCALES = listOf(Locale("fi", "FI"), Locale("sv", "FI"), Locale("en", "FI"))
internal val BE_LOCALES = listOf(Locale("nl", "BE"), Locale("fr", "BE"), Locale("en", "BE"))
internal val CZ_LOCALES = listOf(Locale("cs", "CZ"), Locale("en", "CZ"))
internal val SE_LOCALES = listOf(Locale("sv", "SE"), Locale("en", "SE"))
internal val ZA_LOCALES = listOf(Locale("en", "ZA"))
internal val ES_LOCALES = listOf(Locale("es", "ES"), Locale("ca", "ES"), Locale("en", "ES"))
internal val DE_LOCALES = listOf(Locale("de", "DE"), Locale("en", "DE"))
internal val AE_LOCALES = listOf(Locale("en", "AE"), Locale("ar", "AE"))
internal val NL_LOCALES = listOf(Locale("nl", "NL"), Locale("en", "NL"))
/**
 * The largest list, with four entries: German, French, Italian and English for Switzerland.
 */
internal val CH_LOCALES = listOf(Locale("de", "CH"), Locale("fr", "CH"), Locale("it", "CH"), Locale("en", "CH"))
internal val DK_LOCALES = listOf(Locale("da", "DK"), Locale("en", "DK"))

/** The language tag ("en-US") that the web sign-in page is opened in. */
internal object LocaleHelper {
    // Builds a new provider for every call, so device locales reflect the context's configuration
    // at that moment. For example, if Locale("fr", "CA") is chosen, the result is "fr-CA".
    fun getLocaleForWeb(context: Context, apigeeLocale: String): String {
        val provider = object : LocaleResourcesProvider {
            override val apigeeCurrentLocale: String = apigeeLocale
            override fun getDevicePreferredLocales(): LocaleListCompat =
                ConfigurationCompat.getLocales(context.resources.configuration)
        }
        // GetLocale and the delegate share one provider instance, so both read the same apigee
        // locale and the same device list.
        return GetLocale(provider, LocaleDelegateImpl(provider)).determineValidLocale().toLanguageTag()
    }
}
