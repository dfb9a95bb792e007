/*
 * Declares the card analytics calls: report methods for a card's impression, click and leaving the
 * screen, plus builders that return a non-null string of the kind the report methods take as
 * typeMinor. The A14 impression takes two media item ids in place of typeMinor. The inline ad
 * impression adds a position and an isDFPAd flag.
 */
package com.belravel.nba.mobile.analytics.cardsredesign

import com.belravel.nba.mobile.home.cards.Card

/** Card analytics as the home feed's cards report them; [RedesignAnalyticsManager] is the app's. */
interface RedesignAnalyticsReporter {
    fun reportCardImpressionEvent(
        isRedesignCarouselCard: Boolean,
        resourceMajor: String?,
        resourceMinor: String?,
        typeMinor: String?,
        teamId: String?,
        cardImpCustomAction: Runnable?
    )

    fun reportCardClickEvent(resourceMajor: String?, resourceMinor: String?, typeMinor: String?, teamId: String?)

    /**
     * Takes the same arguments as the impression call, minus the custom action.
     */
    fun reportCardOffScreenEvent(
        isRedesignCarouselCard: Boolean,
        resourceMajor: String?,
        resourceMinor: String?,
        typeMinor: String?,
        teamId: String?
    )

    fun buildAnalyticsTypeMinor(contentType: Card.ContentType, analyticsId: String?, carouselPosition: Int, itemId: String?): String

    fun buildAnalyticsTypeMinorForTopCategoryCardClick(analyticsId: String?, itemTitle: String?): String

    fun buildAnalyticsTypeMinorForTopCategoryCardImp(analyticsId: String?): String

    fun reportCurrSelectedCategories(categories: List<Any>, teamId: String?)

    fun reportA14CardImpressionEvent(
        resourceMajor: String?,
        resourceMinor: String?,
        mediaItem1id: String?,
        mediaItem2id: String?,
        teamId: String?,
        analyticsId: String?
    )

    fun reportInlineAdCardImpressionEvent(
        resourceMajor: String?,
        resourceMinor: String?,
        typeMinor: String?,
        teamId: String?,
        position: String?,
        isDFPAd: Boolean
    )
}
