package com.dranotix.tickets.event_tickets

/**
 * One row of the order selector: the order id and its (section key, seat text) pairs.
 */
internal data class DisplayableOrder(val orderId: String, val sections: List<Pair<String, String>>) {
    fun hasAdditionalSections() = sections.size > 1
}
