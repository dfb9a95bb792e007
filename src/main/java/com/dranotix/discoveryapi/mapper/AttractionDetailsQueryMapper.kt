/*
 * Turns attraction criteria into ordered query maps for two kinds of request. The search map
 * carries IDs, page size, sort, classifications and domain, and the details map carries only
 * domain and locale. Both use LinkedHashMap, so keys keep their insertion order, and both take
 * their domain value from getDomain.
 */
package com.dranotix.discoveryapi.mapper

import android.text.TextUtils
import com.dranotix.discoveryapi.DEFAULT_PAGE_SIZE
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsCriteria
import com.dranotix.discoveryapi.utils.LocaleUtils
import com.dranotix.discoveryapi.utils.toDomainQueryString

class AttractionDetailsQueryMapper {
    fun fromAttractionSearchModel(searchAttraction: DiscoveryAttractionDetailsCriteria): Map<String, String> {
        val queryMap: MutableMap<String, String> = LinkedHashMap()

        // A null or empty ID list adds no id key, so the request is then not filtered by ID.
        searchAttraction.attractionIDList?.let {
            if (it.isNotEmpty()) {
                queryMap.put("id", TextUtils.join(",", it))
            }
        }

        // size is always present; when pageSize is null, the DEFAULT_PAGE_SIZE constant is used.
        queryMap.put("size", (searchAttraction.pageSize ?: DEFAULT_PAGE_SIZE).toString())

        searchAttraction.sortMethod?.let {
            if (it.isNotEmpty()) {
                queryMap.put("sort", it)
            }
        }

        searchAttraction.classificationIdentifiers?.let {
            if (it.isNotEmpty()) {
                queryMap.put("classificationId", TextUtils.join(",",it))
            }
        }

        searchAttraction.webDomain?.let {
            queryMap.put("domain", getDomain(it))
        }
        return queryMap
    }

    fun fromAttractionDetailsModel(criteria: DiscoveryAttractionDetailsCriteria): Map<String, String> {
        val queryMap: MutableMap<String, String> = LinkedHashMap()
        criteria.webDomain?.let {
            queryMap.put("domain", getDomain(it))
        }
        criteria.locale?.let {
            queryMap.put("locale", LocaleUtils.addMissingLocales(it))
        }
        return queryMap
    }

    private fun getDomain(webDomain: TMMarketDomain): String {
        var domain = webDomain.toDomainQueryString()
        // Any domain string that does not contain dranotix.com gets ticketmaster.com appended
        // after a comma, giving a two-value domain list.
        if (!domain.contains("dranotix.com")) domain += ",ticketmaster.com"
        return domain
    }
}
