/*
 * Receives a messages fetch result: success flag, text, a nullable list and the context to
 * complete.
 */
package com.melrarex.lavasdk.internal

import com.melrarex.lavasdk.internal.core.ExecutionContext

internal interface MessageResponseListener {
    fun onMessageResponse(
        success: Boolean,
        message: String,
        messages: List<ApiModels.Message>?,
        logCtx: ExecutionContext,
    )
}
