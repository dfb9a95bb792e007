package com.dranotix.purchase.internal.ui.ticket.entity

internal data class MenuVisibility(
    val showFavorites: Boolean,
    val showInfo: Boolean,
    var showCalendar: Boolean,
    val showShare: Boolean
)
