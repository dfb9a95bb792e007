/*
 * Callback for a consent result: an error or null, and a logout flag that defaults to false.
 */
package com.melrarex.lavasdk

interface ConsentListener {
    fun onResult(error: Throwable?, shouldLogout: Boolean = false)
}
