/*
 * Receives broadcasts and only writes a debug log line inside execWithCatch; neither the context
 * nor the intent is read.
 */
package com.melrarex.lavasdk.internal.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.internal.Wrapper

internal class SDKBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Wrapper.execWithCatch(setOf(LavaPIConsentFlag.StrictlyNecessary), false,{ devCtx->
            devCtx.d("SDKBroadcastReceiver received broadcast from server")
        })
    }
}
