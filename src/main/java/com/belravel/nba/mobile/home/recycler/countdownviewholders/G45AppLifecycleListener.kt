package com.belravel.nba.mobile.home.recycler.countdownviewholders

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Follows the whole app's foreground state for the timed-entry alarm: in the foreground the alarm
 * vibrates, in the background it posts a notification.
 */
class G45AppLifecycleListener : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        G45NotifyAlarmManager.appForegroundStatus = true
    }

    override fun onStop(owner: LifecycleOwner) {
        G45NotifyAlarmManager.appForegroundStatus = false
    }
}
