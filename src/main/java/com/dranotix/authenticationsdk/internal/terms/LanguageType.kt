/*
 * Lists thirteen languages and maps a code string to one of them by its first two letters,
 * ignoring case. TermsAndConditionsWebParams uses the result to choose a language variant of a
 * region's URL.
 */
package com.dranotix.authenticationsdk.internal.terms

enum class LanguageType {
    ENGLISH,
    FRENCH,
    ITALIAN,
    GERMAN,
    SPANISH,
    SWEDISH,
    CATALAN,
    POLISH,
    NORWEGIAN,
    FINNISH,
    DUTCH,
    CZECH,
    DANISH;

    companion object {

        /**
         * Returns a value by testing the two-letter prefixes in turn. No two prefixes are equal,
         * so at most one branch can match and reordering them changes nothing. Only the start of
         * the string counts: "en-GB", "EN" and "english" all give ENGLISH, and "fr_CA" gives
         * FRENCH. Any other start gives null, which every caller treats as its else branch. Adding
         * a language needs both a constant and a branch here.
         */
        fun fromLanguageCode(code: String): LanguageType? =
            when {
                code.startsWith(
                    "en",
                    ignoreCase = true
                ) -> ENGLISH
                code.startsWith(
                    "fr",
                    ignoreCase = true
                ) -> FRENCH
                code.startsWith(
                    "it",
                    ignoreCase = true
                ) -> ITALIAN
                code.startsWith(
                    "de",
                    ignoreCase = true
                ) -> GERMAN
                code.startsWith(
                    "es",
                    ignoreCase = true
                ) -> SPANISH
                code.startsWith(
                    "sv",
                    ignoreCase = true
                ) -> SWEDISH
                code.startsWith(
                    "ca",
                    ignoreCase = true
                ) -> CATALAN
                code.startsWith(
                    "pl",
                    ignoreCase = true
                ) -> POLISH
                code.startsWith(
                    "no",
                    ignoreCase = true
                ) -> NORWEGIAN
                code.startsWith(
                    "fi",
                    ignoreCase = true
                ) -> FINNISH
                code.startsWith(
                    "nl",
                    ignoreCase = true
                ) -> DUTCH
                code.startsWith(
                    "cs",
                    ignoreCase = true
                ) -> CZECH
                code.startsWith(
                    "da",
                    ignoreCase = true
                ) -> DANISH
                else -> null
            }
    }
}
