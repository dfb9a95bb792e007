package com.melrarex.lavasdk.internal.notification

import android.app.Activity
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import androidx.annotation.Keep
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.R
import com.melrarex.lavasdk.ResultListener
import com.melrarex.lavasdk.internal.JsonUtils
import com.melrarex.lavasdk.internal.SPManager
import com.melrarex.lavasdk.internal.StringUtils
import com.melrarex.lavasdk.internal.Style
import com.melrarex.lavasdk.internal.Wrapper
import com.melrarex.lavasdk.internal.core.ErrorMode
import com.melrarex.lavasdk.internal.core.ExecutionContext
import com.melrarex.lavasdk.internal.core.ExecutionMode
import com.melrarex.lavasdk.internal.core.LavaPendingUIQueue
import com.melrarex.lavasdk.internal.microapp.MicroAppActivity
import java.util.Calendar
import java.util.Random
import kotlin.math.abs

class NotificationInAppManager {

    /**
     * Receiver class for deep link events.
     */

    @Volatile
    private var deepLinkReceiverClass: Class<*>? = null
    private var _style: Style? = null

    /**
     * Style, created with default values on first access.
     */
    val style: Style
        get() {
            // Lazy creation is not synchronized, so two threads may each create a Style on first
            // access.
            if (_style == null) {
                _style = Style()
            }
            return _style!!
        }

