/*
 * Does the same device-ID lookup as AnalyticsUtils.getUniqueDeviceId, written as a Context
 * extension; it reads and writes the same preferences file and key, so both functions return one
 * shared ID.
 */
@file:JvmName("AnalyticsUtilsKt")

package com.dranotix.tickets.eventanalytic

import android.content.Context
import java.util.UUID

private const val UUID_STORAGE = "presence_sdk_analytics_uuid_storage"
private const val UUID_VALUE = "presence_sdk_analytics_uuid_value"

fun Context.getUniqueDeviceId(): String {
    val preferences = getSharedPreferences(UUID_STORAGE, Context.MODE_PRIVATE)
    val deviceId = preferences.getString(UUID_VALUE, "")
    if (!deviceId.isNullOrEmpty())
        return deviceId
    else {
        val newValue = UUID.randomUUID().toString()
        preferences.edit().putString(UUID_VALUE, newValue).apply()
        return newValue
    }
}
