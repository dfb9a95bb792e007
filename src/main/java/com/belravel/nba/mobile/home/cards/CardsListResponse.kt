/*
 * Builds a home-screen layout from one XML response node: a style, four card lists (main,
 * repetition, footer, header), a list of sources and optional title bar data. All parsing runs in
 * init, so every list is filled once the object is constructed. Cards and sources with an Unknown
 * content type are dropped, and cards with an Unknown card type are dropped too.
 */
package com.belravel.nba.mobile.home.cards

import com.belravel.common.android.model.DynamicTitleBarData
import com.belravel.common.android.xml.Node
import com.belravel.nba.mobile.home.sources.Source

class CardsListResponse(val response: Node) {

    val style: Style
    val mainCards = mutableListOf<Card>()
    val repetitionCards = mutableListOf<Card>()
    val footerCards = mutableListOf<Card>()
    val headerCards = mutableListOf<Card>()
    val sources = mutableListOf<Source>()
    var dynamicTitleBarData: DynamicTitleBarData? = null

    private fun addCardsTo(destination: MutableList<Card>, source: List<Node>) {
        source.forEach {
            val card = Card(it)
            if (card.cardType != Card.CardType.Unknown && card.contentType != Card.ContentType.Unknown) {
                // This call also blanks the source ID for the no-source types, so such a card
                // never keeps a source ID even when the XML supplied one.
                if (requiresDataFromSource(card)) {
                    // A card that already names a path or a source ID keeps it; the default key is
                    // filled in only when both are empty.
                    if (card.parameters.path.isEmpty() && card.parameters.sourceID.isEmpty()) {
                        card.parameters.sourceID = Source.keyForContentType(card.contentType)
                    }
                }
                destination.add(card)
            }
        }
    }

    // These content types need no source data; their source ID is cleared
    private fun requiresDataFromSource(card: Card): Boolean {
        return when (card.contentType) {
            Card.ContentType.Countdown,
            Card.ContentType.AutoRefreshToggle,
            Card.ContentType.ArticleTextPicker,
            Card.ContentType.AppVersion,
            Card.ContentType.HTML -> {
                card.parameters.sourceID = ""
                false
            }

            else -> {
                true
            }
        }
    }

    init {

        style = Style(response.getChildWithName("Style"))

        var node = response.getChildWithName("Cards")
        addCardsTo(mainCards, node.getChildrenWithName("Card"))

        node = response.getChildWithName("Repetitions")
        addCardsTo(repetitionCards, node.getChildrenWithName("Card"))

        node = response.getChildWithName("FooterCards")
        addCardsTo(footerCards, node.getChildrenWithName("Card"))

        node = response.getChildWithName("HeaderCards")
        addCardsTo(headerCards, node.getChildrenWithName("Card"))


        node = response.getChildWithName("Sources")
        // Sources are kept separately from cards; a source with an Unknown content type is
        // skipped.
        node.getChildrenWithName("Source").forEach {

            val source = Source(it)
            if (source.contentType != Card.ContentType.Unknown) {
                sources.add(source)
            }
        }

        val nodeStyle = response.getChildWithName("Style")
        // Title bar data is built when at least one of the three location types is present;
        // otherwise dynamicTitleBarData stays null.
        if (nodeStyle.hasChildWithName("TitleBarLeftLocationType")
            || nodeStyle.hasChildWithName("TitleBarMidLocationType")
            || nodeStyle.hasChildWithName("TitleBarRightLocationType")
        ) {
            dynamicTitleBarData = DynamicTitleBarData(nodeStyle)
        }

    }
}
