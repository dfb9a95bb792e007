package com.dranotix.purchase.action

/**
 * Menu items for the Purchase UI
 */
enum class TMPurchaseMenuItem {
    /**
     * (i) Icon
     */
    InfoButton,

    /**
     * Calendar icon
     */
    CalendarButton,

    /**
     * Heart icon
     */
    FavoriteButton,

    /**
     * Share
     */
    ShareButton
}
