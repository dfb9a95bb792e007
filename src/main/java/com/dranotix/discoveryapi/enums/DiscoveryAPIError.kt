package com.dranotix.discoveryapi.enums

/** The discovery calls a screen reports a failure for; the code tells them apart in dialogs. */
enum class DiscoveryAPIError(val code: Int) {
    EventDetails(1),
    VenueDetails(2),
    AttractionDetails(3),
    Cookies(4)
}
