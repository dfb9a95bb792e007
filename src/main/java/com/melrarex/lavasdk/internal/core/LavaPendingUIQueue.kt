package com.melrarex.lavasdk.internal.core

import android.os.Handler
import android.os.Looper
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
        if (synchronized(this) { pendingTasks.isEmpty() })
            return

        // If not ready, a retry is posted to the main thread after RETRY_AFTER (5000 ms), repeating
        // until ready; tasks then run on the main thread.
        if (sdkReady) {
            CLog.i("LAVA State: executing pending tasks")
            val tasks = synchronized(this) { pendingTasks.toList().also { pendingTasks.clear() } }
            tasks.forEach { pendingTask ->
                pendingTask()
            }
        } else {
            CLog.i("LAVA State: sleep and retry pending tasks")
            Handler(Looper.getMainLooper()).postDelayed({
                executePendingTasks()
            }, RETRY_AFTER)
        }
    }

    fun addPendingTasks(task: () -> Unit) {
        val wasEmpty = synchronized(this) { pendingTasks.isEmpty().also { pendingTasks.add(task) } }
        if (hostAppUIReady && wasEmpty)
            Handler(Looper.getMainLooper()).post { executePendingTasks() }
    }

    fun finishAppInitialization() {
        CLog.i("LAVA State: app initialized")
        hostAppUIReady = true
        // This call, or adding a task once the UI is ready, triggers execution; initCompleted and
        // login do not flush the queue themselves.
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
