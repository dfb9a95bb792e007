package com.melrarex.lavasdk

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.melrarex.lavasdk.internal.SdkMessageListener
import com.melrarex.lavasdk.internal.Style
import com.melrarex.lavasdk.internal.inbox.InboxStyle

/**
 * Interface to Lava mobile android SDK - for SDK integration using result listeners
 */
interface LavaApi {

    /**
     * The current user.
     */
    fun getUser() : LavaUser?

    /**
     * Fetches the current user's profile.
     */
    fun getProfile(listener: ProfileListener)

    /**
     * Updates the current user's profile.
     */
    fun updateProfile(profile: UserProfile, listener: ProfileListener?)

    /**
     * Returns true if the passed Lava push notification can be handled by the Lava SDK
     */
    fun canHandlePushNotification(pushNotificationData: Map<String, String>): Boolean

    /**
     * Shows the passed inbox message.
     */
    fun <T: Activity> showInboxMessage(context: Context, hostActivityClass: Class<T>, message: InboxMessage)

    /**
     * Used to handle the data sent with a Lava push notification.
     */
    fun <T: Activity> handleNotification(ctx: Context, hostActivityClass: Class<T>, data: Map<String, String>): Boolean

    /**
     * Used to handle the data sent with a Lava push notification.
     */
    fun <T: Activity> handleNotification(ctx: Context, hostActivity: Class<T>, data: Map<String, String>, callback: ResultListener?): Boolean

    /**
     * Used to handle the data sent with a Lava push notification.
     *
     * The provided hostActivityBundle is passed along to the host activity.
     */
    fun <T: Activity> handleNotification(ctx: Context, hostActivity: Class<T>, data: Map<String, String>, callback: ResultListener?, hostActivityBundle: Bundle?): Boolean

    /**
     * Executes the actions outlined in the deep link.
     *
     * @param ctx: The context to create the Intent
     * @param deepLinkData: The deep link string
     *
     * @return true if the successfully handled, false if the data is not Lava deep link data
     */
    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "Use the new handleDeepLink()"
    )
    /**
     * This overload has no listener, so the outcome is seen only through the returned Boolean. The
     * handlePassLink overload below has the same behavior and also reports the result to a
     * ResultListener.
     */
    fun handlePassLink(ctx: Context, deepLinkData: String): Boolean

    /**
     * Executes the actions outlined in the deep link.
     *
     * @param ctx: The context to create the Intent
     * @param deepLinkData: The deep link string
     *
     * @return true if the successfully handled, false if the data is not Lava deep link data
     */
    fun handlePassLink(ctx: Context, deepLinkData: String, listener: ResultListener? = null): Boolean

    /**
     * Executes the actions outlined in the deep link.
     *
     * @param ctx: The context to create the Intent
     * @param deepLinkData: The deep link string
     *
     * @return true if the successfully handled, false if the data is not Lava deep link data
     */
    fun handleDeepLink(ctx: Context, deepLinkData: String): Boolean

    /**
     * Executes the actions outlined in the deep link.
     *
     * @param ctx: The context to create the Intent
     * @param deepLinkData: The deep link string
     *
     * @return true if the successfully handled, false if the data is not Lava deep link data
     */
    fun handleDeepLink(ctx: Context, deepLinkData: String, listener: ResultListener? = null): Boolean

    /**
     * Returns true if the data sent in by the caller can be handled.
     *
     * @param deepLinkUrl: A potential Lava deep link
     *
     * @return true if the caller can process this deep link
     */
    fun canHandleDeepLink(deepLinkUrl: String): Boolean

    /**
     * Registers a receiver for Lava deep links.
     *
     * @param deepLinkReceiver: An intent receiver class
     */
    fun registerDeepLinkReceiver(deepLinkReceiver: Class<*>?)

    /**
     * Sets the push notification token.
     *
     * @param token: The registration token returned by the push notification system
     */
    fun setNotificationToken(token: String?)

    /**
     * Sets the user's email address
     *
     * @param email: user's email address
     */
    fun setEmail(email: String?, listener: ResultListener?)

    /**
     * Associates the current user with an external id.
     *
     * @param id: an id from the external system
     * @param type: name of that external system
     */
    fun setUserId(id: String?, type: String?, listener: ResultListener?)

    /**
     * Starts the SDK.
     */
    fun start()

    /**
     * Performs any final initialization steps after all other app initialization happens.
     */
    fun finishAppInitialization()

    /**
     * Registers a callback to be invoked when an error occurs within the SDK
     */
    fun setSdkMessageListener(sdkMessageListener: SdkMessageListener)

    /**
     * Sets the secure member token.
     */
    fun setSecureMemberToken(token: String?)

    /**
     * Tracks the passed event
     */
    fun track(t: Track)

    /**
     * Shows the in-app inbox with current messages.
     */
    fun showInboxMessages(context: Context)

    /**
     * Shows the in-app inbox with current messages.  The passed listener is notified when the user
     * selects a message.
     */
    fun showInboxMessages(context: Context, listener: InboxMessageListener)

    /**
     * Shows the in-app inbox with current messages.  If you pass an `InboxMessageListener` then you
     * will be notified when a user selects a message.  The `customStyle` is used for rendering.
     */
    fun showInboxMessages(context: Context, listener: InboxMessageListener, customStyle: InboxStyle? = null)

    /**
     * Shows the in-app inbox with current messages using the passed style.
     */
    fun showInboxMessages(context: Context, customStyle: InboxStyle? = null)

    /**
     * Sets the PI consent flags.
     *
     * piConsentFlags: consent flags to be set
     */
    fun setPIConsentFlags(piConsentFlags: Set<LavaPIConsentFlag>, piConsentListener: ConsentListener?)

    /**
     * Sets the custom PI consent flags.
     *
     * customPIConsentFlags: a list of custom consent flags
     */
    fun setCustomPIConsentFlags(customPIConsentFlags: Set<String>, piConsentListener: ConsentListener?)

    /**
     * Allows users to style our in-app messages.
     */
    fun setCustomStyle(customStyle: Style)

    /**
     * Shows the pass in an in-app popup.
     */
    fun showInAppPass(ctx: Context, token: String? = null)

    /**
     * Shows the pass in an in-app popup.
     */
    fun showInAppPass(ctx: Context, token: String? = null, listener: ResultListener? = null)

    /**
     * Returns a list of the most recently sent messages
     */
    fun getInboxMessages(listener: InboxListener)

    /**
     * Marks the passed messages as either read or not read
     */
    fun markInboxMessages(messageIds: List<String>, read: Boolean, listener: ResultListener?)

    /**
     * Removes the passed messages from the inbox
     */
    fun deleteInboxMessages(messageIds: List<String>, listener: ResultListener?)

    /**
     * Fetches debug data using the SDK API
     */
    fun fetchDebugData(listener: DebugDataListener)

    /**
     * Subscribes to Secure Member Token expiry.  The hosting app should fetch a new Secure Member
     * Token, update the Lava SDK using setSecureMemberToken() and then call the success handler.
     * If the hosting app cannot update the token then it should call the error handler.
     */
    fun subscribeSecureMemberTokenExpiry(listener: SecureMemberTokenExpiryListener)

    /**
     * Unsubscribes from Secure Member Token expiry.
     */
    fun unsubscribeSecureMemberTokenExpiry(listener: SecureMemberTokenExpiryListener)
}
