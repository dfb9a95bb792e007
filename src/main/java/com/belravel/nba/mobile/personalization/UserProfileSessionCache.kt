/*
 * Keeps one string-to-string profile map per segment in memory; storing flattens ProfileData into
 * plain values, and logOut clears every segment.
 */
package com.belravel.nba.mobile.personalization

import com.belravel.nba.mobile.accounts.data.ProfileData

object UserProfileSessionCache {
    /**
     * Only caching the values of userProfile
     */

    private val userProfileMap: MutableMap<String, HashMap<String, String>> = mutableMapOf()

    /**
     * A segment never stored gives a new empty map rather than null, so only userProfileAvailable
     * tells a missing segment from an empty one.
     */
    fun getUserProfile(segment: String): HashMap<String, String>? {
        return if (userProfileAvailable(segment))
            userProfileMap[segment]
        else
            hashMapOf()
    }

    private fun storeUserProfile(segment: String, userProfile: HashMap<String, String>) {
        userProfileMap[segment] = userProfile
    }

    fun storeUserProfile(segment: String, data: ProfileData) {
        val userProfile = hashMapOf<String,String>()
        data.keys.forEach {
            // The non-null assertion throws if any key has no entry or a null value, and then
            // nothing is stored.
            userProfile[it] = data[it]?.value!!
        }
        storeUserProfile(segment,userProfile)
    }

    fun userProfileAvailable(segment: String): Boolean {
        return userProfileMap.containsKey(segment)
    }

    fun logOut() {
        userProfileMap.clear()
    }
}
