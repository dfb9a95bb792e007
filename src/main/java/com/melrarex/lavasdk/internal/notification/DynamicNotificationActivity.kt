/*
 * Shows a dynamic notification as a dialog fragment, starting from a message carried in the launch
 * intent. The work runs inside Wrapper.execWithCatch. initData parses the message into
 * NotificationMetaDataInfo and a flat string map of overrides, then asks
 * NotificationMetadataManager for the metadata by id, passing this activity as the listener.
 * onMetadata merges the backend constants with the overrides, builds the DynamicNotification,
 * picks a poll or media fragment, and then runs the startup dependencies. A single
 * ExecutionContext is threaded through this chain and completed on its error and display paths.
 */
package com.melrarex.lavasdk.internal.notification

import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.R
import com.melrarex.lavasdk.Track
import com.melrarex.lavasdk.internal.ApiModels
import com.melrarex.lavasdk.internal.JsonUtils
import com.melrarex.lavasdk.internal.NotificationMetadataListener
import com.melrarex.lavasdk.internal.TrackEventManager
import com.melrarex.lavasdk.internal.Wrapper
import com.melrarex.lavasdk.internal.core.ErrorMode
import com.melrarex.lavasdk.internal.core.ExecutionContext
import com.melrarex.lavasdk.internal.core.ExecutionMode

internal class DynamicNotificationActivity : FragmentActivity(), NotificationMetadataListener {

    /**
     * Set by initData and forwarded only to the media fragment.
     */
    private var data: Bundle? = null
    /**
     * Parsed from the "message" JSON; stays null if that parse fails.
     */
    private var notificationInfo: NotificationMetaDataInfo? = null
    /**
     * Assigned only in onMetadata, so before metadata arrives getNotificationType sees null and
     * returns NONE.
     */
    private var dynamicNotification: DynamicNotification? = null
    // Values from the message payload that take precedence over the metadata constants
    private var overrides: Map<String, String> = emptyMap()


    // -- Life cycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val ecId = intent.getStringExtra("ExecutionContextId")
        // A missing or blank id skips the lookup, so the call below gets a null context.
        val ctx = if (ecId.isNullOrBlank()) null else Wrapper.findContext(ecId)

        // Runs the setup asynchronously under StrictlyNecessary consent; any non-null result
        // closes the activity at once.
        val r = Wrapper.execWithCatch(
            setOf(LavaPIConsentFlag.StrictlyNecessary),
            false,
            {
                setContentView(R.layout.activity_dynamic_notification)
                requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED

                // The layout is already set when this check runs, so the error path still sets the
                // error, finishes and completes the context.
                if (intent == null) {
                    it.setError("Can't display notification, intent is null")
                    finish()
                    it.complete()
                    return@execWithCatch
                }

                // The context is not completed here; requestMetadata or onMetadata do that later.
                initData(intent, it)
            },
            ErrorMode.CATCH_EXCEPTIONS,
            executionMode = ExecutionMode.ASYNC,
            useExecutionContext = ctx
        )

