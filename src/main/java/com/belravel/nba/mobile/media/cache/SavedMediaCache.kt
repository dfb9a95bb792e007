/*
 * Keeps bookmarked media items in a private preferences file, one entry per item, with the item's
 * id as key and the item's Gson JSON as value. storedMedia reads every string value in that file
 * back into items. One lazily created instance is shared through getInstance.
 */
package com.belravel.nba.mobile.media.cache

import android.content.Context
import com.belravel.common.android.model.MediaItem
import com.google.gson.Gson

/** The media items the fan bookmarked, kept by id in the app's preferences. */
class SavedMediaCache private constructor(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * A null id counts as not saved. Otherwise an item is saved exactly when its id key exists,
     * whatever its stored value.
     */
    fun isMediaItemSaved(id: String?): Boolean = id != null && prefs.contains(id)

    fun storeSelectedMedia(item: MediaItem, context: Context) {
        prefs.edit().putString(item.id, Gson().toJson(item)).apply()
    }

    fun removeMediaItem(id: String?, context: Context) {
        prefs.edit().remove(id).apply()
    }

    /** The saved items, read back from what storeSelectedMedia kept. */
    val storedMedia: List<MediaItem>
        get() = prefs.all.values.mapNotNull { (it as? String)?.let { json -> Gson().fromJson(json, MediaItem::class.java) } }

    companion object {
        private const val PREFS = "saved media items"
        private var instance: SavedMediaCache? = null

        @JvmStatic
        fun getInstance(context: Context): SavedMediaCache =
            instance ?: SavedMediaCache(context).also { instance = it }
    }
}
