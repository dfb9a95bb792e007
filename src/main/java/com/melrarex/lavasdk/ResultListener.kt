package com.melrarex.lavasdk

/**
 * Shared completion callback for asynchronous calls. When success is true, message carries no
 * failure reason.
 */
interface ResultListener {
    /**
     * Provide a listener to be notified when an api call has completed.  Contains a flag
     * to indicate success or failure and, if failure, why it failed.
     */
    fun onResult(success: Boolean, message: String)
}