        if (r != null) {
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    // -- Private Methods

    private fun initData(intent: Intent, ctx: ExecutionContext) {
        val args = intent.getBundleExtra("INTENT_IDENTIFIER")
        val data = args?.getBundle("DATA")
        if (data == null) {
            return
        } else {
            this.data = data
        }

        // The same JSON is read twice: once into typed info for the metadata id, and once as a
        // string map whose entries override the backend constants.
        val messageAsJson = data.getString("message")
        if (messageAsJson != null) {
            notificationInfo = JsonUtils.fromJsonOrNull(messageAsJson, NotificationMetaDataInfo::class.java)
            // A null map becomes empty, so the merge in onMetadata still works.
            overrides = JsonUtils.fromJsonSliceStringMap(messageAsJson) ?: emptyMap()
            val id = notificationInfo?.meta_data_info?.id
            requestMetadata(id, ctx)
            return
        }
    }

    private fun requestMetadata(metadataId: String?, ctx: ExecutionContext) {
        if (metadataId == null) {
            ctx.setError("Can not display notification because no metadata id is present")
            ctx.complete()
            finish()
            return
        }
        // The reply arrives in onMetadata carrying this same context.
        NotificationMetadataManager.instance.requestMetadata(metadataId, this, ctx)
    }

    private fun displayNotificationView(ctx: ExecutionContext) {
        val notificationType = getNotificationType(dynamicNotification)
        when(notificationType) {
            NotificationType.POLL -> {
                ctx.d("displayNotificationView - POLL")
                showPollNotification(notificationInfo, dynamicNotification, ctx)
            }
            NotificationType.MEDIA -> {
                ctx.d("displayNotificationView - MEDIA")
                showMediaNotification(notificationInfo, dynamicNotification, data, ctx)
            }
            else -> {
                ctx.setError("displayNotificationView can not display notification")
                finish()
            }
        }
        // Reached on every branch, including the error branch, so the context is completed whether
        // or not a fragment was shown.
        ctx.complete()
    }

    private fun showMediaNotification(
        notificationInfo: NotificationMetaDataInfo?,
        dynamicNotification: DynamicNotification?,
        data: Bundle?,
        ctx: ExecutionContext
    ) {
        // Returns without showing anything, but displayNotificationView still completes the
        // context afterwards.
        if (supportFragmentManager.isDestroyed) {
            ctx.d("Fragment manager is already destroyed. Cannot show overlay.")
            return
        }

        val bundle: Bundle = Bundle().apply {
            putParcelable("NOTIFICATION_INFO", notificationInfo)
            putParcelable("DYNAMIC_NOTIFICATION", dynamicNotification)
            putParcelable("DATA", data)
        }
        val fragment = MediaNotificationFragment().apply {
            arguments = bundle
            // The activity closes only when the fragment asks for it; a dismissal with false
            // leaves it open.
            dismissListener = object: DialogDismissListener {
                override fun onDismiss(closeActivity: Boolean) {
                    if (closeActivity) {
                        finish()
                    }
                }
            }
        }
        fragment.show(supportFragmentManager, "MediaNotificationFragment")
        ctx.d("Show media notification")
    }

    private fun showPollNotification(
        notificationInfo: NotificationMetaDataInfo?,
        dynamicNotification: DynamicNotification?,
        ctx: ExecutionContext
    ) {
        if (supportFragmentManager.isDestroyed) {
            ctx.d("Fragment manager is already destroyed. Cannot show overlay.")
            return
        }

        val bundle: Bundle = Bundle().apply {
            putParcelable("NOTIFICATION_INFO", notificationInfo)
            putParcelable("DYNAMIC_NOTIFICATION", dynamicNotification)
        }
        val fragment = PollNotificationFragment().apply {
            arguments = bundle
            dismissListener = object: DialogDismissListener {
                override fun onDismiss(closeActivity: Boolean) {
                    if (closeActivity) {
                        finish()
                    }
                }
            }
        }
        fragment.show(supportFragmentManager, "PollNotificationFragment")
        ctx.d("Show poll notification")
    }

    private fun executeStartupDependency(ctx: ExecutionContext) {
        // Does nothing when there is no notification, no metadata or no dependency list.
        val deps = dynamicNotification?.metaData?.startupDependencies ?: return
        deps.forEach { performDependency(it, ctx) }
    }

    private fun performDependency(dependency: ArgDependency, ctx: ExecutionContext) {
        // Only ANALYTICS is acted on; other operations are skipped, as is an ANALYTICS entry
        // without argData.
        when (dependency.argOperation) {
            ArgDepOperation.ANALYTICS -> {
                val data = dependency.argData ?: return
                ctx.d("SHOW_ANALYTICS action : ${data.action} category : ${data.category}")
                data.params.forEach {
                    ctx.d("SHOW_ANALYTICS params ${it.key} : ${it.value}")
                }
                // The params are logged one by one above and then sent as the track metadata.
                val track: Track = Track(
                    data.action,
                    data.category,
                    metadata = data.params
                )
                TrackEventManager.trackFunctional(track)
            }
            else -> return
        }
    }

    // Any button argument turns the notification into a poll
    private fun getNotificationType(dn: DynamicNotification?) : NotificationType {
        if (dn == null) {
           return NotificationType.NONE
        }
        // MEDIA is the default when appArgs is null or has no BUTTON. For example, three args
        // where only the second is BUTTON give POLL, and the loop exits at that second arg.
        var result = NotificationType.MEDIA
        val appArgs = dn.metaData?.appArgs
        if (appArgs != null) {
            run appArgLoop@ {
                appArgs.forEach {
                    // Identity comparison is equivalent to equality for enum constants.
                    if (it.argType === AppArgType.BUTTON) {
                        result = NotificationType.POLL
                        return@appArgLoop
                    }
                }
            }
        }
        return result
    }

    // -- Listeners

    override fun onMetadata(
        success: Boolean,
        data: ApiModels.DynamicNotificationRaw?,
        ctx: ExecutionContext
    ) {
        if (!success) {
            ctx.setError("Notification metadata could not be fetched from backend")
            ctx.complete()
            finish()
            return
        }

        // With a plus on maps, keys in the right-hand map win. For example, defaults {title: A,
        // color: red} plus overrides {title: B} give {title: B, color: red}.
        val defaults = data?.meta_data?.constant ?: emptyMap()
        dynamicNotification = DynamicNotification.fromRaw(data, defaults + overrides)

        // The display runs first, so the analytics tracks are sent only after the fragment is
        // requested and the context is completed.
        displayNotificationView(ctx)

        executeStartupDependency(ctx)
    }
}
