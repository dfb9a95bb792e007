/*
 * Converts classification search criteria into a string query map, adding each optional filter
 * only when it is set and non-empty. List-valued filters are joined with commas. Size and
 * spellcheck always get a value.
 */
package com.dranotix.discoveryapi.mapper

import android.text.TextUtils

import com.dranotix.discoveryapi.DEFAULT_PAGE_SIZE
import com.dranotix.discoveryapi.models.DiscoveryClassificationSearchCriteria

class ClassificationSearchQueryMapper(private val localeMapper: LocaleMapper, private val domainMapper: DomainMapper) {
	fun fromClassificationSearchModel(searchClassification: DiscoveryClassificationSearchCriteria): Map<String, String> {
		return mutableMapOf<String, String>().apply {

			if (!searchClassification.classificationID.isNullOrEmpty()) put("id", searchClassification.classificationID)
			if (!searchClassification.keywordsFilter.isNullOrEmpty()) put("keyword", searchClassification.keywordsFilter)
			if (!searchClassification.source.isNullOrEmpty()) put("source", TextUtils.join(",", searchClassification.source))

			// Falls back to DEFAULT_PAGE_SIZE when pageSize is null.
			put("size", (searchClassification.pageSize ?: DEFAULT_PAGE_SIZE).toString())
			// Only an explicit true gives yes; null and false both give no.
			put("includeSpellcheck", if (searchClassification.includeSpellCheckResults == true) "yes" else "no")



			if (searchClassification.currentPage != null) put("page", searchClassification.currentPage.toString())

			if (!searchClassification.sortMethod.isNullOrEmpty()) put("sort", searchClassification.sortMethod)
			if (!searchClassification.locale.isNullOrEmpty()) put("locale", TextUtils.join(",", searchClassification.locale))
			if (!searchClassification.preferredCountry.isNullOrEmpty()) put("preferredCountry", TextUtils.join(",", searchClassification.preferredCountry))

			// When webDomain is set, this overwrites any locale put above from the criteria's own
			// locale list, because put replaces the key.
			searchClassification.webDomain?.let { put("locale", localeMapper.fromTMMarketDomain(it)) }
			// Domain is always put, with the mapper given the possibly null webDomain.
			put("domain", domainMapper.fromTMMarketDomainList(searchClassification.webDomain))

		}
	}
}
