/*
 * Types of item that can be marked as a favorite.
 */
package com.dranotix.prepurchase.action

enum class TMFavoriteType {
    Attraction,
    Venue
}
