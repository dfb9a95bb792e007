/*
 * Works out locale values from the device locale and from an optional forced locale string stored
 * in the default SharedPreferences under PREF_LOCALE. saveForcedLocale writes that value, and
 * getLocale and getLocalizedContextIfAvailable read it back. When no usable forced value exists, a
 * device whose country is AU is treated as the US locale. The results feed an Accept-Language
 * style header, plain locale strings, and a Context whose resources use the chosen locale.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import android.preference.PreferenceManager
import com.dranotix.tickets.util.locale.LocaleDependencies
import org.json.JSONArray
import java.util.Locale

object LocaleHelper {

    private const val PREF_LOCALE = "presence_sdk_pref_locale"
    private const val TMX_HEADER_ACCEPT_LANGUAGE_VALUE = "en-us"

    const val LOCALE_AUSTRALIA = "en-AU"
    const val LOCALE_NEW_ZEALAND = "en-NZ"
    const val LOCALE_UK = "en-GB"
    const val LOCALE_MEXICO = "es-MX"
    const val LOCALE_IE = "en-IE"
    const val LOCALE_SE = "sv-SE"

    /**
     * Turns the device locale list into a JSON array with hyphens instead of underscores. For
     * example, en_US and fr_FR give ["en-US","fr-FR"], and an empty list gives ["en-us"].
     */
    fun getAcceptLanguageHeader(): String {
        var result = ""
        val localeList = LocaleList.getDefault()
        val localeArray = ArrayList<String>()

        if (!localeList.isEmpty) {
            val listSize = localeList.size()

            (0 until listSize).forEach {
                localeArray.add(localeList[it].toString().replace("_", "-"))
            }
        } else {
            localeArray.add(TMX_HEADER_ACCEPT_LANGUAGE_VALUE)
        }

        result = JSONArray(localeArray).toString()

        return result
    }

    fun saveForcedLocale(context: Context, locale: String?) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_LOCALE, locale).apply()
    }

    private fun getForcedLocale(context: Context): String? {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_LOCALE, null)
    }

    /**
     * @return the forced [PREF_LOCALE] if it contains "AU",
     * otherwise [Locale.US] if the device country is AU,
     * otherwise the default locale
     */
    fun getLocale(context: Context) : String {
        // Only a forced value containing "AU" is used. A forced "en-AU" is returned as stored,
        // while a forced "en-GB" is ignored. A device in country AU then gives "en_US", and any
        // other device gives its own locale string, such as "fr_FR".
        return getForcedLocale(context)?.takeIf { it.contains("AU") } ?: if (Locale.getDefault().country == "AU") { Locale.US.toString() } else { Locale.getDefault().toString() }
    }

    fun getCountryISO(): String {
        return Locale.getDefault().country
    }

    fun getLocalizedContextIfAvailable(context: Context): Context {
        val localeString = getForcedLocale(context)
        return if (localeString != null) {
            // Hyphens become underscores before comparing with Locale.US, so both "en-US" and
            // "en_US" leave the context unchanged.
            if (Locale.US.toString() != localeString.replace("-", "_")) {
                getLocalizedContext(context, localeString)
            } else {
                context
            }
        } else {
            if (Locale.getDefault().country == "AU") {
                getLocalizedContext(context, Locale.US.toString())
            } else {
                context
            }
        }
    }

    private fun getLocalizedContext(context: Context, localeString: String): Context {
        // Splitting on hyphens gives "en-GB" → language "en" with country "GB", while "sv" gives a
        // language-only locale.
        val parts = localeString.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val locale = if (parts.size > 1) {
            Locale(parts[0], parts[1])
        } else {
            Locale(parts[0])
        }
        // The current configuration is copied so only the locale changes.
        // createConfigurationContext returns a new Context and leaves the passed one as it was.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    /**
     * The chosen locale is lowercased and given hyphens, so en_GB becomes "en-gb".
     */
    fun getLocaleForWeb(context: Context): String {
        val locale = LocaleDependencies(context).getLocale.determineValidLocale()
        return locale.toString().lowercase(Locale.getDefault()).replace("_", "-")
    }
}
