/*
 * Reports whether a micro app fetch succeeded, with its message and context.
 */
package com.melrarex.lavasdk.internal

import com.melrarex.lavasdk.internal.core.ExecutionContext

internal interface MicroAppListener {
    fun onMicroAppFetched(success: Boolean, message: String, logCtx: ExecutionContext)
}
