package com.belravel.nba.mobile.personalization

import android.content.Context

/**
 * The user's favorite player ids, kept in preferences as the comma-separated list the profile
 * and the favorite-player links use ("12,34").
 */
object FavoritePlayersSingleton {

    private const val PREFERENCES = "Favorite players"
    private const val KEY_IDS = "favorite player ids"

    /** Whether a favorite selection has been saved for this user (it may be empty). */
    fun canAddFavoritePlayer(context: Context): Boolean = getPrefsFavoritePlayerIds(context) != null

    /** The saved ids, or null when none were ever saved. */
    fun getPrefsFavoritePlayerIds(context: Context): List<String>? {
        val ids = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_IDS, null) ?: return null
        return ids.split(",").map { it.trim() }.filter { it.isNotEmpty() }
    }

    fun setFavoritePlayerIDs(context: Context, ids: String) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY_IDS, ids).apply()
    }

    fun removeFavoritePlayers(context: Context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().remove(KEY_IDS).apply()
    }
}
