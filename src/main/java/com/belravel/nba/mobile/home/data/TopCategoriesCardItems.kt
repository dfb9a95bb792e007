/*
 * Turns a card-list XML node into a list of top categories. Each "Card" child under "Cards" is
 * parsed as a Card, and only menu-section cards whose first view is a menu item add one
 * TopCategoriesCardItem.
 */
package com.belravel.nba.mobile.home.data

import com.belravel.common.android.util.DLog
import com.belravel.common.android.xml.Node
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.View

class TopCategoriesCardItems(node: Node) {

    val categories: ArrayList<TopCategoriesCardItem> = ArrayList()

    init {
        // If any card throws while parsing, the loop stops and the error is logged, but items
        // added before it stay in categories.
        try {
            for (cardNode in node.getChildWithName("Cards").getChildrenWithName("Card")) {
                val card = Card(cardNode)

                if (card.cardType == Card.CardType.MenuSection && card.contentType == Card.ContentType.MenuItem && card.views.isNotEmpty()
                    && card.views[0].type == View.ViewType.MenuItem) {
                    val categoryView = card.views[0]
                    categoryView?.let { view ->
                        categories.add(
                            TopCategoriesCardItem(
                                uid = view.analyticsId + view.title,
                                name = view.title,
                                iconUrl = view.imageUrl,
                                url = view.URL
                            )
                        )
                    }
                }
            }
        } catch (error: Exception) {
            DLog.e("Error reading menu items for top 5 card", error)
        }

    }
}
