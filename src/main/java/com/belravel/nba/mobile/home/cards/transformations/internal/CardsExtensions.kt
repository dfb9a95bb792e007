package com.belravel.nba.mobile.home.cards.transformations.internal

import android.util.Log

import com.belravel.common.android.ads.AdsData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.sources.Source

private const val TAG = "CardsExtensions"

/**
 * Given a [Map] of [Source]'s, fill the data for the [Card] using the corresponding source from the
 * mapping.  Add the [Card] to the current [MutableList] of [Card]'s.
 * @param sources A [Map] of [String] identifiers to hydrated [Source] objects.
 * @param card the [Card] to hydrate
 * @return [Boolean] representing if the card is valid.
 *  Card is invalid if required data doesn't exist.
 */
fun MutableList<Card>.addCardWithData(sources: Map<String, Source>, card: Card): Boolean {
    if (card.needsDataFromSource()) {
        // A card whose source is missing is dropped rather than added empty.
        val source = sources[card.parameters.sourceID] ?: return false
        val numItemsToExtract = numItemsToExtract(card.cardType, card.parameters, card.resolvedPreset)
        val items = source.extractItems(numItemsToExtract)
        card.data = items
        card.updateStyleOverride()
        // Data and style are assigned before this check, so a rejected card is still left mutated.
        if (numItemsToExtract > 0 && items.isEmpty()) return false
    }
    add(card)
    return true
}

/**
 * Given a [AdsData.InlineAds] object, interweave its ads into the current list of [Card]s,
 * starting at `iAds.starting_index` and then after every `iAds.frequency` cards.
 *
 * @param iAds the [AdsData.InlineAds] object defining the ads, start index and frequency
 * @return the modified `this` object
 */
fun MutableList<Card>.insertInlineAds(iAds: AdsData.InlineAds?): MutableList<Card> {
    // Given we have ads and enough content to show them
    Log.d(TAG, "Will insert inline ads")
    // A frequency of zero would make the modulo below fail, so no ads are inserted in that case.
    if (!isEmpty() && iAds != null && !iAds.isEmpty() && iAds.frequency > 0) {
        val crds: MutableList<Card> = ArrayList()
        // this is the iteration counting interweaving frequency,
        // will count we how many news we have printed (inserted inline ads and real news)
        var iterationKnt = 0
        // this is the iteration counting what ads from the array we need to insert,
        // will be changed only current items from iAds are printed
        var adsIterKnt = 0

        // index of the first item copied by the regular iteration
        var firstAdIdx = 0
        // A starting index past the list size skips the leading ad and ads start only by
        // frequency.
        if (iAds.starting_index <= size) {
            // we need to add an ad before iterating normally
            for (ii in 1..iAds.starting_index) {
                crds.add(get(ii - 1))
            }
            if (iAds.starting_index >= 1) {
                firstAdIdx = iAds.starting_index
            }
            // insert ad content
            crds.add(Card(iAds.ads[adsIterKnt % iAds.ads.size], true))
            adsIterKnt += 1
            Log.d(TAG, "Inserted inline ad at position " + (crds.lastIndex))
        }
        // The first ad is not counted in iterationKnt, so after it the next ad comes after
        // frequency content cards. With starting_index 2 and frequency 3, ads land after cards 2,
        // 5 and 8.
        for (i in firstAdIdx until size) {
            // this is a weird case - every single element we iterate has an ad right in front,
            // might be dev mistake on frequency but we need to respect it
            if (iterationKnt != 0 && iterationKnt % iAds.frequency == 0) {
                // insert ad content
                crds.add(Card(iAds.ads[adsIterKnt % iAds.ads.size], true))
                adsIterKnt += 1
                // reset iteration counting
                iterationKnt = 0
                Log.d(TAG, "Inserted inline ad at position " + (crds.lastIndex))
            }
            // then add the other element
            crds.add(get(i))
            // count item for iteration as another item counting towards the frequency calculations
            iterationKnt += 1
        }
        // The list is rebuilt in place so callers holding this reference see the ads.
        clear()
        addAll(crds)
    }
    return this
}

/**
 * Determines if the given [Card] needs Data from a Source.
 * @receiver the [Card] to check
 * @return [Boolean] representing if the Card needs Data from a Source
 */
fun Card.needsDataFromSource(): Boolean =
    parameters.sourceID.isNotBlank() && parameters.path.isBlank() && resolvedPreset.isNotBlank() && contentType != Card.ContentType.Views


/**
 * Computes the number of items to extract for the given [Card.CardType], [Card.Parameters], and [preset].
 * @param cardType type of card
 * @param parameters the [Card.Parameters] data
 * @param preset the resolved `preset` string
 * @return [Int] representing the number of items to extract
 */
fun numItemsToExtract(cardType: Card.CardType, parameters: Card.Parameters, preset: String): Int = when (cardType) {
    Card.CardType.Carousel -> parameters.carouselMaxLength
    Card.CardType.Pager, Card.CardType.TimedPager, Card.CardType.Stack -> parameters.carouselMaxLength
    Card.CardType.Grid -> parameters.carouselMaxLength
    // Single cards take a fixed count per preset; unknown presets take one item.
    Card.CardType.Single -> when (preset) {
        "A11" -> parameters.carouselMaxLength
        "B11" -> 6
        "A14" -> 2
        else -> 1
    }
    else -> 0
}
