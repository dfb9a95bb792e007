package com.melrarex.lavasdk

/**
 * Both getProfile and updateProfile report through this listener. A profile is passed even when
 * success is false, so check success before trusting it.
 */
interface ProfileListener {
    /**
     * Provide a listener to be notified when an api call has completed.  Contains a flag
     * to indicate success or failure and, if failure, what happened.
     */
    fun onProfile(success: Boolean, message: String, profile: UserProfile?)
}
