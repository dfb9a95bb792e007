/*
 * Three favorite actions: check status, add, or remove.
 */
package com.dranotix.prepurchase

enum class TMFavoriteState {
    CheckFavoriteStatus, AddFavorite, RemoveFavorite
}
