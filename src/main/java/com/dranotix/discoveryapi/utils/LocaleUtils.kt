/*
 * Builds locale strings from the device settings and the selected market. getLocale pairs the
 * device language with a market region. getCurrentLanguage picks a tag the market supports and
 * logs each input. addMissingLocales completes a comma-separated locale list.
 */
package com.dranotix.discoveryapi.utils

import android.content.res.Resources
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain.AU
import com.dranotix.discoveryapi.enums.TMMarketDomain.CA
import com.dranotix.discoveryapi.enums.TMMarketDomain.IE
import com.dranotix.discoveryapi.enums.TMMarketDomain.MX
import com.dranotix.discoveryapi.enums.TMMarketDomain.NO
import com.dranotix.discoveryapi.enums.TMMarketDomain.NZ
import com.dranotix.discoveryapi.enums.TMMarketDomain.UK
import com.dranotix.discoveryapi.enums.TMMarketDomain.US
import com.dranotix.discoveryapi.mapper.LocaleMapper
import java.util.Locale
import timber.log.Timber

object LocaleUtils {

    /**
     * @return default tm app locale
     */
    fun getLocale(tmMarketDomain: TMMarketDomain): String {
        val language = Locale.getDefault().language
        val languageByRegion =
            when (tmMarketDomain) {
                UK -> ""
                else -> tmMarketDomain.name.lowercase(Locale.ROOT)
            }

        // For example, device language "fr" with market CA gives "fr-ca". UK uses its own region
        // part instead of the lowercased enum name.
        return "$language-$languageByRegion"
    }

    fun getCurrentLanguage(tmMarketDomain: TMMarketDomain): String {
        var deviceLanguage = Locale.getDefault().language

        Timber.d("getCurrentLanguage deviceLanguage = $deviceLanguage")

        val deviceLanguageTag = Locale.getDefault().toLanguageTag().lowercase(Locale.ROOT)

        Timber.d("getCurrentLanguage deviceLanguageTag = $deviceLanguageTag")


        // The system locale list is read in the user's preference order and lowercased. Its order
        // decides nothing later, because the search in the fallback step walks the supported list
        // instead.
        var deviceLanguages =  Resources.getSystem().configuration
            .locales.toLanguageTags().split(",")
            .map {
                it.lowercase(Locale.ROOT)
            }

        Timber.d("getCurrentLanguage deviceLanguages = $deviceLanguages")

        val tmSupportedLanguages = LocaleMapper().supportedLanguageListTMMarketDomain(tmMarketDomain)

        Timber.d("getCurrentLanguage tmSupportedLanguages = $tmSupportedLanguages")

        // The branches run in order, so the empty-device-language cases win before any lookup in
        // the supported list. The lookup is case-sensitive against lowercased device tags, so
        // supported entries only match if they are lowercase.
        var locale: String = when {
            (tmMarketDomain == MX && deviceLanguage == "") -> "$deviceLanguage"
            (deviceLanguage == "") -> getEngLanguage(tmMarketDomain)
            !tmSupportedLanguages.contains(deviceLanguageTag) -> {
                if (tmMarketDomain == NO && deviceLanguageTag.contains("")) {
                    "";
                }
                else{
                    // With supported ["en-ca","fr-ca"], device tag "de-de" and system locales
                    // ["de-de","fr-ca"], this picks "fr-ca". If no entry matches, it falls back
                    // per market.
                    tmSupportedLanguages.find { it in deviceLanguages } ?:
                    // if deviceLanguageTag is not present in tmSupportedLanguages
                    getEngLanguage(tmMarketDomain)
                }
            }
            else -> {
                deviceLanguageTag
            }
        }

        Timber.d("getCurrentLanguage locale = $locale")

        return locale
    }

    private fun getEngLanguage(tmMarketDomain: TMMarketDomain): String {
        return when (tmMarketDomain) {
            CA -> ""
            IE -> ""
            UK -> ""
            US -> ""
            NZ -> ""
            AU -> ""
            else -> ""
        }
    }

    /**
     * Appends the wildcard locale when it is missing.
     * @param locale
     * @return locale
     */
    internal fun addMissingLocales(locale: String): String {
        var urlLocale = ensureEnLocale(locale)

        // The wildcard test looks at the original input, not at the result of ensureEnLocale. For
        // example, "fr-fr" becomes "fr-fr" plus whatever ensureEnLocale adds, then ",*".
        if (!locale.contains("*")) {
            urlLocale += ",*"
        }
        return urlLocale

    }

    // Appends the default language unless one of the comma-separated entries already is it
    private fun ensureEnLocale(localeString: String): String {
        // Each entry is trimmed and compared case-insensitively. The first match returns the input
        // untouched.
        localeString.split(",").forEach { language ->
            if (language.trim().equals("", ignoreCase = true))
                return localeString
        }

        return localeString + ""
    }
}
