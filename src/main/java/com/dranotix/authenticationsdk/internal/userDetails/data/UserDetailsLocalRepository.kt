/*
 * Stores string key-value pairs in a private SharedPreferences file, so the values survive app
 * restarts.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data

import android.content.Context

/**
 * Keeps the non-sensitive user details (session ids, global user id) between runs.
 */
interface UserDetailsLocalRepository {
    fun save(key: String, value: String)
    fun getString(key: String): String?

    class Impl(applicationContext: Context) : UserDetailsLocalRepository {
        private val preferences =
            applicationContext.getSharedPreferences("NON_SENSITIVE_USER_DETAILS", Context.MODE_PRIVATE)

        override fun save(key: String, value: String) {
            // apply() writes to disk in the background. A read right afterwards already sees the
            // new value from memory.
            preferences.edit().putString(key, value).apply()
        }

        // Returns null for a key that was never saved.
        override fun getString(key: String): String? = preferences.getString(key, null)
    }
}
