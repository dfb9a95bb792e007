package com.melrarex.lavasdk.internal.notification

/**
 * How a dynamic notification is shown: as a poll (it has a button), as media, or not at all.
 */
internal enum class NotificationType {
    NONE,
    MEDIA,
    POLL
}
