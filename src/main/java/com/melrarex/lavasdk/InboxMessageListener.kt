/*
 * Callback that receives a single InboxMessage to view.
 */
package com.melrarex.lavasdk

interface InboxMessageListener {
    fun onViewMessage(message: InboxMessage)
}
