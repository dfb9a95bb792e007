/*
 * Holds the settings the app passes to initRoverIntegration and the Notifications handle made from
 * the started Rover instance; the other methods forward to that handle.
 */
package com.belravel.android.integrations.rover

import android.app.Application
import android.content.Context
import android.content.Intent
import io.rover.core.R
import io.rover.sdk.core.Rover
import io.rover.sdk.notifications.Notifications
import io.rover.sdk.notifications.domain.Notification

/**
 * The app's link to the Rover SDK: starts Rover with the app's settings and passes on the push
 * token, push tags, location access and inbox read state.
 */
object RoverIntegration {

    /**
     * These values can be set only inside this object, through initRoverIntegration.
     */
    var acceptedUrlSchemes: List<String> = emptyList()
        private set
    var acceptedAssociatedDomains: List<String> = emptyList()
        private set
    var pushNotificationSmallIconResId: Int = 0
        private set
    var notificationAccentColor: Int = 0
        private set
    /** The screen that shows the Rover inbox (the app's message centre). */
    var messageCenterIntent: Intent? = null
        private set

    /**
     * Null until initRoverIntegration runs, so push tags, tokens, location access and read marks
     * sent before then are dropped without error.
     */
    private var notifications: Notifications? = null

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
        this.acceptedUrlSchemes = acceptedUrlSchemes
        this.acceptedAssociatedDomains = acceptedAssociatedDomains
        this.pushNotificationSmallIconResId = pushNotificationSmallIconResId
        this.messageCenterIntent = messageCenterIntent
        this.notificationAccentColor = notificationAccentColor
        // The cast needs the application context to be an Application; the base URL comes from the
        // Rover core library's string resource.
        val rover = Rover.initialize(
            context.applicationContext as Application, roverSdkToken, context.getString(R.string.rover_base_url)
        )
        notifications = Notifications.of(rover)
        // Runs last, after notifications exists, and hands the app a callback so each token it
        // gets is forwarded through setPushToken.
        firebaseMessagingTokenInitListener { token -> setPushToken(token) }
    }

    fun setPushTags(tags: Set<String>) {
        notifications?.setTags(tags)
    }

    fun setPushToken(token: String) {
        notifications?.setPushToken(token)
    }

    fun setLocationPermissionGranted() {
        notifications?.setLocationAuthorized()
    }

    fun markReadRoverMessage(notification: Notification) {
        notifications?.markRead(notification)
    }
}
