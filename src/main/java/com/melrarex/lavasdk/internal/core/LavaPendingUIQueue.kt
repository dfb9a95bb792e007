package com.melrarex.lavasdk.internal.core

import com.melrarex.lavasdk.LavaInitListener
import com.melrarex.lavasdk.internal.AuthManager

/**
 * Defers UI tasks until the host UI is ready, init has completed and a user id exists.
 */
internal object LavaPendingUIQueue {
    const val RETRY_AFTER = 5000L
    var hostAppUIReady = false
    var sdkInitialized = false
    var initListener: LavaInitListener? = null
    var pendingTasks: MutableList<() -> Unit> = mutableListOf()

    private fun executePendingTasks() {
        if (pendingTasks.isEmpty())
            return

        // If not ready, a new thread sleeps RETRY_AFTER (5000 ms) and retries, repeating until
        // ready; tasks then run on that background thread.
        if (sdkReady) {
            CLog.i("LAVA State: executing pending tasks")
            pendingTasks.forEach { pendingTask ->
                pendingTask()
            }

            pendingTasks.clear()
        } else {
            Thread {
                CLog.i("LAVA State: sleep and retry pending tasks")
                Thread.sleep(RETRY_AFTER)
                executePendingTasks()
            }.start()
        }
    }

    fun addPendingTasks(task: () -> Unit) {
        pendingTasks.add(task)
    }

    fun finishAppInitialization() {
        CLog.i("LAVA State: app initialized")
        hostAppUIReady = true
        // Only this call triggers execution; initCompleted and login do not flush the queue
        // themselves.
        executePendingTasks()
    }

    /**
     * All three conditions must hold; a null user id keeps tasks waiting.
     */
    internal val sdkReady: Boolean
        get() = hostAppUIReady && sdkInitialized && (AuthManager.getUser()?.userId != null)

    fun initCompleted() {
        sdkInitialized = true
        initListener?.onCompleted()
    }
}
