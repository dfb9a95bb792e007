@file:JvmName("AuthRepositoryKt")

package com.dranotix.authenticationsdk.internal.login.data

import android.content.SharedPreferences

/**
 * Get the Long value associated with a key or null if there isn't one.
 *
 * @param key The name of the preference to check.
 *
 * @return Long of the key return value or null
 */
internal fun SharedPreferences.getLongOrNull(key: String): Long? =
    if (contains(key)) {
        // The -1 default is never returned because the key is known to exist.
        getLong(key, -1)
    } else {
        null
    }

/**
 * Get the Boolean value associated with a key or null if there isn't one.
 *
 * @param key The name of the preference to check.
 *
 * @return Boolean of the key return value or null
 */
internal fun SharedPreferences.getBooleanOrNull(key: String): Boolean? =
    // Booleans default to false, will check for possible existing values before assignment
    if (contains(key)) {
        // Only reached when the key exists, so the false default is never the result.
        getBoolean(key, false)
    } else {
        null
    }
