/*
 * Implements LavaApi as a facade over the SDK's singleton managers. The companion init resolves
 * consent, stores the app parameters and then configures logging, tokens and the pending-UI queue.
 * The instance methods hold no state of their own. Most of them delegate through
 * LavaPendingAuthQueue.executeWithAuthCheck, Wrapper.exec or Wrapper.retVal to ProfileManager,
 * InboxManager, DeepLinkManager, NotificationInAppManager and the other managers. Shared state
 * lives in SPManager, LavaToken, ServerLogger.configLogLevel, LavaPendingUIQueue and
 * LavaSdkMessage, which init fills before any instance method reads them.
 */
package com.melrarex.lavasdk.internal

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.melrarex.lavasdk.ConsentListener
import com.melrarex.lavasdk.DebugDataListener
import com.melrarex.lavasdk.InboxListener
import com.melrarex.lavasdk.InboxMessage
import com.melrarex.lavasdk.InboxMessageListener
import com.melrarex.lavasdk.LavaApi
import com.melrarex.lavasdk.LavaInitListener
import com.melrarex.lavasdk.LavaLogLevel
import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.LavaUser
import com.melrarex.lavasdk.ProfileListener
import com.melrarex.lavasdk.ResultListener
import com.melrarex.lavasdk.SecureMemberTokenExpiryListener
import com.melrarex.lavasdk.Track
import com.melrarex.lavasdk.UserProfile
import com.melrarex.lavasdk.internal.core.CLog
import com.melrarex.lavasdk.internal.core.ErrorMode
import com.melrarex.lavasdk.internal.core.LavaPendingAuthQueue
import com.melrarex.lavasdk.internal.core.LavaPendingUIQueue
import com.melrarex.lavasdk.internal.core.LavaSdkMessage
import com.melrarex.lavasdk.internal.core.LavaToken
import com.melrarex.lavasdk.internal.core.ServerLogger
import com.melrarex.lavasdk.internal.deeplink.DeepLinkManager
import com.melrarex.lavasdk.internal.inapppass.InAppPassManager
import com.melrarex.lavasdk.internal.inbox.InboxStyle
import com.melrarex.lavasdk.internal.notification.NotificationInAppManager

/**
 * Has no fields, so every Sdk instance acts on the same singleton state.
 */
