/*
 * Turns a web locale string into a WebLocaleType and builds locale-specific hosts from it.
 * getWebLocale classifies the string. getBaseHostUrl then picks a host by the global web
 * environment: fixed hosts for staging and QA, and locale-switched hosts for the preprod variants.
 * For the remaining environments it takes a base name, may rewrite its prefix, and appends a
 * country suffix from addExtensionByGivenWebLocale. getBaseCookie reuses that suffix table, and
 * LocaleDelegateImpl reads the per-country Locale lists.
 */
package com.dranotix.tickets.util.locale

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import java.util.Locale

private const val TICKETMASTER_BASE_HOST = ".ticketmaster"
private const val LIVENATION_BASE_HOST = "concerts.livenation"

/**
 * In each list the first entry is the locale that the key string names, e.g. fr-CA for FR; some
 * lists add neighbours such as en-CA.
 */
val US_LOCALES = listOf(Locale("en", "us"), Locale("en", "ca"), Locale("fr", "ca"), Locale("es", "us"))
val AU_LOCALES = listOf(Locale("en", "au"), Locale("en", "nz"))
val NZ_LOCALES = listOf(Locale("en", "nz"), Locale("en", "au"))
val UK_LOCALES = listOf(Locale("en", "gb"))
val IE_LOCALES = listOf(Locale("en", "ie"))
val MX_LOCALES = listOf(Locale("es", "mx"), Locale("en", "mx"))
val FR_LOCALES = listOf(Locale("fr", "ca"), Locale("en", "ca"))
val SV_LOCALES = listOf(Locale("sv", "se"))
val AT_LOCALES = listOf(Locale("de", "at"))
val PL_LOCALES = listOf(Locale("pl", "pl"))
val NO_LOCALES = listOf(Locale("no", "no"))
val FI_LOCALES = listOf(Locale("fi", "fi"))
val BE_LOCALES = listOf(Locale("nl", "be"))
val CZ_LOCALES = listOf(Locale("cs", "cz"))
val ZA_LOCALES = listOf(Locale("en", "za"))
val ES_LOCALES = listOf(Locale("es", "es"))
val DE_LOCALES = listOf(Locale("de", "de"))
val AE_LOCALES = listOf(Locale("en", "ae"))
val NL_LOCALES = listOf(Locale("nl", "nl"))
val CH_LOCALES = listOf(Locale("de", "ch"))
val DK_LOCALES = listOf(Locale("da", "dk"))
val FALLBACK_LOCALE = Locale("en-us")

/**
 * Matches the whole string case-insensitively, so "EN-us" gives US, but "en_US", "en" or "en-US "
 * with a trailing space give NONE.
 */
fun String.getWebLocale(): WebLocaleType {
    return when {
        equals("en-US", ignoreCase = true) -> WebLocaleType.US
        equals("en-AU", ignoreCase = true) -> WebLocaleType.AU
        equals("en-NZ", ignoreCase = true) -> WebLocaleType.NZ
        equals("en-GB", ignoreCase = true) -> WebLocaleType.UK
        equals("en-IE", ignoreCase = true) -> WebLocaleType.IE
        equals("es-MX", ignoreCase = true) -> WebLocaleType.MX
        equals("fr-CA", ignoreCase = true) -> WebLocaleType.FR
        equals("sv-se", ignoreCase = true) -> WebLocaleType.SV
        equals("de-at", ignoreCase = true) -> WebLocaleType.AT
        equals("pl-pl", ignoreCase = true) -> WebLocaleType.PL
        equals("no-no", ignoreCase = true) -> WebLocaleType.NO
        equals("fi-fi", ignoreCase = true) -> WebLocaleType.FI
        equals("nl-be", ignoreCase = true) -> WebLocaleType.BE
        equals("cs-cz", ignoreCase = true) -> WebLocaleType.CZ
        equals("en-za", ignoreCase = true) -> WebLocaleType.ZA
        equals("es-es", ignoreCase = true) -> WebLocaleType.ES
        equals("de-de", ignoreCase = true) -> WebLocaleType.DE
        equals("en-ae", ignoreCase = true) -> WebLocaleType.AE
        equals("nl-nl", ignoreCase = true) -> WebLocaleType.NL
        equals("de-ch", ignoreCase = true) -> WebLocaleType.CH
        equals("da-dk", ignoreCase = true) -> WebLocaleType.DK
        else -> WebLocaleType.NONE
    }
}

