/*
 * Implements each LavaApi method it overrides with no effect: queries return null or false, and
 * commands return Unit without touching their arguments. Listeners and callbacks passed in are
 * never invoked, so code waiting on a ResultListener, ProfileListener, InboxListener or
 * ConsentListener from this object gets no answer. No state is kept, so calls can arrive in any
 * order and from any thread.
 */
package com.melrarex.lavasdk.internal

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.melrarex.lavasdk.ConsentListener
import com.melrarex.lavasdk.DebugDataListener
import com.melrarex.lavasdk.InboxListener
import com.melrarex.lavasdk.InboxMessage
import com.melrarex.lavasdk.InboxMessageListener
import com.melrarex.lavasdk.LavaApi
import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.LavaUser
import com.melrarex.lavasdk.ProfileListener
import com.melrarex.lavasdk.ResultListener
import com.melrarex.lavasdk.SecureMemberTokenExpiryListener
import com.melrarex.lavasdk.Track
import com.melrarex.lavasdk.UserProfile
import com.melrarex.lavasdk.internal.inbox.InboxStyle

internal object SdkNoop : LavaApi {
    /**
     * Always null, whatever was passed to setUserId or setEmail, since those calls store nothing.
     */
    override fun getUser(): LavaUser? = null

    /**
     * Both capability checks answer false for any input, including an empty URL or an empty map.
     */
    override fun canHandleDeepLink(deepLinkUrl: String): Boolean {
        return false
    }

    override fun canHandlePushNotification(pushNotificationData: Map<String, String>): Boolean {
        return false
    }

    /**
     * Each handler returns false, so a caller branching on the result treats the link, pass link
     * or notification as unhandled; the overloads taking a ResultListener give no callback either.
     */
    override fun handleDeepLink(ctx: Context, deepLinkData: String): Boolean {
        return false
    }

    override fun handleDeepLink(ctx: Context, deepLinkData: String, listener: ResultListener?): Boolean {
        return false
    }

    override fun registerDeepLinkReceiver(deepLinkReceiver: Class<*>?) = Unit

    override fun <T : Activity> handleNotification(ctx: Context, hostActivity: Class<T>, data: Map<String, String>): Boolean {
        return false
    }

    override fun handlePassLink(ctx: Context, deepLinkData: String): Boolean {
        return false
    }

    override fun handlePassLink(ctx: Context, deepLinkData: String, listener: ResultListener?): Boolean {
        return false
    }

    /**
     * No pass screen is shown for any token, null included, and the listener is not called.
     */
    override fun showInAppPass(ctx: Context, token: String?) = Unit

    override fun showInAppPass(ctx: Context, token: String?, listener: ResultListener?) = Unit

    override fun <T : Activity> handleNotification(
        ctx: Context,
        hostActivity: Class<T>,
        data: Map<String, String>,
        callback: ResultListener?,
    ): Boolean {
        return false
    }

    override fun <T : Activity> handleNotification(
        ctx: Context,
        hostActivity: Class<T>,
        data: Map<String, String>,
        callback: ResultListener?,
        hostActivityBundle: Bundle?,
    ): Boolean {
        return false
    }

    override fun setCustomStyle(customStyle: Style) = Unit

    /**
     * start and finishAppInitialization do nothing, so nothing here depends on them being called
     * first or at all.
     */
    override fun start() = Unit

    override fun finishAppInitialization() = Unit

    override fun setUserId(id: String?, type: String?, listener: ResultListener?) = Unit

    override fun setEmail(email: String?, listener: ResultListener?) = Unit

    override fun setNotificationToken(token: String?) = Unit

    /**
     * Tokens are dropped, not stored anywhere, and the subscribe calls below neither add nor
     * remove any expiry listener.
     */
    override fun setSecureMemberToken(token: String?) = Unit

    override fun setSdkMessageListener(sdkMessageListener: SdkMessageListener) = Unit

    override fun subscribeSecureMemberTokenExpiry(listener: SecureMemberTokenExpiryListener) = Unit

    override fun unsubscribeSecureMemberTokenExpiry(listener: SecureMemberTokenExpiryListener) = Unit

    override fun showInboxMessages(context: Context) = Unit

    override fun showInboxMessages(context: Context, listener: InboxMessageListener) = Unit

    override fun showInboxMessages(context: Context, listener: InboxMessageListener, customStyle: InboxStyle?) = Unit

    override fun showInboxMessages(context: Context, customStyle: InboxStyle?) = Unit

    override fun <T : Activity> showInboxMessage(context: Context, hostActivityClass: Class<T>, message: InboxMessage) = Unit

    /**
     * Inbox edits and reads report nothing back; markInboxMessages and deleteInboxMessages accept
     * any list, empty or with duplicates, without a check.
     */
    override fun markInboxMessages(messageIds: List<String>, read: Boolean, listener: ResultListener?) = Unit

    override fun deleteInboxMessages(messageIds: List<String>, listener: ResultListener?) = Unit

    override fun getInboxMessages(listener: InboxListener) = Unit

    override fun getProfile(listener: ProfileListener) = Unit

    override fun updateProfile(profile: UserProfile, listener: ProfileListener?) = Unit

    override fun track(t: Track) = Unit

    override fun fetchDebugData(listener: DebugDataListener) = Unit

    /**
     * Consent flags, standard or custom, are discarded and the ConsentListener is not called.
     */
    override fun setPIConsentFlags(piConsentFlags: Set<LavaPIConsentFlag>, piConsentListener: ConsentListener?) = Unit

    override fun setCustomPIConsentFlags(customPIConsentFlags: Set<String>, piConsentListener: ConsentListener?) = Unit
}
