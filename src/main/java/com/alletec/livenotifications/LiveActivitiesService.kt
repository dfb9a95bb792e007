/*
 * A foreground service that keeps one ongoing custom notification for live activities, built from
 * a remote config list or from pushed content state. The companion's updateLiveActivities waits
 * for push to be enabled and starts the service. onCreate shows a loading notification and starts
 * a fetch, and onStartCommand merges a pushed content state into a saved activity. Every path ends
 * in sendNotification, which stores the model in mostRecentData, builds the views on IO, then
 * reposts the notification and re-enters the foreground. The playClock coroutine ticks every
 * second using mostRecentData, playClockRunning and gameEndTimestamp, and can end the service or
 * trigger a refetch.
 */
package com.alletec.livenotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.belravel.common.android.network.ConnectionFactory
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Only the first element of liveActivities drives the notification, the clock and the end check.
 */
public class LiveActivitiesService : Service() {

    /**
     * Holds the last model given to sendNotification; playClock changes its first entry's
     * remaining time in place between server updates.
     */
    private var mostRecentData : LiveActivitiesDataModel? = null
    /**
     * Copied from contentState.playClockRunning on every sendNotification, and gates the
     * per-second tick.
     */
    private var playClockRunning = false
    private var fetchJob: Job? = null
    /**
     * -1 means no end is scheduled; otherwise it is the wall-clock millisecond at which playClock
     * tears the service down.
     */
    var gameEndTimestamp: Long = -1

    /**
     * Starts when the service object is constructed, runs on the main thread, and lives until the
     * game-end branch breaks the loop or onDestroy cancels it.
     */
    private val playClock = GlobalScope.launch(Dispatchers.Main) {
        var referenceTime = System.currentTimeMillis()
        // Two minutes: the shortest gap between refetches when the data reports itself expired.
        val backupThreshold: Int = 2 * 60 * 1000

        while (true) {
            delay(1000)

            // For example, with gameEndTimestamp at T+3600000, the first tick after that moment
            // removes the notification, stops the service and leaves the loop.
            if (gameEndTimestamp > 0 && System.currentTimeMillis() > gameEndTimestamp) {
                stopForeground(true)
                this@LiveActivitiesService.stopSelf()
                dismissLiveActivities(this@LiveActivitiesService)
                playClockRunning = false
                break
            }

            // Advances only while the remaining time is above 0, by one unit per tick, up or down
            // by playClockCountsUp; e.g. 0.5 counting down becomes -0.5 and is clamped to 0, after
            // which ticking stops.
            if (playClockRunning && mostRecentData!!.liveActivities!![0].contentState!!.playPeriodTimeRemaining > 0) {
                mostRecentData!!.let {
                    it.liveActivities!![0].contentState!!.playPeriodTimeRemaining += if (it.liveActivities!![0].playClockCountsUp) { 1 } else { -1 }
                    if (it.liveActivities!![0].contentState!!.playPeriodTimeRemaining < 0) {
                        it.liveActivities!![0].contentState!!.playPeriodTimeRemaining = 0.0
                    }
                    // Every tick rebuilds and reposts the whole notification with the changed
                    // value.
                    sendNotification(this@LiveActivitiesService, it)
                }
            }

            if (
                mostRecentData?.liveActivities
                    ?.get(0)
                    ?.contentState
                    ?.gameEnded == true
            ) {
                // Set only once, so repeated gameEnded ticks keep the one-hour deadline from
                // moving forward.
                if (gameEndTimestamp == -1L) {
                    gameEndTimestamp = System.currentTimeMillis() + 60 * 60 * 1000
                }
            }

            //Backup method, checks to re-request data every 30 minutes while watching the live activity.
            val shouldUpdateRemoteData = (System.currentTimeMillis() - referenceTime > 1000 * 60 * 30)
                    || (mostRecentData?.dataIsExpired() == true && System.currentTimeMillis() - referenceTime > backupThreshold)
            // Refetches 30 minutes after referenceTime, or after 2 minutes once the data is
            // expired; resetting referenceTime first makes the next refetch wait again, and false
            // skips re-registering.
            if (shouldUpdateRemoteData) {
                referenceTime = System.currentTimeMillis()
                fetchJob = manuallyUpdateLiveActivities(false)
            }
        }
    }

