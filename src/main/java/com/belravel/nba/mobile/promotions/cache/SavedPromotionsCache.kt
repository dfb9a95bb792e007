package com.belravel.nba.mobile.promotions.cache

import android.content.Context
import com.belravel.common.android.model.ShareData
import com.belravel.nba.mobile.promotions.model.promotion.Promotion
import com.google.gson.Gson

/** The offers the fan saved for later, kept by id in the app's preferences. */
class SavedPromotionsCache private constructor(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun isOfferSaved(id: String?): Boolean = id != null && prefs.contains(id)

    fun storeSelectedOffer(offer: Any, context: Context) {
        val id = (offer as? ShareData)?.id ?: return
        prefs.edit().putString(id, Gson().toJson(offer)).apply()
    }

    fun removeStoredOffer(id: String?, context: Context) {
        prefs.edit().remove(id).apply()
    }

    /** The saved offers, read back as the offer card (G52) that saves them shows them. */
    val storedOffers: List<Promotion>
        get() = prefs.all.values.mapNotNull { (it as? String)?.let { json -> Gson().fromJson(json, Promotion::class.java) } }

    companion object {
        private const val PREFS = "saved promotions"
        private var instance: SavedPromotionsCache? = null

        @JvmStatic
        fun getInstance(context: Context): SavedPromotionsCache =
            instance ?: SavedPromotionsCache(context).also { instance = it }
    }
}
