/*
 * Fetches dynamic-notification metadata through ApiV2 and relays the result to a listener.
 * requestMetadataWithIntent stores an Intent first. The listener built by getMetadataListener then
 * opens that Intent once the response arrives, whether or not the fetch succeeded. retryCount
 * counts failures and is pushed past the retry limit on success. One shared instance holds all of
 * this state.
 */
package com.melrarex.lavasdk.internal.notification

import android.content.Context
import android.content.Intent
import com.melrarex.lavasdk.internal.ApiModels
import com.melrarex.lavasdk.internal.ApiV2
import com.melrarex.lavasdk.internal.NotificationMetadataListener
import com.melrarex.lavasdk.internal.core.ExecutionContext

internal class NotificationMetadataManager private constructor() {
    private var pendingNotificationIntent: Intent? = null
    private var retryCount = 0

    companion object {
        /**
         * All callers share this instance, and with it pendingNotificationIntent and retryCount.
         */
        val instance = NotificationMetadataManager()

        /**
         * Compares fully qualified class names, so only the two notification activity classes
         * match.
         */
        fun isNotificationActivity(classname: String?): Boolean {
            return when (classname) {
                null -> false
                DynamicNotificationActivity::class.java.name -> true
                FullScreenActivity::class.java.name -> true
                else -> false
            }
        }
    }

    private fun getMetadataListener(ctx: Context) = object : NotificationMetadataListener {
        override fun onMetadata(
            success: Boolean,
            data: ApiModels.DynamicNotificationRaw?,
            logCtx: ExecutionContext
        ) {
            if (!success) {
                ++retryCount
            } else {
                // Dont retry once it succeeds
                retryCount = 99
            }
            // Opens whichever Intent was stored last, on success or failure; it is not cleared
            // afterwards.
            pendingNotificationIntent?.let {
                NotificationInAppManager.openNotification(ctx, it, logCtx)
            }
        }
    }

    @Suppress("unused")
    private fun retryFetchMetadataInternal(ctx: Context, intent: Intent?, id: String, logCtx: ExecutionContext) {
        // Starting from 0, calls made at counts 0, 1, 2 and 3 each request; four failures raise
        // the count to 4, and the next call resets it to 0.
        if (retryCount <= 3) {
            requestMetadataWithIntent(intent, id, getMetadataListener(ctx), logCtx)
        } else {
            retryCount = 0
        }
    }

    fun requestMetadata(id: String, listener: NotificationMetadataListener?, logCtx: ExecutionContext) {
        ApiV2.getNotificationMetadata(id, object : NotificationMetadataListener {
            override fun onMetadata(success: Boolean, data: ApiModels.DynamicNotificationRaw?, logCtx: ExecutionContext) {
                // Without a listener, the response is dropped.
                if (listener == null) return
                listener.onMetadata(success, data, logCtx)
            }
        },logCtx)
    }

    fun requestMetadataWithIntent(
        intent: Intent?,
        id: String,
        listener: NotificationMetadataListener,
        logCtx: ExecutionContext
    ) {
        // The Intent is stored before the request so the callback can find it; this overwrites any
        // earlier pending Intent.
        pendingNotificationIntent = intent
        requestMetadata(id, listener, logCtx)
    }
}
