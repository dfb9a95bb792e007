/*
 * Persists a first-launch flag in a private SharedPreferences file. Both the read and the write
 * tolerate a null context: the read then reports true and the write does nothing.
 */
package com.dranotix.prepurchase.util

import android.content.Context
import android.content.SharedPreferences

object DiscoveryUserDefaults {

    private const val DISCOVERY_SDK_PREFERENCES = "DISCOVERY_SDK_PREFERENCES"

    /**
     * Returns true while the key has never been written, so reads report a first launch until
     * setIsFirstDiscoveryLaunch stores false.
     */
    fun getIsFirstDiscoveryLaunch(context: Context?): Boolean {
        return getSharedPreferences(context)?.getBoolean(IS_FIRST_DISCOVERY_LAUNCH, true) ?: true

    }
    fun setIsFirstDiscoveryLaunch(context: Context?, isFirstLaunch: Boolean) {
        // apply queues the write to disk without blocking the caller.
        getSharedPreferencesEditor(context)?.putBoolean(IS_FIRST_DISCOVERY_LAUNCH, isFirstLaunch)?.apply()
    }

    private const val IS_FIRST_DISCOVERY_LAUNCH = "IS_FIRST_DISCOVERY_LAUNCH"

    private fun getSharedPreferencesEditor(context: Context?): SharedPreferences.Editor? =
        getSharedPreferences(context)?.edit()

    private fun getSharedPreferences(context: Context?): SharedPreferences? =
        context?.getSharedPreferences(DISCOVERY_SDK_PREFERENCES, Context.MODE_PRIVATE)


}
