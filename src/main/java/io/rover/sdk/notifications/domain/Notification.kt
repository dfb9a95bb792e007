package io.rover.sdk.notifications.domain

import java.util.Date

/** A Rover notification as kept in the device's inbox. */
data class Notification(
    val id: String,
    val title: String?,
    val body: String,
    val deliveredAt: Date,
    val isRead: Boolean
)