internal class Sdk : LavaApi {
    companion object {
        /**
         * Returns null only when the application context is null, or whatever Wrapper.retVal
         * yields. If strictly necessary consent is missing, it still returns an Sdk, but network
         * monitoring, logging setup, device info, the UI queue and token loading are all skipped.
         */
        fun init(
            application: Application,
            appKey: String,
            clientId: String,
            smallIcon: String,
            logLevel: LavaLogLevel,
            serverLogLevel: LavaLogLevel?,
            piConsentFlags: Set<LavaPIConsentFlag>,
            consentListener: ConsentListener? = null,
            hostAppUIReady: Boolean = false,
            initListener: LavaInitListener? = null,
            customUserAgent: String? = null,
            sdkMessageListener: SdkMessageListener? = null,
        ): Sdk? {
            // An empty set is passed as the required consent here, whereas getUser,
            // setSecureMemberToken and registerDeepLinkReceiver pass StrictlyNecessary.
            val noRequiredConsentFlags: Set<LavaPIConsentFlag> = setOf()

            return Wrapper.retVal(noRequiredConsentFlags, useCustomConsentHandling = false, errorMode = ErrorMode.CATCH_EXCEPTIONS) { logCtx ->
                val context = application.applicationContext
                if (context == null) {
                    logCtx.e("Application reference is null")
                    return@retVal null
                }

                // SPManager is created from the context here; setSecureMemberToken later uses the
                // context-free getInstance() overload.
                val spManager = SPManager.getInstance(context)
                var activeConsentFlags = piConsentFlags

                // Cached flags replace the init flags only for a persisted user, and only when
                // those cached flags pass validation. For example, init with {StrictlyNecessary}
                // and a cached {StrictlyNecessary, PerformanceAndLogging} uses the cached set, so
                // the server log level is fetched further down.
                if (spManager.user != null) {
                    if (ConsentManager.validateStrictlyNecessaryConsent(spManager.activePIConsentFlags)) {
                        // Overrule init:ed consent flags with cached consent for logged in user
                        activeConsentFlags = spManager.activePIConsentFlags.toSet()
                        logCtx.d("Overruling consent flags consent parameter ${piConsentFlags.joinToString()}, by cached consent ${spManager.activePIConsentFlags.joinToString()} for user ${spManager.user?.userId}")
                    }
                }

                // Stored before the consent check, so the parameters persist even when init stops
                // early for lack of consent.
                spManager.sdkParams = LavaParams(appKey, clientId, smallIcon)

                val ret = Sdk()
                // Set before the consent check, so the listener is registered even on the
                // early-return path.
                LavaSdkMessage.sdkMessageListener = sdkMessageListener

                // On failure, activePIConsentFlags in SPManager is left unchanged, so previously
                // stored flags stay in place.
                if (!ConsentManager.validateStrictlyNecessaryConsent(activeConsentFlags)) {
                    consentListener?.onResult(ConsentErrors.strictlyNecessaryError())
                    return@retVal ret
                }

                // The chosen flags are persisted only after they pass validation; later checks
                // such as the PerformanceAndLogging test read this stored value.
                spManager.activePIConsentFlags = activeConsentFlags
                consentListener?.onResult(null)

                //Add network listener
                NetworkUtils.monitorNetworkConnectivity(application)

                // A null serverLogLevel falls back to ERROR; the backend value below may override
                // it.
                ServerLogger.configLogLevel = serverLogLevel ?: LavaLogLevel.ERROR
                CLog.setLogLevel(logLevel)

                DeviceManager.sendDeviceInfo()

                // The UI queue must be configured before tokens and the server log fetch so that
                // queued UI work sees the host's readiness flag.
                LavaPendingUIQueue.hostAppUIReady = hostAppUIReady
                // Without a host listener, completion calls finishAppInitialization automatically.
                // A host that passes its own listener gets no such call from this code.
                LavaPendingUIQueue.initListener = initListener ?: object : LavaInitListener {
                    override fun onCompleted() {
                        ret.finishAppInitialization()
                    }
                }

                // Tokens are restored from persisted storage, so a previously logged-in user stays
                // authenticated across restarts.
                LavaToken.userToken = spManager.user?.token
                LavaToken.secureUserToken = spManager.secureMemberToken
                // The backend log level is consulted only with PerformanceAndLogging consent;
                // otherwise the configured or default level stays.
                if (spManager.activePIConsentFlags.contains(LavaPIConsentFlag.PerformanceAndLogging)) {
                    // The callback assigns unconditionally; the comparison only decides whether to
                    // log the change.
                    ApiV2.getServerLogLevel(logCtx) { retrievedServerLogLevel ->
                        if (retrievedServerLogLevel != ServerLogger.configLogLevel) {
                            logCtx.d("Overruling serverLogLevel from Lava backend, was " +
                                    "${ServerLogger.configLogLevel}, becomes $retrievedServerLogLevel")
                        }
                        ServerLogger.configLogLevel = retrievedServerLogLevel
                    }

                    // This applies a level taken from the token right away. If the ApiV2 callback
                    // runs afterwards, its value replaces this one.
                    LavaToken.getServerLogLevel()?.let {
                        ServerLogger.configLogLevel = it
                    }
                }

                InAppPassManager.setCustomUserAgent(customUserAgent)

                ret
            }
        }
    }

    override fun getProfile(listener: ProfileListener) {
        // Routed through the pending auth queue, as are profile, email, tracking, notification
        // token, pass and inbox calls.
        LavaPendingAuthQueue.executeWithAuthCheck {
            ProfileManager.getProfileData(listener)
        }
    }

    override fun updateProfile(profile: UserProfile, listener: ProfileListener?) {
        LavaPendingAuthQueue.executeWithAuthCheck {
            ProfileManager.updateProfile(profile, listener)
        }
    }

    override fun setEmail(email: String?, listener: ResultListener?) {
        LavaPendingAuthQueue.executeWithAuthCheck {
            AuthManager.login(email, "email", listener)
        }
    }

    override fun setUserId(id: String?, type: String?, listener: ResultListener?) {
        // Unlike setEmail, this calls AuthManager.login directly, bypassing executeWithAuthCheck.
        AuthManager.login(id, type, listener)
    }

    override fun track(t: Track) {
        LavaPendingAuthQueue.executeWithAuthCheck {
            TrackEventManager.trackTargeting(t)
        }
    }

