/*
 * Builds the query map for a classification details request from its web domain alone; locale is
 * added only when a domain is set, while domain is always put, even for null.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryClassificationDetailsCriteria

class ClassificationDetailsQueryMapper(private val localeMapper: LocaleMapper, private val domainMapper: DomainMapper) {
	fun fromClassificationDetailsModel(searchClassification: DiscoveryClassificationDetailsCriteria): Map<String, String> {
		return mutableMapOf<String, String>().apply {

			searchClassification.webDomain?.let { put("locale", localeMapper.fromTMMarketDomain(it)) }
			put("domain", domainMapper.fromTMMarketDomainList(searchClassification.webDomain))

		}
	}
}