    /**
     * IMPORTANCE_FOREGROUND is reported only while this process has a visible foreground UI.
     */
    private fun canShowNotification(): Boolean {
        val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(runningAppProcessInfo)
        return runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    /**
     * Called from [handleNotification], this is called if Lava_notification json is found after parsing Bundle data
     * <p>
     * Opens the notification directly when the app is in foreground, otherwise pushes a local notification
     *
     * @param bundle         Bundle data received from intent
     * @param ignoreOverlay  ignoreOverlay is true only when the data comes from an Inbox message
     */
    private fun <T : Activity> processGcmForLavaApp(
        context: Context,
        hostActivityClass: Class<T>,
        bundle: Bundle,
        logCtx: ExecutionContext,
        hostActivityBundle: Bundle?,
        ignoreOverlay: Boolean = false
    ) {
        var intent: Intent
        val intentBundle = Bundle()
        intentBundle.putBundle(DATA, bundle)
        // Without a "message" entry nothing is processed and logCtx is never completed here.
        val messageString = bundle.getString("message") ?: return

        // An empty message is only logged; processing continues and parsing then yields null
        // metadata, so the defaults below apply.
        if (messageString.isEmpty())
            logCtx.e("Push notification contains no messageData payload")

        val notificationMetaDataInfo = JsonUtils.fromJsonOrNull(messageString,  NotificationMetaDataInfo::class.java)

        // Missing or unparsable metadata counts as an overlay.
        val showModal = notificationMetaDataInfo?.show_overlay ?: true

        val url = notificationMetaDataInfo?.lava_notification_url
        val activityType: Class<*> = DynamicNotificationActivity::class.java

        intent = if (url != null) {
            val it = Intent(context, MicroAppActivity::class.java)
            it.putExtra("URL_KEY", url)
            it
        } else {
            Intent(context, activityType)
        }

        intent.putExtra(INTENT_IDENTIFIER, intentBundle)

        if (showModal) {
            logCtx.addValue("intentShowOverlay", true)
        } else {
            // The deep-link intent replaces the micro app or dynamic intent entirely, so the
            // INTENT_IDENTIFIER extras set above are not carried over.
            if (notificationMetaDataInfo?.isDeepLink() == true) {
                intent = buildDeepLinkIntent(notificationMetaDataInfo.url)
                logCtx.addValue("intentDeepLink", true)
            }
        }
        // Only a foreground process opens the screen directly; in the background, or for a deep
        // link not from the inbox, flow falls through to the local-notification path below.
        if (canShowNotification()) {
            intent.putExtra("ExecutionContextId", logCtx.contextId)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            logCtx.d("App is in foreground, displaying notification intentShowOverlay")
            val deepLinkIntent = (notificationMetaDataInfo != null && notificationMetaDataInfo.isDeepLink())
            // A deep link that is not an inbox message is never opened directly even in the
            // foreground; it goes through the local-notification path instead.
            if (!deepLinkIntent || ignoreOverlay) {
                // Before the SDK is ready, opening is deferred to the pending UI queue so the
                // activity is not started too early.
                if (!LavaPendingUIQueue.sdkReady) {
                    LavaPendingUIQueue.addPendingTasks { openNotification(context, intent, logCtx) }
                } else {
                    openNotification(context, intent, logCtx)
                }
                return
            }
        }

        // In the background only dynamic or micro app notifications are posted; a plain or
        // deep-link-only payload is dropped here.
        if (!isOverlayNotification(intentBundle, logCtx)) {
            logCtx.d("Notification is not a dynamic notification, no display")
            return
        }

        logCtx.d("App is in background, sending local notification")
        // The back stack is the host activity first, then the notification screen, so pressing
        // back from the notification returns into the app.
        val deepLinkBuilder = TaskStackBuilder.create(context)
        val appIntent = Intent(context, hostActivityClass)
        if (hostActivityBundle != null) {
            appIntent.putExtras(hostActivityBundle)
        }
        deepLinkBuilder.addNextIntent(appIntent)
        deepLinkBuilder.addNextIntentWithParentStack(intent)
        // The request code is a random value in 0..99998, so separate notifications rarely share
        // one PendingIntent and overwrite each other's extras through FLAG_UPDATE_CURRENT.
        val pending: PendingIntent =
            deepLinkBuilder.getPendingIntent(
                Math.abs(Random().nextInt(99999)),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        pushLocalNotification(
            context,
            notificationMetaDataInfo?.title,
            notificationMetaDataInfo?.body_content,
            pending,
            logCtx
        )
        logCtx.complete()
    }

    @Keep
    fun getDeepLinkReceiverClass(): Class<*>? {
        return deepLinkReceiverClass
    }

    /**
     * Call this method to determine if a PushNotification contains a notification for/from Lava and may be processed by Lava.
     *
     * @param pushNotificationData All key value data from your received Push Notification as Map
     *
     * @return true only if the notification contains the Lava key-value-structure.
     */
    @Keep
    fun isLavaNotification(pushNotificationData: Map<String, String>): Boolean {
        // If the wrapper returns null, as when the consent check fails, the result falls back to
        // false.
        val b = Wrapper.retVal(
            setOf(LavaPIConsentFlag.StrictlyNecessary),
            false,
            { _: ExecutionContext ->
                return@retVal pushNotificationData.containsKey("lava_notification")
            },
            intentMessage = "Check if notification can be handled by Lava")
        return b ?: false
    }

    /**
     * Call this method to determine if a PushNotification contains a message from/for LavaInbox and may be processed by LavaInbox.
     *
     * @param pushNotificationData All key value data from your received Push Notification as Map
     *
     * @return true only if the notification contains the message from/for LavaInbox.
     */
    @Keep
    fun isLavaInboxMessage(pushNotificationData: Map<String, String>): Boolean {
        val b = Wrapper.retVal(
            setOf(LavaPIConsentFlag.StrictlyNecessary),
            false,
            { _: ExecutionContext ->
                return@retVal pushNotificationData.containsKey("lava_inbox_message")
            },
            intentMessage = "Check if notification data come from inbox message")
        return b ?: false
    }


    /**
     * Handles a received push notification.
     *
     * If the data contains no lava_notification key, false is returned; otherwise the notification is processed and true is returned.
     *
     * @param data all key value data of the received push notification
     * @return return true or false depending on if some processing of payload is done etc done
     */
    @Keep
     fun <T> handleNotification(
        ctx: Context,
        hostActivityClass: Class<T>,
        data: Map<String, String>,
        callback: ResultListener? = null,
        hostActivityBundle: Bundle? = null
    ): Boolean where T : Activity {
        // With ExecutionMode.ASYNC, the returned value may not reflect whether the notification
        // was actually shown; the callback registered below receives the outcome when logCtx
        // completes.
        var b = Wrapper.retVal(
            setOf(LavaPIConsentFlag.StrictlyNecessary, LavaPIConsentFlag.Functional),
            true,
            { logCtx: ExecutionContext ->

                logCtx.run {
                    // Without consent the callback is called directly, because the completion
                    // callback has not been registered yet.
                    if (!hasRequiredConsentFlags()) {
                        setError(consentErrorMessage())
                        complete()
                        callback?.onResult(false, consentErrorMessage())
                        return@retVal false
                    }
                }

                // The callback is registered only after the consent check, so that the consent
                // failure path does not report twice.
                logCtx.completionCallback = callback

                if (!isLavaNotification(data)) {
                    logCtx.d("Push notification data does not contain lava_notification")
                    return@retVal false
                }

                val messageData = data["message"]

                val bundle = Bundle()
                bundle.putString("message", messageData)

                logCtx.addValue("message", messageData)

                // The inbox flag becomes ignoreOverlay, which lets inbox deep links open directly
                // in the foreground.
                processGcmForLavaApp(ctx, hostActivityClass, bundle, logCtx, hostActivityBundle, isLavaInboxMessage(data))
                return@retVal true
            },
            ErrorMode.CATCH_EXCEPTIONS,
            "Handle push notification",
            false,
            ExecutionMode.ASYNC
        )
        if (b == null) {
            b = false
        }
        return b
    }

    /**
     * Replaces the current style.
     *
     * @param value the style to use
     */
    fun setStyle(value: Style) {
        this._style = value
    }

    /**
     * Sets the receiver class for deep link events.
     *
     * @param deepLinkReceiverClass the receiver class
     */
    @Keep
    fun setDeepLinkReceiverClass(deepLinkReceiverClass: Class<*>?) {
        this.deepLinkReceiverClass = deepLinkReceiverClass
    }

    companion object {
        private val instance = NotificationInAppManager()

        @Keep
        fun getInstance(): NotificationInAppManager = instance

        const val DATA = "DATA"
        const val INTENT_IDENTIFIER = "INTENT_IDENTIFIER"
        const val PRIMARY_CHANNEL = "default"

        /**
         * This pushes local notification based on the NotificationManager
         *
         * @param context      Application_Context Object
         * @param title        Notification title that will be displayed in the notification
         * @param message      Notification message that will be displayed in the notification
         * @param contentIntent PendingIntent
         */
        @Suppress("DEPRECATION")
        internal fun pushLocalNotification(
            context: Context, title: String?, message: String?, contentIntent: PendingIntent?, logCtx: ExecutionContext
        ) {
            val builder: NotificationCompat.Builder
            var notificationManager: NotificationManager? = null
            // The app launcher icon is the default small and large icon; it may be replaced below.
            builder = NotificationCompat.Builder(context, PRIMARY_CHANNEL).setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).setContentIntent(contentIntent)
                .setSmallIcon(context.applicationInfo.icon)

                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, context.applicationInfo.icon))
            try {
                // The smallIcon parameter is a numeric drawable resource id stored as a string. A
                // non-numeric value throws NumberFormatException, which is caught, and the default
                // icon is kept.
                val stringColor =
                    SPManager.getInstance()?.sdkParams?.smallIcon
                if (stringColor?.isNotEmpty() == true) {
                    builder.setSmallIcon(stringColor.toInt())
                    builder.color = ContextCompat.getColor(context, R.color.black)
                }
            } catch (e: Throwable) {
                logCtx.e(
                    "Can't set notification display properties", e
                )
            }

            val ns = Context.NOTIFICATION_SERVICE
            val manager = context.getSystemService(ns)
            if (manager is NotificationManager) {
                notificationManager = manager
            }
            // The id is the lower 32 bits of the current millis, made non-negative. Two
            // notifications posted within the same millisecond reuse the id, and the second one
            // replaces the first. abs(Int.MIN_VALUE) stays negative.
            val mNotificationId = abs(
                Calendar.getInstance().timeInMillis.toInt()
            )

            if (notificationManager != null) {
                try {
                    // The user-visible name of the channel.
                    val importance = NotificationManager.IMPORTANCE_HIGH
                    // The channel id and the visible name are both "default". Creating a channel
                    // that already exists leaves the user's settings for it in place.
                    // NotificationChannel requires API 26, and a failure here is caught so that
                    // notify still runs.
                    val mChannel = NotificationChannel(PRIMARY_CHANNEL, PRIMARY_CHANNEL, importance)
                    mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    notificationManager.createNotificationChannel(mChannel)
                } catch (e: Throwable) {
                    logCtx.e("Can't create notification channel", e)
                }
                notificationManager.notify(mNotificationId, builder.build())
            }
        }