    override fun getUser(): LavaUser? {
        // Reading the user requires StrictlyNecessary consent through Wrapper.retVal.
        val contextAutomaticRequiredConsentFlags = setOf(LavaPIConsentFlag.StrictlyNecessary)

        return Wrapper.retVal(contextAutomaticRequiredConsentFlags, useCustomConsentHandling = false) {
            AuthManager.getLavaUser()
        }
    }

    override fun handleDeepLink(ctx: Context, deepLinkData: String): Boolean {
        // The overloads without a listener pass null, so both forms reach the same
        // DeepLinkManager.handleDeepLink.
        return DeepLinkManager.instance.handleDeepLink(ctx, deepLinkData, null)
    }

    override fun handleDeepLink(ctx: Context, deepLinkData: String, listener: ResultListener?): Boolean {
        return DeepLinkManager.instance.handleDeepLink(ctx, deepLinkData, listener)
    }

    override fun handlePassLink(ctx: Context, deepLinkData: String): Boolean {
        // Pass links go to the same handleDeepLink as ordinary deep links; there is no separate
        // pass path here.
        return DeepLinkManager.instance.handleDeepLink(ctx, deepLinkData, null)
    }

    override fun handlePassLink(ctx: Context, deepLinkData: String, listener: ResultListener?): Boolean {
        return DeepLinkManager.instance.handleDeepLink(ctx, deepLinkData, listener)
    }

    override fun setSecureMemberToken(token: String?) {
        val contextAutomaticRequiredConsentFlags = setOf(LavaPIConsentFlag.StrictlyNecessary)

        // If SPManager has no instance yet (init never ran), the safe call skips the whole block
        // and the token is not stored.
        Wrapper.exec(contextAutomaticRequiredConsentFlags, useCustomConsentHandling = false) { logCtx ->
            SPManager.getInstance()?.apply {
                logCtx.addValue("token", token)
                secureMemberToken = token
                // Enforcement is on only for a non-empty token. An empty string is stored but sets
                // enforcement to false, and null clears both.
                enforceSecureMemberToken = token != null && token.isNotEmpty()
                // LavaToken is refreshed from both the persisted user token and the new secure
                // token, mirroring what init does, and the token-derived server log level is
                // applied again.
                LavaToken.userToken = user?.token
                LavaToken.secureUserToken = secureMemberToken
                LavaToken.getServerLogLevel()?.let {
                    ServerLogger.configLogLevel = it
                }
            }
        }
    }

    override fun subscribeSecureMemberTokenExpiry(listener: SecureMemberTokenExpiryListener) {
        SecureMemberTokenManager.subscribeSecureMemberToken(listener)
    }

    override fun unsubscribeSecureMemberTokenExpiry(listener: SecureMemberTokenExpiryListener) {
        SecureMemberTokenManager.unsubscribeSecureMemberToken(listener)
    }

    override fun setNotificationToken(token: String?) {
        LavaPendingAuthQueue.executeWithAuthCheck {
            // The consent check runs inside the auth-queued block, so it is evaluated when the
            // queued action executes. It needs both StrictlyNecessary and Functional.
            val contextAutomaticRequiredConsentFlags = setOf(LavaPIConsentFlag.StrictlyNecessary, LavaPIConsentFlag.Functional)

            Wrapper.exec(contextAutomaticRequiredConsentFlags, useCustomConsentHandling = false) { logCtx ->
                logCtx.addValue("token", token)
                DeviceManager.setNotificationToken(token)
            }
        }
    }

    override fun <T : Activity> handleNotification(ctx: Context, hostActivity: Class<T>, data: Map<String, String>): Boolean {
        // The overloads without a callback pass null; only the five-argument form forwards
        // hostActivityBundle.
        return NotificationInAppManager.getInstance().handleNotification(ctx, hostActivity, data, null)
    }

    override fun <T : Activity> handleNotification(ctx: Context, hostActivity: Class<T>, data: Map<String, String>, callback: ResultListener?): Boolean {
        return NotificationInAppManager.getInstance().handleNotification(ctx, hostActivity, data, callback)
    }

    override fun <T : Activity> handleNotification(ctx: Context, hostActivity: Class<T>, data: Map<String, String>, callback: ResultListener?, hostActivityBundle: Bundle?): Boolean {
        return NotificationInAppManager.getInstance().handleNotification(ctx, hostActivity, data, callback, hostActivityBundle)
    }

    override fun setCustomStyle(customStyle: Style) {
        NotificationInAppManager.getInstance().setStyle(customStyle)
    }

