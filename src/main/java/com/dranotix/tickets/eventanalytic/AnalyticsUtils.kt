/*
 * Returns a random UUID stored in private SharedPreferences, creating and saving one on the first
 * call or whenever the stored value is missing or empty. apply saves it asynchronously, and the
 * new string is returned right away.
 */
package com.dranotix.tickets.eventanalytic

import android.content.Context
import java.util.UUID

internal object AnalyticsUtils {

    private const val UUID_STORAGE = "presence_sdk_analytics_uuid_storage"
    private const val UUID_VALUE = "presence_sdk_analytics_uuid_value"

    fun getUniqueDeviceId(context: Context): String {
        val preferences = context.getSharedPreferences(UUID_STORAGE, Context.MODE_PRIVATE)
        val deviceId = preferences.getString(UUID_VALUE, "")
        if (!deviceId.isNullOrEmpty())
            return deviceId
        else {
            val newValue = UUID.randomUUID().toString()
            preferences.edit().putString(UUID_VALUE, newValue).apply()
            return newValue
        }
    }
}
