/*
 * Wraps each inbox operation in an execution context that requires strictly necessary and
 * functional consent, then passes the work to ApiV2 or the in-app notification manager. The async
 * calls share one order: check consent, record the inputs on the context, call the API with that
 * context, then in the callback set any error, complete the context and only then notify the
 * caller. Messages fetched from the API are filtered and converted to InboxMessage values here.
 * Showing the inbox stores the style and listener on the singleton before it starts InboxActivity.
 */
package com.melrarex.lavasdk.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.melrarex.lavasdk.InboxListener
import com.melrarex.lavasdk.InboxMessage
import com.melrarex.lavasdk.InboxMessageListener
import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.ResultListener
import com.melrarex.lavasdk.internal.core.ExecutionContext
import com.melrarex.lavasdk.internal.core.ExecutionMode
import com.melrarex.lavasdk.internal.inbox.InboxActivity
import com.melrarex.lavasdk.internal.inbox.InboxStyle
import com.melrarex.lavasdk.internal.notification.NotificationInAppManager
import java.time.Instant

object InboxManager {
    private const val TITLE = "title"
    /**
     * Replaced on every showInboxMessages call, with null too when no style is given, so a later
     * call overwrites an earlier one.
     */
    var inboxStyle: InboxStyle? = null
    /**
     * Set together with inboxStyle by showInboxMessages and overwritten in the same way.
     */
    var inboxMessageListener: InboxMessageListener? = null
    private val inboxActivity: InboxActivity by lazy { InboxActivity() }

    /**
     * Returns null for messages that must not be shown: a null or empty id or payload, or an
     * expiry that is missing or earlier than now.
     */
    private fun fromMessage(m: ApiModels.Message, now: Instant): InboxMessage? {
        // A null expiry counts as expired through the true fallback. An expiry one second before
        // now makes isBefore true and drops the message, while one equal to now is kept.
        val expired = m.expires_at?.isBefore(now) ?: true
        if (m.message_id.isNullOrEmpty() || m.payload.isNullOrEmpty() || expired) {
            return null
        }

        // The title comes from the payload JSON, and a missing created_at falls back to the same
        // now that was used for the expiry check.
        return InboxMessage(
            getTitle(m.payload),
            m.message_id,
            m.created_at ?: now,
            m.expires_at ?: now,
            m.read,
            m.payload
        )
    }

    /**
     * Parses the payload as a JSON string map and returns its title entry, or an empty string when
     * parsing gives null or the key is absent.
     */
    private fun getTitle(msg: String): String {
        val hashmap = JsonUtils.fromJsonSliceStringMap(msg)
        return hashmap?.get(TITLE) ?: ""
    }

    /**
     * Marks the given ids read or unread on the server and passes the API outcome to the optional
     * listener.
     */
    fun changeMessagesState(messageIds: List<String>, read: Boolean, listener: ResultListener?)
    {
        Wrapper.execWithCatch(
            requiredConsentFlags = setOf(
                LavaPIConsentFlag.StrictlyNecessary,
                LavaPIConsentFlag.Functional,
            ),
            true,
            code = {
                if (!it.hasRequiredConsentFlags()) {
                    // Without consent the context ends with the consent error and the listener
                    // gets false, and no request is sent.
                    it.setError(it.consentErrorMessage())
                    it.complete()
                    listener?.onResult(false, it.consentErrorMessage())
                    return@execWithCatch
                }

                it.addValue("messageIds", messageIds)
                it.addValue("read", read)

                ApiV2.postMessagesRead(ApiModels.MessageReadUpdate(messageIds, read), object : ResultListener {
                    override fun onResult(success: Boolean, message: String)
                    {
                        if(!success){
                            it.setError(message)
                        }
                        // Completing the context before calling the listener means logging is
                        // finished even if the listener throws.
                        it.complete()
                        listener?.onResult(success, message)
                    }
                }, it)
            },
            executionMode = ExecutionMode.ASYNC,
        )
    }

