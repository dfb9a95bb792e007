/*
 * Public callback that reports only whether a token refresh succeeded.
 */
package com.melrarex.lavasdk.internal

interface RefreshTokenListener {
    fun onFinishRefresh(success: Boolean)
}
