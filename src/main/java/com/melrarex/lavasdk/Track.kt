/*
 * Mutable record of one tracking event whose fields all start null, except trackerType, which
 * starts as "event". Each set method writes one field on this same instance and returns it, so
 * calls can be chained on one object instead of producing copies.
 */
package com.melrarex.lavasdk

/**
 * Equality, hashCode and copy use all seven properties, and they are vars, so the result of
 * comparing two Tracks changes as they are edited.
 */
data class Track(
    var action: String? = null,
    var category: String? = null,
    var metadata: Map<String, String>? = null,
    var path:String? = null,
    var tags: List<String>? = null,
    var trackerType: String? = TRACKER_TYPE_EVENT,
    var userParams: Map<String, String>? = null) {
    
    companion object {
        const val TRACKER_TYPE_EVENT       = "event"
        const val ACTION_VIEW_SCREEN = "ViewScreen"
    }

    // Chainable setters, alongside the plain property setters
    fun setAction(action: String): Track { this.action = action; return this }
    fun setCategory(category: String): Track { this.category = category; return this }
    fun setMetadata(metadata: Map<String, String>): Track { this.metadata = metadata; return this }
    fun setPath(path: String): Track { this.path = path; return this }
    fun setTags(tags: List<String>): Track { this.tags = tags; return this }
    /**
     * Replaces the default "event" type, for instance when a screen view is recorded with a
     * different tracker type.
     */
    fun setTrackerType(trackerType: String): Track { this.trackerType = trackerType; return this }
    fun setUserParams(userParams: Map<String, String>): Track { this.userParams = userParams; return this }
}
