package com.dranotix.purchase.internal.ui.ticket.mapper

import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.ui.ticket.entity.MenuVisibility

class MenuVisibilityMapper {
    fun fromPurchaseWebsiteConfiguration(
        configuration: TMPurchaseWebsiteConfiguration?,
        isCalendarEnabledInEvent: Boolean,
    ): MenuVisibility? {
        // A null configuration yields a null visibility rather than a default; the favourites button is
        // never shown from here, and the calendar needs both the configuration flag and the
        // event's flag.
        return configuration?.let {
            MenuVisibility(
                showFavorites = false,
                showInfo = it.showInfoToolbarButton,
                showCalendar = it.showCalendarToolbarButton && isCalendarEnabledInEvent,
                showShare = it.showShareToolbarButton
            )
        }
    }
}
