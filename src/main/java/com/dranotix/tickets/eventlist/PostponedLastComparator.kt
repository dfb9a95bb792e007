/*
 * Orders events so that postponed ones, matched case-insensitively, come after all others, because
 * false sorts before true. Both arguments must be non-null, or !! throws.
 */
package com.dranotix.tickets.eventlist

class PostponedLastComparator<T> : Comparator<TmxEventListResponseBody.TmEvent> {
    override fun compare(o1: TmxEventListResponseBody.TmEvent?, o2: TmxEventListResponseBody.TmEvent?): Int {
        val isPostponedOne = o1!!.getEventStatus().equals("POSTPONED", true)
        val isPostponedTwo = o2!!.getEventStatus().equals("POSTPONED", true)
        return compareValues(isPostponedOne, isPostponedTwo)
    }
}
