package com.dranotix.purchase.internal.util

/**
 * Live data payload that is handed out once: [getContentIfNotHandled] returns the content on the
 * first call and null afterwards, so an observer attached again does not act on it twice.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content
}
