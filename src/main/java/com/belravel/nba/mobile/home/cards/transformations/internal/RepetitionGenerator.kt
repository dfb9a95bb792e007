package com.belravel.nba.mobile.home.cards.transformations.internal

import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.sources.Source

/**
 * Iterates over all the specified repetition [Card] objects.
 * @param repetitionCards used for cards with repetitions
 */
class RepetitionGenerator(repetitionCards: List<Card>, private val sources: Map<String, Source>) {
    /**
     * Mutable copy of the repetitionCards
     */
    private val repetitionCards: MutableList<Card> = repetitionCards.toMutableList()

    /**
     * Index of the repetition card [Card] currently being used.
     */
    private var repCardIdx = -1

    /**
     * Iterates through repetition cards, for each eligible repetition card adding n repetition cards to cardsList:
     *
     * Loop through the repetition cards list.
     * For each eligible repetition card, duplicate the card n times, where n is the number of items in
     * the card's source, up to a max of n = `limit`.
     *
     * @param cardsList the list to add the repetition cards to
     * @param limit the maximum number that the repetition card should appear
     * @return the size of the repetition block
     */
    fun addNextEligibleRepetitionBlock(cardsList: MutableList<Card>, limit: Int): Int {
        var repCard: Card? = null
        var repetitions = 0
        while (repetitionCards.isNotEmpty()) {
            // Advances round-robin; an index at or past the size wraps to 0.
            repCardIdx = if (repCardIdx >= repetitionCards.size) 0 else (repCardIdx + 1) % repetitionCards.size

            repCard = repetitionCards[repCardIdx]
            val source = sources[repCard.parameters.sourceID]
            // Takes the smallest of cluster size, source item count and limit; a limit of zero
            // yields zero repetitions with the card still eligible.
            repetitions = minOf(repCard.parameters.cluster, (source?.data?.size ?: 0), limit)
            // Ineligible cards are removed permanently, so later calls never revisit them.
            if (repCard.hasRepetitionsRemaining() && repCard.parameters.cluster != 0 && (source?.data?.size ?: 0) != 0) break
            else {
                repetitionCards.remove(repCard)
                repCardIdx--
                repCard = null
            }
        }

        if (repCard != null) {
            for (i in 1..repetitions) {
                val currentCard = repCard.newRepeatCard()
                // The return value is ignored, so a repeated card lacking data is skipped yet
                // still counted in the returned size.
                cardsList.addCardWithData(sources, currentCard)
            }
        }

        return repetitions
    }

    fun isEmpty():Boolean {
        return repetitionCards.isEmpty()
    }

    fun isNotEmpty():Boolean {
        return repetitionCards.isNotEmpty()
    }

}
