/*
 * Holds one inbox entry and converts it into a notification-style string map.
 */
package com.melrarex.lavasdk

import java.time.Instant

data class InboxMessage(
    val title: String,
    val messageId: String,
    val createdAt: Instant,
    val expiresAt: Instant,
    val read: Boolean,
    val payload: String
) {
    /**
     * Only payload is carried over, and both flag entries hold the literal string "true".
     */
    fun toNotificationData(): Map<String, String> {
        return mapOf(
            "message" to payload,
            "lava_notification" to "true",
            "lava_inbox_message" to "true"
        )
    }
}
