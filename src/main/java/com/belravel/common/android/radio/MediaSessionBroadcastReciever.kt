package com.belravel.common.android.radio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.belravel.common.android.media.MediaSessionHelper
import com.belravel.common.android.media.MediaSessionHelper.Companion.Action

/** Receivers of the media notification's state changes. */
object MediaSessionBroadcastReciever {

    /** Registers (on context) and returns a receiver that hands each state change to listener. */
    fun makeStateChangeSessionListener(context: Context, listener: (Action) -> Unit): BroadcastReceiver {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                val name = intent.getStringExtra(MediaSessionHelper.EXTRA_ACTION) ?: return
                listener(Action.valueOf(name))
            }
        }
        ContextCompat.registerReceiver(context, receiver, IntentFilter(MediaSessionHelper.ACTION_STATE_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED)
        return receiver
    }
}