    override fun setCustomPIConsentFlags(customPIConsentFlags: Set<String>, piConsentListener: ConsentListener?) {
        ConsentManager.setCustomPIConsentFlags(customPIConsentFlags, piConsentListener)
    }

    override fun setPIConsentFlags(piConsentFlags: Set<LavaPIConsentFlag>, piConsentListener: ConsentListener?) {
        ConsentManager.setPIConsentFlags(piConsentFlags, piConsentListener)
    }

    override fun registerDeepLinkReceiver(deepLinkReceiver: Class<*>?) {
        // The manager is fetched outside Wrapper.exec, so this lookup is not subject to the
        // consent check.
        val notificationInAppManager = NotificationInAppManager.getInstance()
        val contextAutomaticRequiredConsentFlags = setOf(LavaPIConsentFlag.StrictlyNecessary)

        Wrapper.exec(contextAutomaticRequiredConsentFlags, useCustomConsentHandling = false) { logExecutionContext ->
            logExecutionContext.addValue("deepLinkReceiver", deepLinkReceiver?.canonicalName)
            notificationInAppManager.setDeepLinkReceiverClass(deepLinkReceiver)
        }
    }

    override fun setSdkMessageListener(sdkMessageListener: SdkMessageListener) {
        // Replaces the listener that init installed.
        LavaSdkMessage.sdkMessageListener = sdkMessageListener
    }

    override fun showInAppPass(ctx: Context, token: String?) {
        LavaPendingAuthQueue.executeWithAuthCheck {
            // The overload without a listener passes null to the same showInAppPass.
            InAppPassManager.getInstance().showInAppPass(ctx, token,null)
        }
    }

    override fun showInAppPass(ctx: Context, token: String?, listener: ResultListener?) {
        LavaPendingAuthQueue.executeWithAuthCheck {
            InAppPassManager.getInstance().showInAppPass(ctx, token, listener)
        }
    }

    override fun getInboxMessages(listener: InboxListener) {
        LavaPendingAuthQueue.executeWithAuthCheck {
            InboxManager.getMessages(listener)
        }
    }

    override fun deleteInboxMessages(messageIds: List<String>, listener: ResultListener?) {
        LavaPendingAuthQueue.executeWithAuthCheck {
            InboxManager.deleteMessages(messageIds, listener)
        }
    }

    override fun markInboxMessages(messageIds: List<String>, read: Boolean, listener: ResultListener?) {
        LavaPendingAuthQueue.executeWithAuthCheck {
            InboxManager.changeMessagesState(messageIds, read, listener)
        }
    }

    override fun showInboxMessages(context: Context) {
        LavaPendingAuthQueue.executeWithAuthCheck {
            InboxManager.showInboxMessages(context)
        }
    }

    override fun showInboxMessages(context: Context, listener: InboxMessageListener) {
        LavaPendingAuthQueue.executeWithAuthCheck {
            InboxManager.showInboxMessages(context, listener)
        }
    }

    override fun showInboxMessages(context: Context, listener: InboxMessageListener, customStyle: InboxStyle?) {
        LavaPendingAuthQueue.executeWithAuthCheck {
            InboxManager.showInboxMessages(context, listener, customStyle)
        }
    }

    override fun showInboxMessages(context: Context, customStyle: InboxStyle?) {
        LavaPendingAuthQueue.executeWithAuthCheck {
            // A named argument is used because the listener parameter sits between context and
            // customStyle.
            InboxManager.showInboxMessages(context, customStyle = customStyle)
        }
    }

    override fun <T : Activity> showInboxMessage(context: Context, hostActivityClass: Class<T>, message: InboxMessage) {
        LavaPendingAuthQueue.executeWithAuthCheck {
            InboxManager.showInboxMessage(context, hostActivityClass, message)
        }
    }

    override fun canHandleDeepLink(deepLinkUrl: String): Boolean {
       return DeepLinkManager.instance.canHandleDeepLink(deepLinkUrl)
    }

    override fun canHandlePushNotification(pushNotificationData: Map<String, String>): Boolean {
        // Only asks whether the payload is recognized; nothing is handled or shown.
        return NotificationInAppManager.getInstance().isLavaNotification(pushNotificationData)
    }

    override fun fetchDebugData(listener: DebugDataListener) {
        DebugInfo.fetchDebugInfo(listener)
    }

    override fun finishAppInitialization() {
        // Also reached from the default init listener installed by init when the host supplies
        // none.
        LavaPendingUIQueue.finishAppInitialization()
    }

    override fun start() {
    }
}