    /**
     * Deletes the given ids in one batch request, with the same consent check, logging and
     * callback order as changeMessagesState.
     */
    fun deleteMessages(messageIds: List<String>, listener: ResultListener?)
    {
        Wrapper.execWithCatch(
            requiredConsentFlags = setOf(
                LavaPIConsentFlag.StrictlyNecessary,
                LavaPIConsentFlag.Functional,
            ),
            true,
            code = {
                if (!it.hasRequiredConsentFlags()) {
                    it.setError(it.consentErrorMessage())
                    it.complete()
                    listener?.onResult(false, it.consentErrorMessage())
                    return@execWithCatch
                }
                it.addValue("messageIds", messageIds)

                ApiV2.batchDeleteMessages(ApiModels.MessageIds(messageIds), object : ResultListener {
                    override fun onResult(success: Boolean, message: String)
                    {
                        if(!success) {
                            it.setError(message)
                        }
                        it.complete()
                        listener?.onResult(success, message)
                    }
                }, it)
            },
            executionMode = ExecutionMode.ASYNC,
        )
    }

    /**
     * Each path through this code answers the listener once: converted messages on success,
     * otherwise false with an empty list.
     */
    fun getMessages(listener: InboxListener) {
        Wrapper.exec(
            requiredConsentFlags = setOf(
                LavaPIConsentFlag.StrictlyNecessary,
                LavaPIConsentFlag.Functional,
            ),
            true,
            code = {
                if (!it.hasRequiredConsentFlags()) {
                    it.setError(it.consentErrorMessage())
                    it.complete()
                    listener.onInboxMessage(false, it.consentErrorMessage(), emptyList())
                    return@exec
                }

                ApiV2.getMessages( object: MessageResponseListener {
                    override fun onMessageResponse(
                        success: Boolean,
                        message: String,
                        messages: List<ApiModels.Message>?,
                        logCtx: ExecutionContext
                    ) {
                        if (success) {
                            messages?.let { msgList ->
                                logCtx.addValue("messages", msgList)
                                // One timestamp for the whole batch, so every message is judged
                                // against the same instant.
                                val now = Instant.now()
                                // Drops whatever fromMessage rejects. For example, three messages,
                                // one expired and one with an empty payload, give a one-element
                                // list.
                                val inboxMessages = msgList.mapNotNull { fromMessage(it, now) }
                                listener.onInboxMessage(true, "success", inboxMessages)
                            } ?: run {
                                // A successful response with a null list completes the context
                                // with an error and gives the listener an empty list.
                                logCtx.setError("No messages")
                                listener.onInboxMessage(false, "No messages", emptyList())
                            }
                        } else {
                            logCtx.setError(message)
                            listener.onInboxMessage(false, message, emptyList())
                        }
                        // Runs after every branch, so the context passed in by the API is
                        // completed exactly once.
                        logCtx.complete()
                    }
                }, it)
            },
            executionMode = ExecutionMode.ASYNC,
        )

    }

    /**
     * Converts the message to notification data and hands it, with the host activity class, to the
     * in-app notification manager in synchronous mode.
     */
    fun <T : Activity> showInboxMessage(context: Context, hostActivityClass: Class<T>, message: InboxMessage) {
        Wrapper.execWithCatch(
            requiredConsentFlags = setOf(
                LavaPIConsentFlag.StrictlyNecessary,
                LavaPIConsentFlag.Functional,
            ),
            false,
            code = {
                NotificationInAppManager.getInstance().handleNotification(
                    context,
                    hostActivityClass,
                    message.toNotificationData()
                )
            },
            executionMode = ExecutionMode.SYNC,
        )
    }

    /**
     * Stores the style and listener on the singleton before starting InboxActivity, so both are
     * already set when it launches. Both default to null.
     */
    fun showInboxMessages(context: Context, listener: InboxMessageListener? = null,  customStyle: InboxStyle? = null)
    {
        Wrapper.execWithCatch(
            requiredConsentFlags = setOf(
                LavaPIConsentFlag.StrictlyNecessary,
                LavaPIConsentFlag.Functional,
            ),
            false,
            code = {
                inboxStyle = customStyle
                inboxMessageListener = listener
                val intent = Intent(context, InboxActivity::class.java)
                context.startActivity(intent)
            },
            executionMode = ExecutionMode.SYNC,
        )
    }
}
