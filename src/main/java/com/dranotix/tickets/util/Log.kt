/*
 * Thin wrapper over android.util.Log that accepts a null message and logs empty text instead.
 * @JvmStatic lets Java call Log.d directly.
 */
package com.dranotix.tickets.util

/**
 * The SDK's log: writes through android.util.Log under the caller's tag.
 */
object Log {
    @JvmStatic
    fun d(tag: String?, message: String?) {
        android.util.Log.d(tag, message.orEmpty())
    }

    @JvmStatic
    fun i(tag: String?, message: String?) {
        android.util.Log.i(tag, message.orEmpty())
    }

    @JvmStatic
    fun e(tag: String?, message: String?) {
        android.util.Log.e(tag, message.orEmpty())
    }

    /**
     * The throwable is passed on, so its stack trace appears in the log.
     */
    @JvmStatic
    fun e(tag: String?, message: String?, throwable: Throwable?) {
        android.util.Log.e(tag, message.orEmpty(), throwable)
    }
}
