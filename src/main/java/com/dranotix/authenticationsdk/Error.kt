package com.dranotix.authenticationsdk

/**
 * An SDK call's failure: the HTTP status when one came back, and a message.
 */
data class Error(val code: Int? = null, val message: String? = null)
