package com.dranotix.tickets.event_tickets

/**
 * Whether a venue's tickets are shown in another app: then the ticket points there by the app's
 * name and link.
 */
sealed class TmxSuppressedVenueStatus {
    data class TmxSuppressedVenue(val appName: String, val appUrl: String) : TmxSuppressedVenueStatus()

    data object TmxNotSuppressedVenueStatus : TmxSuppressedVenueStatus()
}
