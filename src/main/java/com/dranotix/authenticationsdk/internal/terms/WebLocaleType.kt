/*
 * Maps a language-region tag to one of a fixed set of web locale values by whole-string comparison
 * that ignores case. The enum lists the possible results, and the String extension picks the first
 * branch whose tag matches, falling back to NONE.
 */
package com.dranotix.authenticationsdk.internal.terms

/**
 * Web locale that a locale string such as "en-US" maps to.
 */
internal enum class WebLocaleType {
    /**
     * Returned for any unlisted string, such as a bare language like "en" or an underscore form
     * like "en_US".
     */
    NONE,
    US,
    CA,
    AU,
    NZ,
    UK,
    IE,
    MX,
    AT,
    PL,
    NO,
    FI,
    BE,
    CZ,
    SV,
    ZA,
    ES,
    DE,
    AE,
    NL,
    CH,
    DK
}

/**
 * The whole receiver must equal a listed tag apart from case, so "EN-us" gives US while "en-US-x"
 * gives NONE; some regions accept two tags, e.g. "fr-CA" and "en-CA" both give CA.
 */
internal fun String.toWebLocale(): WebLocaleType {
    return when {
        // North America
        equals("en-US", ignoreCase = true) -> WebLocaleType.US
        equals("fr-CA", ignoreCase = true) || equals("en-CA", ignoreCase = true) -> WebLocaleType.CA
        equals("es-MX", ignoreCase = true) || equals("en-MX", ignoreCase = true) -> WebLocaleType.MX
        // Oceania
        equals("en-AU", ignoreCase = true) -> WebLocaleType.AU
        equals("en-NZ", ignoreCase = true) -> WebLocaleType.NZ
        // Europe UK/IE
        equals("en-GB", ignoreCase = true) -> WebLocaleType.UK
        equals("en-IE", ignoreCase = true) -> WebLocaleType.IE
        // Europe Continental
        equals("de-at", ignoreCase = true) -> WebLocaleType.AT
        equals("pl-pl", ignoreCase = true) -> WebLocaleType.PL
        equals("no-no", ignoreCase = true) -> WebLocaleType.NO
        equals("fi-fi", ignoreCase = true) -> WebLocaleType.FI
        equals("nl-be", ignoreCase = true) || equals("fr-be", ignoreCase = true) -> WebLocaleType.BE
        equals("cs-cz", ignoreCase = true) -> WebLocaleType.CZ
        equals("sv-se", ignoreCase = true) -> WebLocaleType.SV
        // South Africa
        equals("en-za", ignoreCase = true) -> WebLocaleType.ZA
        // Spain
        equals("es-es", ignoreCase = true) -> WebLocaleType.ES
        // Germany
        equals("de-de", ignoreCase = true) -> WebLocaleType.DE
        // United Arab Emirates
        equals("en-ae", ignoreCase = true) -> WebLocaleType.AE
        // Netherlands
        equals("nl-nl", ignoreCase = true) -> WebLocaleType.NL
        // Switzerland
        equals("de-ch", ignoreCase = true) -> WebLocaleType.CH
        // Denmark
        equals("da-dk", ignoreCase = true) -> WebLocaleType.DK
        // None
        else -> WebLocaleType.NONE
    }
}
