package com.belravel.nba.mobile.home.recycler.utils

/**
 * Hears the profile form's pending edits. isUserAction is true for action fields (push, location,
 * deeplink), whose state is not a value to save.
 */
interface ProfileUpdateListener {
    fun onProfileUpdated(profileMap: Map<String, String>, isUserAction: Boolean = false)
}
