/*
 * Drops any call that arrives within the delay after the last accepted call, and runs each
 * accepted call right away.
 */
package com.melrarex.lavasdk.internal.core

class Debouncer {
    private var lastExecute = 0L

    fun debounce(delay: Long = 500, function: () -> Unit) {
        val now = System.currentTimeMillis()

        if (now - lastExecute < delay)
            return

        lastExecute = now
        function()
    }
}