fun getBaseHostUrl(
    context: Context?,
    webActionPrefix: WebActionPrefix = WebActionPrefix.OTHERS,
    webLocaleType: WebLocaleType
): String {
    // Staging and QA ignore the locale, and only the prod branch reads webActionPrefix.
    val baseHost = when (TmxGlobalConstants.webEnvironment) {
        TicketsSDKSingleton.WebEnvironment.Staging -> {
            "www1.stage.dranotix.com"
        }
        TicketsSDKSingleton.WebEnvironment.Preprod -> {
            getPreprodBaseHostByGivenWebLocale(webLocaleType)
        }
        TicketsSDKSingleton.WebEnvironment.Preprod2 -> {
            getPreprod2BaseHostByGivenWebLocale(webLocaleType)
        }
        TicketsSDKSingleton.WebEnvironment.Preprod3 -> {
            getPreprod3BaseHostByGivenWebLocale(webLocaleType, context)
        }
        TicketsSDKSingleton.WebEnvironment.QA -> {
            "www1-int.ticketmaster.net"
        }
        TicketsSDKSingleton.WebEnvironment.Alpha -> {
            "alpha.ticketmaster".addExtensionByGivenWebLocale(webLocaleType)
        }
        TicketsSDKSingleton.WebEnvironment.Beta -> {
            "beta.ticketmaster".addExtensionByGivenWebLocale(webLocaleType)
        }
        // For UK the demo segment is rewritten first, giving app.alpha.ticketmaster.co.uk; other
        // locales keep app.demo.
        TicketsSDKSingleton.WebEnvironment.AppDemo -> {
            "app.demo.ticketmaster".modifyPrefixByGivenWebLocale(webLocaleType)
                .addExtensionByGivenWebLocale(webLocaleType)
        }
        else -> {
            // When checkIfLnApp is true the livenation host is used and webActionPrefix is
            // ignored, e.g. concerts.livenation.com for US.
            getProdBaseHost(context, webActionPrefix)
                .addExtensionByGivenWebLocale(webLocaleType)
        }
    }

    // Only the scheme is prepended; the result has no trailing slash.
    return "https://$baseHost"
}

/**
 * The leading dot is kept, so UK gives ".ticketmaster.co.uk" and NONE gives ".ticketmaster.com".
 */
fun getBaseCookie(webLocaleType: WebLocaleType) = TICKETMASTER_BASE_HOST.addExtensionByGivenWebLocale(webLocaleType)

/**
 * In the first two preprod variants only FR gets its own host; every other type, NONE included,
 * shares one host.
 */
private fun getPreprodBaseHostByGivenWebLocale(webLocaleType: WebLocaleType): String {
    return when (webLocaleType) {
        WebLocaleType.FR -> "ca-new2.tmol.co"

        else -> "beta.tmol.co"
    }
}

private fun getPreprod2BaseHostByGivenWebLocale(webLocaleType: WebLocaleType): String {
    return when (webLocaleType) {
        WebLocaleType.FR -> {
            "ca-new2.tmol.co"
        }

        else -> {
            "beta2.tmol.co"
        }
    }
}

private fun getPreprod3BaseHostByGivenWebLocale(webLocaleType: WebLocaleType, context: Context?): String {
    return when (webLocaleType) {
        WebLocaleType.FR -> {
            "my.tmca.preprod.ticketmaster.net"
        }
        else -> {
            // A null context takes the tmus host.
            if (context != null && CommonUtils.checkIfLnApp(context)) {
                "my.lnus.preprod.ticketmaster.net"
            } else {
                "my.tmus.preprod.ticketmaster.net"
            }
        }
    }
}

/**
 * The when has no else, so a new WebLocaleType value will not compile until it gets a suffix here;
 * US and NONE both map to .com.
 */
private fun String.addExtensionByGivenWebLocale(webLocaleType: WebLocaleType): String {
    val extension = when (webLocaleType) {
        WebLocaleType.US, WebLocaleType.NONE -> ".com"
        WebLocaleType.FR -> ".ca"
        WebLocaleType.UK -> ".co.uk"
        WebLocaleType.IE -> ".ie"
        WebLocaleType.NZ -> ".co.nz"
        WebLocaleType.AU -> ".com.au"
        WebLocaleType.MX -> ".com.mx"
        WebLocaleType.SV -> ".se"
        WebLocaleType.AT -> ".at"
        WebLocaleType.PL -> ".pl"
        WebLocaleType.NO -> ".no"
        WebLocaleType.FI -> ".fi"
        WebLocaleType.BE -> ".be"
        WebLocaleType.CZ -> ".cz"
        WebLocaleType.ZA -> ".co.za"
        WebLocaleType.ES -> ".es"
        WebLocaleType.DE -> ".de"
        WebLocaleType.AE -> ".ae"
        WebLocaleType.NL -> ".nl"
        WebLocaleType.CH -> ".ch"
        WebLocaleType.DK -> ".dk"
    }

    return this + extension
}

private fun String.changePrefixByGivenWebAction(webActionPrefix: WebActionPrefix): String {
    return when (webActionPrefix) {

        WebActionPrefix.ORDERS -> replace("www", "my")

        WebActionPrefix.IOMEDIA -> replace("www", "am")

        else -> this
    }
}

/**
 * Only UK rewrites the string; this is used by the AppDemo branch alone.
 */
private fun String.modifyPrefixByGivenWebLocale(webLocaleType: WebLocaleType): String {
    return when (webLocaleType) {
        WebLocaleType.UK -> replace("demo", "alpha")

        else -> this
    }
}

private fun getProdBaseHost(context: Context?, webActionPrefix: WebActionPrefix): String {
    return if (context != null && CommonUtils.checkIfLnApp(context)) {
        LIVENATION_BASE_HOST
    } else {
        "www.ticketmaster".changePrefixByGivenWebAction(webActionPrefix)
    }
}
