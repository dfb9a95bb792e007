/*
 * Callback that receives a single raw dynamic notification, which may be null, a success flag and
 * the context.
 */
package com.melrarex.lavasdk.internal

import com.melrarex.lavasdk.internal.core.ExecutionContext

internal interface NotificationMetadataListener {
    fun onMetadata(success: Boolean, data: ApiModels.DynamicNotificationRaw?, logCtx: ExecutionContext)
}
