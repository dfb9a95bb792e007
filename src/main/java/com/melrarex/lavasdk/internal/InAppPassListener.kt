/*
 * Callback that receives an in-app pass fetch result, its HTML and log context.
 */
package com.melrarex.lavasdk.internal

import com.melrarex.lavasdk.internal.core.ExecutionContext

internal interface InAppPassListener {

    fun onInAppPassFetched(success: Boolean, message: String, html: String, logCtx: ExecutionContext)
}
