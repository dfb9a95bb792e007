/*
 * Cached ticket whose status and attendance flag can change while its transfer status stays fixed.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

internal data class TicketCache(
    val id: String,
    val title: String,
    val transferStatus: Status,
    var status: Status,
    var isAttended: Boolean = false,
    val isArchtics: Boolean
) {
    internal enum class Status {
        AVAILABLE,
        INELIGIBLE
    }
}
