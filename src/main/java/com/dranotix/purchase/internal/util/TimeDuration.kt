package com.dranotix.purchase.internal.util

import android.os.SystemClock

/** Measures how long a page took, from [setStartTime] to [setEndTime], in milliseconds. */
internal class TimeDuration {
    private var startTime: Long? = null
    private var endTime: Long? = null

    fun setStartTime() {
        startTime = SystemClock.elapsedRealtime()
    }

    fun setEndTime() {
        endTime = SystemClock.elapsedRealtime()
    }

    fun clear() {
        startTime = null
        endTime = null
    }
}
