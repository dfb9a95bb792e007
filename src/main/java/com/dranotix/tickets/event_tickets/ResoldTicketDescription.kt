package com.dranotix.tickets.event_tickets

/**
 * Which text a sold resale ticket shows about its payout.
 */
enum class ResoldTicketDescription {
    EMAIL, BUSINESS_DAYS, PAYOUT_TIMING
}
