package com.alletec.livenotifications

import android.content.Context

/** Entry point of live notifications: the app's helper and the refresh of the live activity notification. */
object LiveActivitiesManager {
    const val NOTIFICATION_ID = 4106

    /** What the app supplies: push state, the push device id, team colors and push tags. */
    interface LiveActivitiesHelper {
        val pushNotificationsEnabled: Boolean?
        val REGISTRATION_DEVICE_ID: String?
        fun getPrimaryColorForTricode(tricode: String): Int
        fun setNotificationTags(tags: Set<String>)
    }

    @JvmStatic
    var helper: LiveActivitiesHelper? = null

    fun setNotificationTags(tags: Set<String>) {
        helper?.setNotificationTags(tags)
    }

    /** Fetches the live activities and starts their notification; does nothing until the app has set its helper. */
    fun refresh(context: Context) {
        if (helper != null) {
            LiveActivitiesService.updateLiveActivities(context.applicationContext)
        }
    }
}
