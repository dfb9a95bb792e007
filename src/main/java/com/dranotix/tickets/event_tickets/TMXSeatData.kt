package com.dranotix.tickets.event_tickets

/**
 * Seat restrictions a barcode screen lists under the ticket, one per seat attribute.
 */
data class TMXSeatData(private val restrictions: List<SeatRestriction>) {
    val seatRestrictions: MutableList<SeatRestriction>
        get() = restrictions.toMutableList()

    data class SeatRestriction(val title: String, val subTitle: String) {
        val label: String get() = title
        val value: String get() = subTitle
    }
}
