/*
 * Callback that receives a list of raw dynamic notifications, a success flag and the execution
 * context.
 */
package com.melrarex.lavasdk.internal

import com.melrarex.lavasdk.internal.core.ExecutionContext

internal interface NotificationMetadataListListener {
    fun onMetadata(success: Boolean, list: List<ApiModels.DynamicNotificationRaw>, logCtx: ExecutionContext)
}
