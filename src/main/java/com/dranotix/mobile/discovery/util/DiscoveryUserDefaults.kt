/*
 * Keeps a first-launch flag in a private SharedPreferences file. The getter falls back to true
 * until a value is written, and the getter and setter both open the same file.
 */
package com.dranotix.mobile.discovery.util

import android.content.Context
import android.content.SharedPreferences

class DiscoveryUserDefaults {

    companion object {
        private const val DISCOVERY_SDK_PREFERENCES = "DISCOVERY_SDK_PREFERENCES"
        private const val IS_FIRST_DISCOVERY_LAUNCH = "IS_FIRST_DISCOVERY_LAUNCH"

        fun getIsFirstDiscoveryLaunch(context: Context?) : Boolean {
            val sharedPreferences = getSharedPreferences(context)
            // A null context makes the !! throw NullPointerException instead of returning the
            // default.
            return sharedPreferences?.getBoolean(IS_FIRST_DISCOVERY_LAUNCH, true)!!
        }

        fun setIsFirstDiscoveryLaunch(context: Context?, isFirstLaunch: Boolean) {
            val sharedPreferencesEditor = getSharedPreferencesEditor(context)
            sharedPreferencesEditor?.putBoolean(IS_FIRST_DISCOVERY_LAUNCH, isFirstLaunch)
            // apply updates the in-memory value at once and saves it to disk in the background.
            sharedPreferencesEditor?.apply()
        }

        private fun getSharedPreferencesEditor(context: Context?): SharedPreferences.Editor? {
            val sharedPreferences = getSharedPreferences(context)
            return sharedPreferences!!.edit()
        }

        private fun getSharedPreferences(context: Context?): SharedPreferences? {
            // Yields null for a null context, and both callers then fail on their !!.
            return context?.getSharedPreferences(
                DISCOVERY_SDK_PREFERENCES,
                Context.MODE_PRIVATE
            )
        }

    }
}