    /**
     * Network work runs on IO inside loadLiveActivities; a null or invalid result stops the
     * service instead of updating the notification.
     */
    private fun manuallyUpdateLiveActivities(shouldRegister: Boolean = true) = GlobalScope.launch(Dispatchers.Main) {
        val liveActivities = loadLiveActivities(this@LiveActivitiesService, shouldRegister).await()
        if (liveActivities?.isValid() != true) {
            stopSelf()
            return@launch
        }
        sendNotification(this@LiveActivitiesService, liveActivities)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A blank id counts as no id; the terminate check below runs afterwards, so one intent can
        // carry both.
        intent?.getStringExtra(EXTRA_LIVEACTIVITY_ID)?.ifBlank { null }?.let {
            updateLiveActivities(intent, it)
        }

        if (intent?.hasExtra(EXTRA_TERMINATE) == true) {
            stopSelf()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Overlays the pushed JSON content state on the activity read from preferences; the merged
     * copy is only shown, not written back.
     */
    private fun updateLiveActivities(intent: Intent, liveActivityId: String) {
        val liveActivity = getSavedLiveActivity(this, liveActivityId)
        liveActivity?.let {
            val contentState = intent.getStringExtra(EXTRA_CONTENT_STATE) ?: ""
            try {
                it.contentState = Gson().fromJson(contentState, ContentState::class.java)

                // Launched as its own coroutine, so failures inside sendNotification are outside
                // this try.
                GlobalScope.launch (Dispatchers.Main) {
                    sendNotification(this@LiveActivitiesService, LiveActivitiesDataModel().apply {
                        this.liveActivities = listOf(liveActivity)
                    })
                }
            } catch (e: Exception) {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log("liveActivity: " + Gson().toJson(liveActivity))
                crashlytics.log("contentState:$contentState")
                crashlytics.log("notification:$intent")
                crashlytics.log("extras:${intent.extras}")
                crashlytics.recordException(e)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // The loading notification puts the service in the foreground before the network fetch,
        // since a service started with startForegroundService must call startForeground promptly.
        showLoadingNotification()
        fetchJob = manuallyUpdateLiveActivities()
    }

    private fun showLoadingNotification() {
        createChannel(this)

        val notification = NotificationCompat.Builder(this, getString(R.string.live_activity_notification_channel_id))
            .setContentTitle(getString(R.string.live_activities_loading))
            .setSilent(true)
            .setOngoing(true)
            .setSmallIcon(R.drawable.app_push)
            .build()

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Posting and startForeground share NOTIFICATION_ID, so every later post replaces this
        // one.
        notificationManager.notify(LiveActivitiesManager.NOTIFICATION_ID, notification)

        ServiceCompat.startForeground(
            this,
            LiveActivitiesManager.NOTIFICATION_ID,
            notification,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
        )
    }

    private fun updateCountdownClock(data: LiveActivitiesDataModel) {
        mostRecentData = data
        // Anything but an explicit true, including a null contentState, stops the tick.
        val running = data.liveActivities!![0].contentState?.playClockRunning == true
        if (running) {
            playClockRunning = true
        } else {
            playClockRunning = false
        }
    }

    internal suspend fun sendNotification(ctx: Service, data: LiveActivitiesDataModel) {
        createChannel(ctx)
        updateCountdownClock(data)

        // With no first activity or no view binding, nothing is posted and the current
        // notification stays.
        val viewBinding = data.liveActivities?.getOrNull(0)?.getViewBinding(ctx) ?: return
        // An unsupported activity removes the notification and ends the service.
        if (!viewBinding.isSupported(data.liveActivities!![0])) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            return
        }

        // Both views are built at the same time on IO and awaited here, before the builder
        // finishes.
        val collapsedViewPending = GlobalScope.async (Dispatchers.IO) { viewBinding.buildCollapsedView(data.liveActivities!![0]) }
        val expandedViewPending = GlobalScope.async (Dispatchers.IO) { viewBinding.buildExpandedView(data.liveActivities!![0]) }

        val notification = NotificationCompat.Builder(ctx, ctx.getString(R.string.live_activity_notification_channel_id)).apply {
            setSmallIcon(R.drawable.app_push)
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            setCustomContentView(collapsedViewPending.await())
            setCustomBigContentView(expandedViewPending.await())
            setSilent(true)
            setOngoing(true)
            setPriority(NotificationCompat.PRIORITY_MAX)
        }.build()

        val notificationManager = ctx.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(LiveActivitiesManager.NOTIFICATION_ID, notification)

        // Called on every update with the same id, so the service keeps foreground status with the
        // newest notification.
        ServiceCompat.startForeground(
            this,
            LiveActivitiesManager.NOTIFICATION_ID,
            notification,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
        )
    }

    /**
     * Reads the JSON written by saveLiveActivities under the activity id; a missing or empty
     * string gives null.
     */
    internal fun getSavedLiveActivity(c: Context, id: String): LiveActivity? {
        val liveActivityString = c.getSharedPreferences("LIVE_ACTIVITIES", Context.MODE_PRIVATE)
            .getString(id, null)
            ?.ifEmpty { null }
        return liveActivityString?.let {
            Gson().fromJson(it, LiveActivity::class.java)
        }
    }

    /**
     * Removes the notification and cancels the clock and any pending fetch.
     */
    override fun onDestroy() {
        super.onDestroy()
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(LiveActivitiesManager.NOTIFICATION_ID)
        playClock.cancel()
        fetchJob?.cancel()
    }

    companion object {
        private const val EXTRA_LIVEACTIVITY_ID = "activityId"
        private const val EXTRA_CONTENT_STATE = "contentState"
        private const val EXTRA_TERMINATE = "TERMINATE"

        /**
         * The request runs before the push check; afterwards it waits up to five one-second delays
         * for push to be enabled and drops the response if it still is not.
         */
        suspend fun loadLiveActivities(context: Context, shouldRegister: Boolean = true): Deferred<LiveActivitiesDataModel?> = GlobalScope.async(Dispatchers.IO) {
            val response = ConnectionFactory.getConnection(
                context.stringNotNull(R.string.config_base_url) + "/Config/LiveActivities",
                ConnectionFactory.RequestMethod.GET,
                null,
                null,
                null,
                false,
                true
            )
            repeat(5) {
                if (LiveActivitiesManager.helper?.pushNotificationsEnabled != true) {
                    delay(1000)
                }
            }

            if (LiveActivitiesManager.helper?.pushNotificationsEnabled != true) {
                return@async null
            }

            // On success every entry is saved and its ids set as tags before the first entry's
            // view binding is checked, so a null result can still leave saved data behind.
            if (response.successfulResponse()) {
                val liveActivities = Gson().fromJson(response.data.toString(Charsets.UTF_8), LiveActivitiesDataModel::class.java)
                saveLiveActivities(context, liveActivities)
                if (shouldRegister) {
                    RegisterForLiveActivitiesTask.registerForAll(context, liveActivities)
                }
                liveActivities?.liveActivities?.map { it.id }?.toHashSet()?.let { LiveActivitiesManager.setNotificationTags(it) }

                if (liveActivities?.liveActivities?.isNotEmpty() == true && liveActivities.liveActivities!![0].getViewBinding(context) != null) {
                    return@async liveActivities
                } else {
                    return@async null
                }
            }

            return@async null
        }

        /**
         * Each activity is stored as JSON under its id, replacing any earlier value; apply writes
         * the changes without blocking the caller.
         */
        fun saveLiveActivities(c: Context, activities: LiveActivitiesDataModel) {
            val editor = c.getSharedPreferences("LIVE_ACTIVITIES", Context.MODE_PRIVATE).edit()
            activities.liveActivities?.forEach {
                editor.putString(it.id, Gson().toJson(it))
            }
            editor.apply()
        }


        /**
         * Waits up to five seconds for push to be enabled, then starts the service with the id and
         * the raw LIVE_ACTIVITY payload as extras.
         */
        fun updateLiveActivities(cts: Context, intent: Intent? = null, liveActivityId: String? = null) = GlobalScope.launch(Dispatchers.Main) {
            repeat(5) {
                if (LiveActivitiesManager.helper!!.pushNotificationsEnabled != true) {
                    delay(1000)
                }
            }

            if (LiveActivitiesManager.helper!!.pushNotificationsEnabled != true) {
                return@launch
            }

            val startLiveActivityIntent = Intent(cts, LiveActivitiesService::class.java)

            if (!liveActivityId.isNullOrEmpty()) {
                startLiveActivityIntent.putExtra(EXTRA_LIVEACTIVITY_ID, liveActivityId)
            }

            // Always set, as an empty string when the intent has no payload.
            startLiveActivityIntent.putExtra(EXTRA_CONTENT_STATE, intent?.getStringExtra("LIVE_ACTIVITY") ?: "")

            // Without a pushed payload, valid remote data must exist before the service starts;
            // the loaded model is not passed on, but loadLiveActivities has already saved it to
            // preferences.
            if (intent?.hasExtra("LIVE_ACTIVITY") != true) {
                val liveActivities = loadLiveActivities(cts, false).await()
                if (liveActivities?.isValid() != true) {
                    Log.e("test", "test")
                    return@launch
                }
            }

            try {
                // A failed start is only printed, and the coroutine ends.
                cts.startForegroundService(startLiveActivityIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Runs before every notification post; the channel id, name and description come from
         * string resources.
         */
        private fun createChannel(c: Context) {
            val channel = NotificationChannel(
                c.getString(R.string.live_activity_notification_channel_id),
                c.getString(R.string.live_activity_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = c.getString(R.string.live_activity_notification_channel_desc)
            val notificationManager = c.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        /**
         * Cancels the notification; only if that throws does it try to stop the service, ignoring
         * any second failure.
         */
        internal fun dismissLiveActivities(c: Context) = try {
                val notificationManager = c.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(LiveActivitiesManager.NOTIFICATION_ID)
            }
            catch (ignore: Exception) {
                try {
                    c.stopService(Intent(c, LiveActivitiesService::class.java))
                }
                catch (ignore: Exception) { }
                //Can't start service in the background
                Log.e("LiveActivities", "cant start activity in background")
            }
    }
}
