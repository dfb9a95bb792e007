package com.melrarex.lavasdk.internal.inbox

import com.melrarex.lavasdk.InboxMessage

/**
 * Listener interface for manage inbox processing and failure
 */
internal interface LoadInboxListener {
    /**
     * Inbox processing is started
     */
    fun onLoadingStart()

    /**
     * Inbox refresh is started
     */
    fun onRefreshingStart()

    /**
     * Inbox loading is completed successfully
     */
    fun onLoadingSuccess(messages: List<InboxMessage>)

    /**
     * Inbox loading is failed with [errorMessage]
     */
    fun onLoadingFail(errorMessage: String)

    /**
     * Inbox message at [index] will be replaced from [messages]
     */
    fun reloadMessageAt(index: Int, messages: MutableList<InboxMessage>)
}
