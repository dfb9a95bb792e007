/*
 * Converts a promo entity to its domain model, picking the localized image URL, button title and
 * promo URL. Each lookup tries the requested language, then "en", then an entry with a null or
 * blank language, and gives null if the list is null or nothing fits.
 */
package com.dranotix.tickets.newarchitecture.promomodules.data.mapper

import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import com.dranotix.tickets.newarchitecture.promomodules.domain.model.PromoModule

private const val DEFAULT_LANGUAGE = "en"

fun PromoModuleEntity.toDomainModel(language: String): PromoModule =
    PromoModule(
        promoName = promoName,
        image = imageURLs.findImageUrlByLanguage(language),
        buttonTitle = buttonTitles.findButtonTitleByLanguage(language),
        promoUrl = promoURLs.findPromoUrlByLanguage(language),
        openInExternalBrowser = openInExternalBrowser
    )

/**
 * With language "fr" and entries for "en" and blank, the "en" url is returned; an exact-language
 * entry whose url is null also falls through to the fallbacks.
 */
private fun List<PromoModuleEntity.ImageUrl>?.findImageUrlByLanguage(language: String): String? =
    this?.firstOrNull { it.language == language }?.url
        ?: (this?.firstOrNull { it.language == DEFAULT_LANGUAGE }
            ?: this?.firstOrNull { it.language.isNullOrBlank() })?.url

/**
 * Same three-step fallback as the image lookup, returning the title.
 */
private fun List<PromoModuleEntity.ButtonTitle>?.findButtonTitleByLanguage(language: String): String? =
    this?.firstOrNull { it.language == language }?.title ?: (this?.firstOrNull { it.language == DEFAULT_LANGUAGE }
        ?: this?.firstOrNull { it.language.isNullOrBlank() })?.title

/**
 * Same three-step fallback, returning the promo url.
 */
private fun List<PromoModuleEntity.PromoUrl>?.findPromoUrlByLanguage(language: String): String? =
    this?.firstOrNull { it.language == language }?.url ?: (this?.firstOrNull { it.language == DEFAULT_LANGUAGE }
        ?: this?.firstOrNull { it.language.isNullOrBlank() })?.url
