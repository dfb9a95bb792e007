package com.dranotix.discoveryapi.utils

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Converts marketDomain to format supported by api.
 */
fun TMMarketDomain.toDomainString(): String {
    // Removes every whitespace character, not only spaces, so a name with tabs or line breaks also
    // collapses into one token.
    return this.marketName.replace("\\s".toRegex(), "")
}
