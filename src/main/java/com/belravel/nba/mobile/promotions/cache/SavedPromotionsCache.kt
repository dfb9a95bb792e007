package com.belravel.nba.mobile.promotions.cache

import android.content.Context
import com.google.gson.Gson

/** The offers the fan saved for later, kept by id in the app's preferences. */
class SavedPromotionsCache private constructor(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun isOfferSaved(id: String?): Boolean = id != null && prefs.contains(id)

    fun storeSelectedOffer(offer: Any, context: Context) {
        val json = Gson().toJsonTree(offer).asJsonObject
        val id = json.get("id")?.asString ?: return
        prefs.edit().putString(id, json.toString()).apply()
    }

    fun removeStoredOffer(id: String?, context: Context) {
        prefs.edit().remove(id).apply()
    }

    companion object {
        private const val PREFS = "saved promotions"
        private var instance: SavedPromotionsCache? = null

        @JvmStatic
        fun getInstance(context: Context): SavedPromotionsCache =
            instance ?: SavedPromotionsCache(context).also { instance = it }
    }
}
