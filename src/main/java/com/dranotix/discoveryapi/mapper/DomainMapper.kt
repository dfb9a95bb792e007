package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.toDomainQueryString

class DomainMapper {

    /**
     * A null list gives "dranotix.com". An empty list gives an empty string. Duplicates are
     * kept.
     */
    fun fromTMMarketDomainList(domainMarketList: List<TMMarketDomain>?): String {
        val queryList = mutableListOf<String>()

        domainMarketList?.let {
            for (i in it) {
                queryList.add(i.toDomainQueryString())
            }
        } ?: queryList.add("dranotix.com")

        return queryList.joinToString(COMMA_DELIMITER)
    }

    private companion object {
        const val COMMA_DELIMITER = ","
    }
}
