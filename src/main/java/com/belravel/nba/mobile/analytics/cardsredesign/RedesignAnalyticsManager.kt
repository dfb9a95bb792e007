/*
 * Sends home-card analytics to the common AnalyticsManager and builds the pipe-delimited typeMinor
 * strings that those events carry. Impression and off-screen reports pick between the card-view
 * and card register calls using isRedesignCarouselCard. An impression can instead be handled
 * entirely by a Runnable that the caller supplies. The object keeps no state, so its methods can
 * be called in any order, and the builder methods only format strings without registering
 * anything.
 */
package com.belravel.nba.mobile.analytics.cardsredesign

import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.data.TopCategoriesCardItem

object RedesignAnalyticsManager : RedesignAnalyticsReporter {


    override fun reportCardImpressionEvent(
        isRedesignCarouselCard: Boolean,
        resourceMajor: String?,
        resourceMinor: String?,
        typeMinor: String?,
        teamId: String?,
        cardImpCustomAction: Runnable?
    ) {
        // A supplied custom action replaces the default impression completely, so neither register
        // call below runs when it is present.
        if (cardImpCustomAction != null) {
            cardImpCustomAction.run()
        } else {
            // Non-carousel cards use the card-view event family and redesign carousel cards use
            // the plain card family, and reportCardOffScreenEvent keeps the same split so
            // on-screen and off-screen pairs match.
            if (!isRedesignCarouselCard) {
                com.belravel.common.android.analytics.AnalyticsManager.registerCardViewOnScreenEvent(
                    resourceMajor,
                    resourceMinor,
                    typeMinor,
                    teamId
                )
            } else {
                com.belravel.common.android.analytics.AnalyticsManager.registerCardOnScreenEvent(
                    resourceMajor,
                    resourceMinor,
                    typeMinor,
                    teamId
                )
            }
        }
    }

    /**
     * Clicks always use the card-view click event, whatever kind of card was clicked.
     */
    override fun reportCardClickEvent(
        resourceMajor: String?,
        resourceMinor: String?,
        typeMinor: String?,
        teamId: String?
    ) {
        com.belravel.common.android.analytics.AnalyticsManager.registerCardViewClickEvent(
            resourceMajor,
            resourceMinor,
            typeMinor,
            teamId
        )
    }

    override fun reportCardOffScreenEvent(
        isRedesignCarouselCard: Boolean,
        resourceMajor: String?,
        resourceMinor: String?,
        typeMinor: String?,
        teamId: String?
    ) {
        if (!isRedesignCarouselCard) {
            com.belravel.common.android.analytics.AnalyticsManager.registerCardViewOffScreenEvent(
                resourceMajor,
                resourceMinor,
                typeMinor,
                teamId
            )
        } else {
            com.belravel.common.android.analytics.AnalyticsManager.registerCardOffScreenEvent(
                resourceMajor,
                resourceMinor,
                typeMinor,
                teamId
            )
        }
    }

    /**
     * The result is the typeMinor passed to the report methods above.
     */
    override fun buildAnalyticsTypeMinor(
        contentType: Card.ContentType,
        analyticsId: String?,
        carouselPosition: Int,
        itemId: String?
    ): String {
        // A carouselPosition of -1 means the card is not in a carousel. For example, Media, "42",
        // "abc" and -1 give "Media|42|abc", while position 3 gives "Media|42|abc|3"; a null id
        // appears as "null".
        return if (carouselPosition == -1) "$contentType|$itemId|$analyticsId" else "$contentType|$itemId|$analyticsId|$carouselPosition"
    }

    override fun buildAnalyticsTypeMinorForTopCategoryCardClick(
        analyticsId: String?,
        itemTitle: String?
    ): String {
        // Calling toString on a null title gives "null", and the empty middle field keeps three
        // slots. For example, "Soccer" and "x7" give "Soccer||x7".
        return itemTitle.toString() + "||" +
                analyticsId
    }


    /**
     * Impressions use the fixed label TopCategory in the first slot where clicks put the item
     * title.
     */
    override fun buildAnalyticsTypeMinorForTopCategoryCardImp(analyticsId: String?): String {
        return "TopCategory||$analyticsId"
    }

    /**
     * Joins the selections with "|", leaving out the separator after the last index, so ["A","B"]
     * gives "A|B". If any TopCategoriesCardItem is present, a top-category action is sent;
     * otherwise the list is reported as favorite-player choices. An empty list sends an empty
     * string as a favorite-player event.
     */
    override fun reportCurrSelectedCategories(categories: List<Any>, teamId: String?) {
        var isTopCategoriesSelection = false
        var todayCategoriesSelected: String = ""
        categories.forEachIndexed{ index, selectedCategory ->
            if(selectedCategory is TopCategoriesCardItem){
                isTopCategoriesSelection = true
                // Items contribute their title and plain strings contribute themselves, so one
                // list may mix both.
                todayCategoriesSelected += if (index == categories.size - 1) selectedCategory.title else selectedCategory.title + "|"
            }else if(selectedCategory is String){
                todayCategoriesSelected += if (index == categories.size - 1) selectedCategory else "$selectedCategory|"
            }
        }
        if(isTopCategoriesSelection){
            com.belravel.common.android.analytics.AnalyticsManager.registerTopCategoriesCardActionEvent(
                "CHOOSE_TOP_CATEGORY",
                null,
                todayCategoriesSelected,
                teamId
            )
        }else {
            com.belravel.common.android.analytics.AnalyticsManager.registerPlayerFavorite(
                "CHOOSE_FAVORITE_PLAYER",
                null,
                todayCategoriesSelected
            )
        }
    }

    /**
     * Sends one card-view impression for each of the two media items, with the same resource, team
     * and analyticsId and no carousel position.
     */
    override fun reportA14CardImpressionEvent(
        resourceMajor: String?,
        resourceMinor: String?,
        mediaItem1id: String?,
        mediaItem2id: String?,
        teamId: String?,
        analyticsId: String?
    ) {
        // Matches the buildAnalyticsTypeMinor format for the Media content type with
        // carouselPosition -1.
        val typeMinor1 = "${Card.ContentType.Media}|$mediaItem1id|$analyticsId"
        val typeMinor2 = "${Card.ContentType.Media}|$mediaItem2id|$analyticsId"
        com.belravel.common.android.analytics.AnalyticsManager.registerCardViewOnScreenEvent(
            resourceMajor,
            resourceMinor,
            typeMinor1,
            teamId
        )
        com.belravel.common.android.analytics.AnalyticsManager.registerCardViewOnScreenEvent(
            resourceMajor,
            resourceMinor,
            typeMinor2,
            teamId
        )
    }

    override fun reportInlineAdCardImpressionEvent(
        resourceMajor: String?,
        resourceMinor: String?,
        typeMinor: String?,
        teamId: String?,
        position: String?,
        isDFPAd: Boolean
    ) {
        // Forwards the ad position and the DFP flag, with null in the fourth slot.
        com.belravel.common.android.analytics.AnalyticsManager.registerInlineAdOnScreenEvent(
            resourceMajor,
            resourceMinor,
            typeMinor,
            null,
            position,
            isDFPAd
        )
    }


}
