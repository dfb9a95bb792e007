package com.melrarex.lavasdk.internal.inbox

import android.util.Log
import com.melrarex.lavasdk.InboxListener
import com.melrarex.lavasdk.InboxMessage
import com.melrarex.lavasdk.ResultListener
import com.melrarex.lavasdk.internal.InboxManager

/**
 * View Model pattern used to encapsulate all calculation and logic
 * for retrieve, show and manage the Inbox content by the SDK user
 *
 */
internal class InboxViewModel(private val listener : LoadInboxListener) : InboxListener {
    /**
     * Local copy of the inbox that positions index into; it is replaced wholesale on each
     * successful fetch.
     */
    private var messages = mutableListOf<InboxMessage>()

    /**
     * Optimistic update: the UI shows the new state before the server answers, and is rolled back
     * only on failure.
     */
    private fun markMessageAt(position: Int, read: Boolean) {
        // Position must be valid for the current list, otherwise this throws
        // IndexOutOfBoundsException.
        val messageIdList = listOf(messages[position].messageId)
        messages[position] = messages[position].copy(read = read)
        listener.reloadMessageAt(position, messages)

        InboxManager.changeMessagesState(messageIdList, read, object: ResultListener {
            override fun onResult(success: Boolean, message: String) {
                if (! success) {
                    Log.e("InboxViewModel", "Mark Message Read failed: $message")
                    // The rollback reuses the position captured at call time; a delete or refetch
                    // before the callback can shift what sits there.
                    messages[position] = messages[position].copy(read = !read)
                    listener.reloadMessageAt(position, messages)
                }
            }
        })
    }

    /**
     * Delete the message at [position]
     */
    fun deleteMessageAt(position: Int) {
        // The id and message are captured before removal so the message can be reinserted if the
        // server call fails.
        val messageIdList = listOf(messages[position].messageId)
        val targetMessage = messages[position]
        messages.removeAt(position)
        // The listener is told about the removed index, with the already shortened list.
        listener.reloadMessageAt(position, messages)

        InboxManager.deleteMessages(messageIdList, object: ResultListener {
            override fun onResult(success: Boolean, message: String) {
                if (! success) {
                    Log.e("InboxViewModel", "Delete Message failed: $message")
                    // Reinserts at the original index; if the list shrank meanwhile below that
                    // index, add throws.
                    messages.add(position, targetMessage)
                    listener.reloadMessageAt(position, messages)
                }
            }
        })
    }

    /**
     * Get messages from the remote platform
     */
    fun fetchRemoteMessages(refresh: Boolean = false) {
        // Refresh and first load report different start events, so the view can show a
        // pull-to-refresh spinner or a full loading state.
        if (refresh) {
            listener.onRefreshingStart()
        } else {
            listener.onLoadingStart()
        }

        // Results come back through onInboxMessage, since this object is the InboxListener.
        InboxManager.getMessages(this)
    }

    /**
     * Post the message at [position] as read
     */
    fun markMessageReadAt(position: Int) {
        markMessageAt(position, true)
    }

    /**
     * Post the message at [position] as unread
     */
    fun markMessageUnreadAt(position: Int) {
        markMessageAt(position, false)
    }

    /**
     * Implementation of the [onInboxMessage] method in the [InboxListener]
     */
    override fun onInboxMessage(success: Boolean, message: String, messages: List<InboxMessage>) {
        // On failure the cached list is kept as it was.
        if (! success) {
            listener.onLoadingFail(message)
        } else {
            // Copies into the owned list instead of keeping the passed reference, so later local
            // edits do not touch the caller's list.
            this.messages.clear()
            this.messages.addAll(messages)
            listener.onLoadingSuccess(messages)
        }
    }

}
