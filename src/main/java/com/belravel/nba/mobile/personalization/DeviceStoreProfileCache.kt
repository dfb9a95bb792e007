/*
 * Looks up each segment in a process-wide map first, and on a miss reads preferences and fills the
 * map; writes go to both. getInstance creates one shared instance on first use from the
 * application context.
 */
package com.belravel.nba.mobile.personalization

import android.content.Context
import com.belravel.nba.mobile.accounts.data.ProfileData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The device-store profile segments last fetched or updated, by segment name, kept in memory and
 * in preferences (as JSON) so that cards can show them before the network answers.
 */
class DeviceStoreProfileCache private constructor(context: Context) {

    private val preferences = context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val profiles: MutableMap<String, HashMap<String, String>> = mutableMapOf()

    fun deviceProfileAvailable(segment: String): Boolean = getDeviceProfile(segment) != null

    fun getDeviceProfile(segment: String): Map<String, Any>? {
        // A segment already read or stored in this process is served from memory, without touching
        // preferences.
        profiles[segment]?.let { return it }
        val json = preferences.getString(segment, null) ?: return null
        // The saved JSON is parsed as a string-to-string map, so every value comes back as a
        // String despite the Map<String, Any> return type.
        val stored: HashMap<String, String> = Gson().fromJson(json, object : TypeToken<HashMap<String, String>>() {}.type)
        profiles[segment] = stored
        return stored
    }

    fun storeDeviceProfile(segment: String, profileData: ProfileData, context: Context) {
        val values = HashMap<String, String>()
        for ((key, value) in profileData) {
            // A ProfileValue whose value is null is saved as an empty string.
            values[key] = value.value ?: ""
        }
        storeDeviceProfile(segment, values, context)
    }

    fun storeDeviceProfile(segment: String, profileData: HashMap<String, String>, context: Context) {
        // The map is copied, so later changes to the caller's map leave the cache as it was; apply
        // writes to disk in the background.
        profiles[segment] = HashMap(profileData)
        preferences.edit().putString(segment, Gson().toJson(profileData)).apply()
    }

    companion object {
        private const val PREFERENCES = "Device store profile cache"
        private var instance: DeviceStoreProfileCache? = null

        @JvmStatic
        fun getInstance(context: Context): DeviceStoreProfileCache {
            // Only the first caller's context is used; contexts passed later are ignored.
            return instance ?: DeviceStoreProfileCache(context).also { instance = it }
        }
    }
}
