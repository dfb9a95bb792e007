/*
 * Four menu item flags; only showCalendar can be reassigned after creation.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

data class MenuVisibility(
    val showFavorites: Boolean,
    val showInfo: Boolean,
    var showCalendar: Boolean,
    val showShare: Boolean
)
