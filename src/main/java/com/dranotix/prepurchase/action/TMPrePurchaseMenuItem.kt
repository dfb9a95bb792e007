/*
 * Buttons that can appear in the prepurchase menu.
 */
package com.dranotix.prepurchase.action

enum class TMPrePurchaseMenuItem {
    SearchButton,
    FavoriteButton,
    ShareButton
}
