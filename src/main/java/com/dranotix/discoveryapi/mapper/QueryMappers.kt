/*
 * Turns search criteria into query-parameter maps for Discovery API calls, and turns response
 * items into domain models. The query mappers skip most keys whose value is null, and skip many
 * string and list values that are empty. They join lists with commas and always send size,
 * defaulting to DEFAULT_PAGE_SIZE. The item mappers return null for null input.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.DEFAULT_PAGE_SIZE
import com.dranotix.discoveryapi.PromoterResponse
import com.dranotix.discoveryapi.entity.DiscoveryVenueSearchCriteria
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchCriteria
import com.dranotix.discoveryapi.models.DiscoveryClassificationItem
import com.dranotix.discoveryapi.models.DiscoveryClassificationItemResponse
import com.dranotix.discoveryapi.models.DiscoveryPromoter
import com.dranotix.discoveryapi.utils.toDomainQueryString

/** Query of an attraction search. */
class AttractionSearchQueryMapper {
    /**
     * Builds a fresh map per call. Insertion order follows the put calls.
     */
    fun fromAttractionSearchModel(criteria: DiscoveryAttractionSearchCriteria): Map<String, String> =
        mutableMapOf<String, String>().apply {
            // For example, ids [a, b] become id=a,b. An empty list adds no id key.
            criteria.attractionIDList?.takeIf { it.isNotEmpty() }?.let { put("id", it.joinToString(",")) }
            criteria.keywordsFilter?.takeIf { it.isNotEmpty() }?.let { put("keyword", it) }
            criteria.source?.takeIf { it.isNotEmpty() }?.let { put("source", it) }
            // size is always sent. A null pageSize falls back to DEFAULT_PAGE_SIZE.
            put("size", (criteria.pageSize ?: DEFAULT_PAGE_SIZE).toString())
            // Only null is skipped, so page 0 is still sent.
            criteria.currentPage?.let { put("page", it.toString()) }
            criteria.sortMethod?.takeIf { it.isNotEmpty() }?.let { put("sort", it) }
            criteria.classificationIdentifiers?.takeIf { it.isNotEmpty() }?.let { put("classificationId", it.joinToString(",")) }
            // classificationName is a list too, joined by commas like the ids.
            criteria.classificationName?.takeIf { it.isNotEmpty() }?.let { put("classificationName", it.joinToString(",")) }
            criteria.webDomain?.let { put("domain", it.toDomainQueryString()) }
            criteria.locale?.let { put("locale", it) }
        }
}

/** Query of a venue search. */
class VenueSearchQueryMapper(private val localeMapper: LocaleMapper) {
    /**
     * Unlike the attraction mapper, this one always adds locale and never checks countryCode,
     * stateCode or sort for emptiness.
     */
    fun fromVenueSearchModel(criteria: DiscoveryVenueSearchCriteria): Map<String, String> =
        mutableMapOf<String, String>().apply {
            criteria.keywordsFilter?.takeIf { it.isNotEmpty() }?.let { put("keyword", it) }
            criteria.venueIDList?.takeIf { it.isNotEmpty() }?.let { put("id", it.joinToString(",")) }
            // Added even when empty, unlike keyword.
            criteria.countryCode?.let { put("countryCode", it) }
            criteria.stateCode?.let { put("stateCode", it) }
            put("size", (criteria.pageSize ?: DEFAULT_PAGE_SIZE).toString())
            criteria.currentPage?.let { put("page", it.toString()) }
            criteria.sortMethod?.let { put("sort", it) }
            // locale is always put. When webDomain is null, the locale mapper receives a one-item
            // list holding null.
            put("locale", localeMapper.fromTMMarketDomain(listOf(criteria.webDomain)))
            criteria.webDomain?.let { put("domain", it.toDomainQueryString()) }
        }
}

/**
 * All three public methods apply one rule: copy id and name, or return null for null input.
 */
class DiscoveryClassificationItemMapper {
    fun mapFromSegmentData(data: DiscoveryClassificationItemResponse?) = mapItem(data)
    fun mapFromGenreData(data: DiscoveryClassificationItemResponse?) = mapItem(data)
    fun mapFromTypeData(data: DiscoveryClassificationItemResponse?) = mapItem(data)

    private fun mapItem(data: DiscoveryClassificationItemResponse?) =
        data?.let { DiscoveryClassificationItem(it.id, it.name) }
}

class DiscoveryPromoterMapper {
    /**
     * Copies id, name and description. Returns null when the promoter is absent.
     */
    fun mapFromPromoterData(promoter: PromoterResponse?) =
        promoter?.let { DiscoveryPromoter(it.id, it.name, it.description) }
}
