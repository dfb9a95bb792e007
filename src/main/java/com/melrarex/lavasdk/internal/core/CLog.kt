/*
 * Logcat wrapper with one process-wide threshold. Each call logs only when the current level
 * compares at or above the message's level.
 */
package com.melrarex.lavasdk.internal.core

import android.util.Log
import com.melrarex.lavasdk.LavaLogLevel

/**
 * The SDK's logcat logger; messages above the level set at init are dropped.
 */
internal object CLog {
    private const val TAG = "LavaSDK"
    /**
     * Stays WARN until setLogLevel runs. The checks below rely on LavaLogLevel's ordering, where
     * more verbose levels compare greater.
     */
    private var logLevel: LavaLogLevel = LavaLogLevel.WARN

    fun setLogLevel(level: LavaLogLevel) {
        logLevel = level
    }

    fun e(msg: String, e: Throwable? = null) {
        if (logLevel >= LavaLogLevel.ERROR) Log.e(TAG, msg, e)
    }

    fun w(msg: String, e: Throwable? = null) {
        if (logLevel >= LavaLogLevel.WARN) Log.w(TAG, msg, e)
    }

    fun i(msg: String) {
        if (logLevel >= LavaLogLevel.INFO) Log.i(TAG, msg)
    }

    fun d(msg: String, e: Throwable? = null) {
        if (logLevel >= LavaLogLevel.DEBUG) Log.d(TAG, msg, e)
    }
}
