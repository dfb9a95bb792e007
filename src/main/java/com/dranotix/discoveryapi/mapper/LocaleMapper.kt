/*
 * Builds a comma-separated, ordered language preference string from a list of market domains. Each
 * domain maps to a fixed list of lowercase language-region tags. fromTMMarketDomain puts the
 * default locale's language first, then the domain tags in list order, then "en-us" and "*" last,
 * and drops repeats so each tag keeps its first position.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import java.util.Locale

class LocaleMapper {

    /**
     * These are fixed per-market tag lists, and some are returned for two domains, so the same
     * tags can be collected more than once before deduplication.
     */
    private val auNzLanguageList = listOf("en-au", "en-nz")
    private val caLanguageList = listOf("en-ca", "fr-ca")
    private val mxLanguageList = listOf("en-gb", "es-mx")
    private val naLanguageList = listOf("en-us")
    private val ukIeLanguageList = listOf("en-gb", "en-ie")
    private val beLanguageList = listOf("nl-be", "fr-be")
    private val dkLanguageList = listOf("da-dk")
    private val nlLanguageList = listOf("nl-nl")
    private val fiLanguageList = listOf("fi-fi")
    private val noLanguageList = listOf("no-no")
    private val seLanguageList = listOf("sv-se")
    private val atLanguageList = listOf("de-at")
    private val deLanguageList = listOf("de-de")
    private val czLanguageList = listOf("cs-cz")
    private val plLanguageList = listOf("pl-pl")
    private val chLanguageList = listOf("de-ch", "fr-ch", "it-it")
    private val esLanguageList = listOf("es-es", "ca-es")

    fun fromTMMarketDomain(domainList: List<TMMarketDomain?>): String {
        // This is only the bare language code, such as "en", with no region part.
        val localeLanguage = Locale.getDefault().language
        // An insertion-ordered set means a tag added twice stays at its first position. Example:
        // with default language "en" and domains [UK, IE], en-gb and en-ie are each collected
        // twice, but the result is "en,en-gb,en-ie,en-us,*".
        val languageList = LinkedHashSet<String>()

        val supportedLanguageList = mutableListOf<String>()

        // Null domains are skipped. An empty or all-null list yields just the default language,
        // "en-us" and "*".
        domainList.forEach { domain ->
            domain?.let {
                supportedLanguageList.addAll(supportedLanguageListTMMarketDomain(it))
            }
        }

        languageList.add(localeLanguage)
        languageList.addAll(supportedLanguageList)
        languageList.add("en-us")
        languageList.add("*")

        return languageList.joinToString(",")
    }

    fun supportedLanguageListTMMarketDomain(tmMarketDomain: TMMarketDomain): List<String> {
        return when (tmMarketDomain) {
            TMMarketDomain.UK, TMMarketDomain.IE -> ukIeLanguageList
            TMMarketDomain.NZ, TMMarketDomain.AU -> auNzLanguageList
            TMMarketDomain.BE -> beLanguageList
            TMMarketDomain.CA -> caLanguageList
            TMMarketDomain.MX -> mxLanguageList
            TMMarketDomain.CZ -> czLanguageList
            TMMarketDomain.DK -> dkLanguageList
            TMMarketDomain.DE -> deLanguageList
            TMMarketDomain.ES -> esLanguageList
            TMMarketDomain.NL -> nlLanguageList
            TMMarketDomain.NO -> noLanguageList
            TMMarketDomain.SE -> seLanguageList
            TMMarketDomain.FI -> fiLanguageList
            TMMarketDomain.AT -> atLanguageList
            TMMarketDomain.CH -> chLanguageList
            TMMarketDomain.PL -> plLanguageList
            // ZA, AE and every domain not listed above get "en-us" only.
            TMMarketDomain.ZA, TMMarketDomain.AE -> naLanguageList
            else -> naLanguageList
        }
    }
}
