/*
 * Chooses the web page URL for a locale string. The region from toWebLocale selects the host and
 * page, and within most regions the language from LanguageType.fromLanguageCode, read from the
 * same string, picks the variant. The class holds no state, so the same input always yields the
 * same Params.
 */
package com.dranotix.authenticationsdk.internal.terms

internal class TermsAndConditionsWebParams {
    /**
     * Holds the URL to load plus optional request headers. The header stays null for every region
     * except MX.
     */
    data class Params(
        val url: String,
        val header: Map<String, String>? = null
    )

    /**
     * Both the region and the language come from apigeeLocale. For a string whose web locale is
     * BE, a prefix of "nl" gives the nl-be page, "fr" gives fr-be, and "de" gives the en-us
     * fallback. A language a region has no page for, including a null result, falls to that
     * region's else URL.
     */
    fun invoke(apigeeLocale: String): Params? =
        when (apigeeLocale.toWebLocale()) {
            WebLocaleType.US -> Params("https://www.eventhub-us.example/h/terms.html")
            WebLocaleType.CA -> Params("https://www.eventhub-ca.example/h/terms.html?lang=en-ca")
            WebLocaleType.AU -> Params("https://www.eventhub-au.example/h/terms.html")
            WebLocaleType.NZ -> Params("https://www.eventhub-nz.example/h/terms.html")
            WebLocaleType.UK -> Params("https://www.eventhub-uk.example/legal")
            WebLocaleType.IE -> Params("https://www.eventhub-ie.example/legal")
            /**
             * This is the only branch that sets a header. LANGUAGE is es-mx for Spanish and en-mx
             * for any other result, including null, and only the Spanish URL repeats the value as
             * a query parameter.
             */
            WebLocaleType.MX -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    LanguageType.SPANISH ->
                        Params(
                            url = "https://www.eventhub-mx.example/h/terms.html?language=es-mx",
                            header = hashMapOf(
                                "LANGUAGE" to "es-mx"
                            )
                        )
                    else ->
                        Params(
                            url = "https://www.eventhub-mx.example/h/terms.html",
                            header = hashMapOf(
                                "LANGUAGE" to "en-mx"
                            )
                        )
                }
            }
            /**
             * Most regions below follow this two-way pattern: the region's own language gets its
             * localized page, and anything else gets the en-us variant of the same page.
             */
            WebLocaleType.AT -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    LanguageType.GERMAN -> Params("https://www.eventhub-at.example/help/terms.html?language=de-at")
                    else -> Params("https://www.eventhub-at.example/help/terms.html?language=en-us")
                }
            }
            WebLocaleType.PL -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    LanguageType.POLISH -> Params("https://www.eventhub-pl.example/help/terms.html?language=pl-pl")
                    else -> Params("https://www.eventhub-pl.example/help/terms.html?language=en-us")
                }
            }
            WebLocaleType.NO -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    // The Norwegian and English links differ in the file name as well as in the
                    // language parameter.
                    LanguageType.NORWEGIAN -> Params("https://www.eventhub-no.example/help/footerny/vilk%C3%A5rforbruk/termsofuse.no-no.html?language=no-no")
                    else -> Params("https://www.eventhub-no.example/help/footerny/vilk%C3%A5rforbruk/termsofuse.en-us.html?language=en-us")
                }
            }
            /**
             * Finland has two local variants. A Swedish code here gets the sv-se parameter, while
             * the same code under SV gets a separate privacy-policy link.
             */
            WebLocaleType.FI -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    LanguageType.FINNISH -> Params("https://www.eventhub-fi.example/help/Customerpolicy/?language=fi-fi")
                    LanguageType.SWEDISH -> Params("https://www.eventhub-fi.example/help/Customerpolicy/?language=sv-se")
                    else -> Params("https://www.eventhub-fi.example/help/Customerpolicy/?language=en-us")
                }
            }
            /**
             * Belgium also serves two local languages. Dutch and French each get their own
             * parameter, and every other code gets en-us.
             */
            WebLocaleType.BE -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    LanguageType.DUTCH -> Params("https://www.eventhub-be.example/help/terms.html?language=nl-be")
                    LanguageType.FRENCH -> Params("https://www.eventhub-be.example/help/terms.html?language=fr-be")
                    else -> Params("https://www.eventhub-be.example/help/terms.html?language=en-us")
                }
            }
            WebLocaleType.CZ -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    LanguageType.CZECH -> Params("https://www.eventhub-cz.example/help/terms.html?language=cs-cz")
                    else -> Params("https://www.eventhub-cz.example/help/terms.html?language=en-us")
                }
            }
            /**
             * This branch puts the language in the URL path instead of a language query parameter.
             */
            WebLocaleType.SV -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    LanguageType.SWEDISH -> Params("https://privacy.eventhub-se.example/sv/privacy-policy")
                    else -> Params("https://privacy.eventhub-se.example/en/privacy-policy")
                }
            }
            /**
             * The language is never checked here, so every code gets the same en-us link.
             */
            WebLocaleType.ZA -> {
                Params("https://www.eventhub-za.example/help/termsofuse.html?language=en-us")
            }
            WebLocaleType.ES -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    LanguageType.SPANISH -> Params("https://www.eventhub-es.example/help/condicionesuso.html?language=es-es")
                    // Catalan uses a different path from the Spanish and English pages, not only a
                    // different language value.
                    LanguageType.CATALAN -> Params("https://www.eventhub-es.example/feature/condiciones/?language=ca-es")
                    else -> Params("https://www.eventhub-es.example/help/condicionesuso.html?language=en-us")
                }
            }
            WebLocaleType.DE -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    LanguageType.GERMAN -> Params("https://www.eventhub-de.example/help/terms.html?language=de-de")
                    else -> Params("https://www.eventhub-de.example/help/terms.html?language=en-us")
                }
            }
            /**
             * Like ZA, this region ignores the language and returns one fixed link.
             */
            WebLocaleType.AE -> {
                Params("https://www.eventhub-ae.example/help/TermsAndConditions/?language=en-us")
            }
            WebLocaleType.NL -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    LanguageType.DUTCH -> Params("https://www.eventhub-nl.example/help/termsandconditions.html?language=nl-nl")
                    else -> Params("https://www.eventhub-nl.example/help/termsandconditions.html?language=en-us")
                }
            }
            /**
             * Three languages have their own variant here: German and French use ch in the
             * parameter, while Italian uses it-it.
             */
            WebLocaleType.CH -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    LanguageType.GERMAN -> Params("https://www.eventhub-ch.example/help/terms/?language=de-ch")
                    LanguageType.FRENCH -> Params("https://www.eventhub-ch.example/help/terms/?language=fr-ch")
                    LanguageType.ITALIAN -> Params("https://www.eventhub-ch.example/help/terms/?language=it-it")
                    else -> Params("https://www.eventhub-ch.example/help/terms/?language=en-us")
                }
            }
            WebLocaleType.DK -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    LanguageType.DANISH -> Params("https://www.eventhub-dk.example/help/retningslinjer_for_brug.html?language=da-dk")
                    else -> Params("https://www.eventhub-dk.example/help/retningslinjer_for_brug.html?language=en-us")
                }
            }
            /**
             * This is the only branch that returns null, so callers must handle a region with no
             * page.
             */
            WebLocaleType.NONE -> null
        }
}
