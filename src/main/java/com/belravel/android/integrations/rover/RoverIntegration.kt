package com.belravel.android.integrations.rover

import android.content.Context
import android.content.Intent
import android.util.Log
import io.rover.sdk.notifications.domain.Notification

/**
 * Joins the app to the Rover engagement SDK: the application hands it its settings (SDK token, the link
 * schemes and domains Rover may open, push icon and accent colour, the message centre intent) and the push
 * state (token, tags, location permission); the message centre marks Rover inbox messages read through it.
 */
object RoverIntegration {

    private const val TAG = "RoverIntegration"

    var roverSdkToken: String? = null
        private set
    var acceptedUrlSchemes: List<String> = emptyList()
        private set
    var acceptedAssociatedDomains: List<String> = emptyList()
        private set
    var pushNotificationSmallIconResId: Int = 0
        private set
    var notificationAccentColor: Int = 0
        private set
    var messageCenterIntent: Intent? = null
        private set
    var pushToken: String? = null
        private set
    var pushTags: Set<String> = emptySet()
        private set
    var locationPermissionGranted: Boolean = false
        private set

    fun initRoverIntegration(
        context: Context,
        roverSdkToken: String,
        acceptedUrlSchemes: List<String>,
        acceptedAssociatedDomains: List<String>,
        pushNotificationSmallIconResId: Int,
        messageCenterIntent: Intent,
        notificationAccentColor: Int,
        firebaseMessagingTokenInitListener: ((String) -> Unit) -> Unit,
    ) {
        this.roverSdkToken = roverSdkToken
        this.acceptedUrlSchemes = acceptedUrlSchemes
        this.acceptedAssociatedDomains = acceptedAssociatedDomains
        this.pushNotificationSmallIconResId = pushNotificationSmallIconResId
        this.messageCenterIntent = messageCenterIntent
        this.notificationAccentColor = notificationAccentColor
        // The push token is asked for once; it arrives later (or never, when the lookup fails).
        try {
            firebaseMessagingTokenInitListener { token -> setPushToken(token) }
        } catch (e: IllegalStateException) {
            Log.w(TAG, "no push token: " + e.message)
        }
    }

    fun setPushTags(tags: Set<String>) {
        pushTags = HashSet(tags)
    }

    fun setLocationPermissionGranted() {
        locationPermissionGranted = true
    }

    fun setPushToken(token: String) {
        pushToken = token
    }

    fun markReadRoverMessage(notification: Notification) {
        notification.markRead()
    }
}
