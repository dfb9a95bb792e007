package com.dranotix.tickets.event_tickets

/** The ticket holder shown under a barcode: reference number and name. */
data class TMXCustomerData(
    val customerReferenceNumber: String?,
    val customerDisplayName: CustomerDisplayName?
) {
    data class CustomerDisplayName(val title: String?, val firstName: String?, val lastName: String?) {
        /** Title, first and last name, each left out when blank. */
        val displayName: String
            get() = listOf(title, firstName, lastName).filterNot { it.isNullOrBlank() }.joinToString(" ")
    }
}
