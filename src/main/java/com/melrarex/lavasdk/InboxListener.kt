/*
 * Reports an inbox result as a success flag, status text and the messages.
 */
package com.melrarex.lavasdk

interface InboxListener {
    fun onInboxMessage(success: Boolean, message: String, messages: List<InboxMessage>)
}
