/*
 * Callback that receives the result of a raw user profile fetch, with its message and execution
 * context.
 */
package com.melrarex.lavasdk.internal

import com.melrarex.lavasdk.internal.core.ExecutionContext

internal interface ProfileRawListener {
    fun onProfile(success: Boolean, message: String, profile: ApiModels.UserProfileRaw?, logCtx: ExecutionContext)
}
