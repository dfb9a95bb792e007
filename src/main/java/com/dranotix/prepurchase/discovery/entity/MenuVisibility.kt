/*
 * Holds three flags saying whether the favorites, search and share menu entries appear.
 */
package com.dranotix.prepurchase.discovery.entity

data class MenuVisibility(
    val showFavorites: Boolean,
    val showSearch: Boolean,
    val showShare: Boolean
) {}
