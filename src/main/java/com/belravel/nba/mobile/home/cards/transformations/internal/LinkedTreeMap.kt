package com.belravel.nba.mobile.home.cards.transformations.internal

import com.belravel.nba.mobile.home.cards.Card

import java.util.TreeMap

/**
 * Allows for a list of [Card] to be placed in [TreeMap] in a centralized fashion.
 * @param mainCards The list of cards to insert into the map, grouped by inline position
 */
class LinkedTreeMap(mainCards: List<Card>) {
    /**
     * Keyed by inline position so floor and ceiling lookups find the nearest group of cards.
     */
    private val map = TreeMap<Int, MutableList<Card>>()

    init {
        for (card in mainCards) {
            (map[card.inlinePosition] ?: mutableListOf<Card>().also {
                map[card.inlinePosition] = it
            }).add(card)
        }
    }

    fun containsCardsAtOrBelowIndex(index: Int): Boolean {
        return floorKey(index) != null
    }

    fun isNotEmpty(): Boolean {
        return !isEmpty()
    }

    fun isEmpty(): Boolean {
        // Empty lists left at a key still count as empty here, but the key lookups below skip them
        // only for the exact index.
        return map.all { it.value.isEmpty() }
    }

    fun floorEntries(index: Int): List<Pair<Int, List<Card>>> {
        return map.flatMap { if (it.key <= index) listOf(it.key to it.value) else listOf() }
    }

    /**
     * Exact key is returned only when it still holds a card; otherwise the nearest TreeMap key is
     * used even if its list is empty.
     */
    fun ceilingKey(index: Int): Int? = if (map[index].orEmpty().firstOrNull() != null) index else map.ceilingKey(index)
    fun floorKey(index: Int): Int? = if (map[index].orEmpty().firstOrNull() != null) index else map.floorKey(index)

    /**
     * Removes all cards at a given index.
     * @param index the index to remove all cards.
     */
    fun removeCardsAtIndex(index: Int) {
        map.remove(index)
    }
}
