package com.dranotix.tickets.event_tickets

/**
 * The section, row and seat labels of a ticket after suppression (SeatSupressionManager): each
 * with the label's name and the value shown, plus the general admission cases.
 */
data class SeatSupression(
    val section: Item = Item(),
    val row: Item = Item(),
    val seat: Item = Item(),
    val specialCase: SpecialCase = SpecialCase()
) {
    data class Item(
        val name: String? = null,
        val value: String? = null
    ) {
        /** The label's name, as the views show it above the value. */
        val title: String? get() = name
    }

    data class SpecialCase(
        val generalAdmissionSeats: Item? = null,
        val seatAsGeneralAdmission: Boolean = false,
        val unassignedSeats: Boolean = false
    ) {
        /** The whole ticket is general admission: the banner takes the full width. */
        val showGAFullWidthBanner: Boolean
            get() = generalAdmissionSeats != null

        /** Only the seat is general admission: the banner sits beside section and row. */
        val showGASideBanner: Boolean
            get() = generalAdmissionSeats == null && seatAsGeneralAdmission

        /** The general admission section the barcode shows instead of section, row and seat. */
        val sectionAsGATitleForBarcode: Item?
            get() = generalAdmissionSeats
    }
}