        @Keep
        private fun buildDeepLinkIntent(deepLink: String?): Intent {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            deepLink?.let {
                intent.data = Uri.parse(StringUtils.getRefinedUrlString(it))
            }
            // CLEAR_TOP is added to the deep-link intent so the target is reused rather than
            // stacked; FLAG_ACTIVITY_NEW_TASK is added later only when opening directly.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }

        /**
         * Check if the notification is dynamic or carries a micro app
         */

        private fun isOverlayNotification(receivedBundle: Bundle?, logCtx: ExecutionContext): Boolean {

            val dataBundle: Bundle? = try {
                receivedBundle?.getBundle(DATA)
            } catch (t: Throwable) {
                logCtx.e( "Failed to parse notification",t)
                return false
            }

            try {
                dataBundle?.run {
                    val notificationMetaDataInfo =  JsonUtils.fromJsonOrNull(getString("message"),  NotificationMetaDataInfo::class.java)
                    // A notification counts as an overlay when it is marked dynamic or carries any
                    // micro_app value.
                    return ((notificationMetaDataInfo?.isDynamic() == true) || notificationMetaDataInfo?.micro_app != null)
                }
            } catch (t: Throwable) {
                logCtx.e( "Failed to parse notification",t)
                return false
            }

            return false
        }

        /***
         * This should be used to open notification from the Notification model
         *
         * @param context Application_Context Object
         * @param notiIntent Intent that will be used to open the view
         *
         **/
        internal fun openNotification(context: Context, notiIntent: Intent, logCtx: ExecutionContext) {
            // NEW_TASK is needed because the context may be an application context rather than an
            // Activity, and starting an activity from a non-Activity context requires this flag.
            notiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(notiIntent)
            logCtx.d("Open notification")
        }

    }
}
