package com.dranotix.discoveryapi.utils

/**
 * Single-use event.
 * Single Live Event to be used with observers as Wrapper to wrap the data inside the value
 */
class SingleLiveDataValue<T>(val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotConsumed(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            // Marked before returning, so the first caller gets the content and every later call
            // gets null, even when the content itself is null.
            hasBeenHandled = true
            content
        }
    }
}
