package com.dranotix.tickets.event_tickets

/**
 * What a refresh of the event list needs: connectivity, whether member info was reloaded, when the
 * list was last updated, and the texts of the refresh-quota banner.
 */
data class EventRefreshParams(
    val isDeviceConnected: Boolean,
    val regetMemberInfoIfDirty: Boolean,
    val lastUpdated: Long,
    val makeIntervalTimeText: (Long) -> String,
    val bannerLine1: (String) -> String,
    val bannerLine2: String
)
