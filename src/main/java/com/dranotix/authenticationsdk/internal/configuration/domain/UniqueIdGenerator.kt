/*
 * Keeps one random UUID per install in private shared preferences. The first request creates and
 * stores it, later requests return the stored value, and clearing it makes the next request
 * generate a new one.
 */
package com.dranotix.authenticationsdk.internal.configuration.domain

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import org.koin.core.annotation.Factory
import java.util.UUID

/**
 * Koin builds a new instance for each lookup, but every instance reads the same preferences file,
 * so the id stays the same.
 */
@Factory
class UniqueIdGenerator(applicationContext: Context) {

    companion object {
        private const val UUID_VALUE = "UUID_VALUE"
    }

    private val sharedPreferences: SharedPreferences =
        applicationContext.getSharedPreferences("NON_SENSITIVE_USER_DETAILS", Context.MODE_PRIVATE)

    fun getUniqueId(): String {
        var uuid = sharedPreferences.getString(UUID_VALUE, null)

        if (uuid == null) {
            uuid = saveUniqueIdWhenAbsent()
        }

        return uuid
    }

    private fun saveUniqueIdWhenAbsent(): String {
        val uuid = UUID.randomUUID().toString()
        // The core-ktx edit block applies asynchronously by default, so the id may be returned
        // before it reaches disk.
        sharedPreferences.edit {
            putString(UUID_VALUE, uuid)
        }
        return uuid
    }

    fun clearUniqueId() {
        sharedPreferences.edit {
            remove(UUID_VALUE)
        }
    }
}
