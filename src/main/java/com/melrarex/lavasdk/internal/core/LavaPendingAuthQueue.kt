/*
 * Holds tasks back while a login is in progress and runs them directly at any other time.
 * markLoginStart starts buffering. markLoginEnd stops buffering, then either runs the queued tasks
 * in insertion order on the calling thread after a successful login or discards them after a
 * failed one.
 */
package com.melrarex.lavasdk.internal.core

internal object LavaPendingAuthQueue {
    private var pendingLogin = false
    var pendingTasks: MutableList<() -> Unit> = mutableListOf()

    private fun executePendingTasks() {
        if (pendingTasks.isEmpty())
            return
        pendingTasks.forEach { pendingTask ->
            pendingTask()
        }

        pendingTasks.clear()
    }

    fun executeWithAuthCheck(task: (() -> Unit)) {
        if (pendingLogin) {
            pendingTasks.add(task)
        } else
            task()
    }

    fun markLoginStart() {
        pendingLogin = true
    }

    fun markLoginEnd(success: Boolean) {
        pendingLogin = false
        if (success)
            executePendingTasks()
        else
            pendingTasks.clear()
    }
}
