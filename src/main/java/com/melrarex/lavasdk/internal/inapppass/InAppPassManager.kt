package com.melrarex.lavasdk.internal.inapppass

import android.content.Context
import android.content.Intent
import com.melrarex.lavasdk.ResultListener
import com.melrarex.lavasdk.internal.ApiV2
import com.melrarex.lavasdk.internal.AuthManager

/**
 * Opens the in-app pass screen (InAppPassActivity), either on request or for a pass deep link.
 */
internal class InAppPassManager private constructor() {

    /** The pass page of the signed-in user on the Lava backend. */
    val passURL: String
        get() = "${ApiV2.getBaseUrl()}api/v1/inapppass/${AuthManager.getUser()?.userId ?: ""}"

    fun showInAppPass(ctx: Context, token: String?, listener: ResultListener?) {
        ctx.startActivity(
            Intent(ctx, InAppPassActivity::class.java)
                .putExtra(TOKEN_KEY, token)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        listener?.onResult(true, "")
    }

    /** Opens the pass with the link's data; the link counts as handled. */
    fun handlePassLink(ctx: Context, data: String): Boolean {
        ctx.startActivity(
            Intent(ctx, InAppPassActivity::class.java)
                .putExtra(DATA_KEY, data)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        return true
    }

    companion object {
        private const val DATA_KEY = "DATA_KEY"
        private const val TOKEN_KEY = "TOKEN_KEY"
        private var userAgent: String? = null

        @get:JvmName("instanceValue")
        val instance: InAppPassManager by lazy { InAppPassManager() }

        fun getInstance(): InAppPassManager = instance

        fun setCustomUserAgent(customUserAgent: String?) {
            userAgent = customUserAgent
        }

        fun getCustomUserAgent(): String? = userAgent
    }
}
