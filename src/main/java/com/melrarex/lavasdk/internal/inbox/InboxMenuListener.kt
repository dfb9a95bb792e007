package com.melrarex.lavasdk.internal.inbox

/**
 * Interface used as listener to single messages context menu
 */
internal interface InboxMenuListener {
    /**
     * Post the message at [position] as read
     */
    fun markMessageReadAt(position: Int)

    /**
     * Post the message at [position] as unread
     */
    fun markMessageUnreadAt(position: Int)

    /**
     * Delete the message at [position]
     */
    fun deleteMessageAt(position: Int)
}
