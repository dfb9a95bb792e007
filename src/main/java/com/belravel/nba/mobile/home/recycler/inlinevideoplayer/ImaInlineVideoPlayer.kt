/*
 * Plays one inline video at a time inside a home-feed item, with an optional preroll ad and
 * progress analytics, keeping all session state in this singleton. A caller runs init, then
 * setVideoView and setVideoViewContainer (the AdsContext is built once both are present), then
 * initImaController and the behavior setters, then loadPrerollConfigAndPlay. The preroll config
 * decides whether the ad is skipped, the item URL is resolved through its redirects, and
 * RedirectCallback starts either the ad or the content on the controller. playerCallback and the
 * seek listener start content playback and a ProgressReportingThread that polls the shared view.
 * stopVideoPlayBackAndReleaseResources saves the position and clears the state; the lateinit
 * behavior lambdas must be set before any callback or stop runs.
 */
package com.belravel.nba.mobile.home.recycler.inlinevideoplayer

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.ViewGroup
import android.widget.FrameLayout
import java.io.IOException
import androidx.fragment.app.FragmentActivity
import com.pelrero.ads.AdsContext
import com.belravel.common.android.ads.AdService
import com.belravel.common.android.ads.PrerollConfig
import com.belravel.common.android.analytics.AdobeManager
import com.belravel.common.android.analytics.AnalyticsAction
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.network.RxAsyncNetworkTask
import com.belravel.common.android.radio.RadioService
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.media.dockedplayer.DockedMediaPlayer
import com.belravel.nba.mobile.rewards.LoyaltyManager
import com.belravel.nba.mobile.video.ima.ImaController
import com.belravel.nba.mobile.video.ima.ImaVideoPlayer
import com.belravel.nba.mobile.video.ima.ImaVideoPlayerActivity
import com.belravel.nba.mobile.video.ima.ImaVideoView
import com.belravel.nba.mobile.video.ima.VideoPlayerInterface
import com.belravel.nba.mobileapp.R
import okhttp3.Request
import okhttp3.Response
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object ImaInlineVideoPlayer {
    private val TAG = "IMAInlineVideoPlayer"
    /**
     * Holds the Activity or other context only between init and release; release sets it back to
     * null.
     */
    private var context: Context? = null
    private var mediaItem: MediaItem? = null
    private var _adsContext: AdsContext<ImaVideoView>? = null
    private var imaVideoView: ImaVideoView? = null
    private var imaVideoViewContainer: ViewGroup? = null
    private var imaController: ImaController? = null
    private var subscription: Subscription? = null
    private var prerollConfig: PrerollConfig? = null
    /**
     * True from init until playback starts, so the first completed seek (the resume seek from
     * onPrepared) starts playback rather than counting as a user seek.
     */
    private var initialSeek = true
    private var reportThread: ProgressReportingThread? = null
    /**
     * Marks a session as begun (set when loading starts, cleared on release), whether or not the
     * view is currently rendering frames.
     */
    private var isPlaying = false

    private lateinit var onPauseAction: () -> Unit
    private lateinit var hideSpinnerAction: () -> Unit
    private lateinit var showSpinnerAction: () -> Unit
    private lateinit var showFullScreenToggleAction: () -> Unit
    private lateinit var hideFullScreenToggleAction: () -> Unit
    /**
     * Only logs; it is wired to the controller's ad-complete event in initImaController.
     */
    private val onAdCompleteAction = {
        DLog.v(TAG, "VIDEO TRACKING REPORT START")
    }

    private val playerCallback = object : VideoPlayerInterface.PlayerCallback {
        override fun onPlay() {
            DLog.v(TAG, "PlayerCallback.onPlay called")
        }

        override fun onCompleted() {
            DLog.v(TAG, "PlayerCallback.onCompleted called")
        }

        override fun onError() {
            DLog.v(TAG, "PlayerCallback.onError called")
            hideSpinnerAction()
        }

        // When the view is ready, content starts at once unless an ad has finished on non-live
        // content. In that case it first seeks to the saved position, and the seek listener then
        // starts playback because initialSeek is still true.
        override fun onPrepared() {
            DLog.v(TAG, "PlayerCallback.onPrepared called")
            hideSpinnerAction()
            if (imaController != null && mediaItem != null) {
                //Start playback unless the ad has finished on non-live content, in which case resume the saved position
                if (imaController == null ||
                    mediaItem == null ||
                    imaVideoView == null ||
                    !imaController!!.adFinishedPlaying ||
                    mediaItem!!.live_event
                ) {
                    AdobeManager.trackHeartbeatVideoLoad(
                        mediaItem!!.resourceMajor,
                        mediaItem!!.title,
                        mediaItem!!.adobeAnalyticsId,
                        imaVideoView!!.duration.toDouble(),
                        mediaItem!!.publisher
                    )
                    AdobeManager.setHeartbeatChannel(mediaItem?.ad_channel)
                    imaVideoView?.play()
                    initialSeek = false
                    showFullScreenToggleAction()
                    registerAnalyticsAction(AnalyticsAction.ActionType.VOD_BEGIN)
                    startReportThread()
                } else {
                    // Reads the position saved under buildKey() at the last release, or 0 if none;
                    // for example, a release at 42000 ms resumes at 42000.
                    imaVideoView?.seekTo(
                        PreferenceManager.getDefaultSharedPreferences(context).getInt(
                            buildKey(),
                            0
                        )
                    )
                }
            }
        }
    }

    fun init(mediaItem: MediaItem, context: Context) : ImaInlineVideoPlayer {
        // A previous session still active is released first as not complete, so its current
        // position is saved before the new item replaces it.
        if (isPlaying)
           stopVideoPlayBackAndReleaseResources(false)

        //if docked audio player has audio, then stop it
        DockedMediaPlayer.suspendDockedPlayer()

        if (radioServiceIsRunning(context)) {
            //if radio service has played, the stop it
            context.stopService(Intent(context, RadioService::class.java))
        }
        // Clearing _adsContext lets makeAdsContext build a fresh one for this item once both views
        // are set.
        this.mediaItem = mediaItem
        this._adsContext = null
        this.context = context
        this.initialSeek = true
        return this
    }

    fun setVideoView(imaVideoView: ImaVideoView)  : ImaInlineVideoPlayer {
        // configureVideoView adds playerCallback again on every call; release removes it.
        this.imaVideoView = imaVideoView
        configureVideoView()
        makeAdsContext()
        return this
    }

    fun setVideoViewContainer(imaVideoViewContainer: ViewGroup) : ImaInlineVideoPlayer {
        this.imaVideoViewContainer = imaVideoViewContainer
        makeAdsContext()
        return this
    }

    var adsContext: AdsContext<ImaVideoView>?
        get() = this._adsContext

        set(context) {
            this._adsContext = context
        }


    /**
     * Called from both setters, because the AdsContext needs the container and the view together.
     * It is built at most once per init(), since init() resets _adsContext to null. It also
     * requires the context to be a FragmentActivity and the container to be a FrameLayout.
     */
    private fun makeAdsContext() {
        if (imaVideoViewContainer != null
            && imaVideoViewContainer is FrameLayout
            && imaVideoView != null
            && context is FragmentActivity
            && adsContext == null) {
            val newAdsContext = AdsContext<ImaVideoView>(
                context as FragmentActivity,
                imaVideoViewContainer as FrameLayout,
                imaVideoView!!)
            newAdsContext.loadNextAdsBlock(mediaItem!!)
            adsContext = newAdsContext
        }
    }

    fun initImaController() : ImaInlineVideoPlayer {
        // Requires init to have set mediaItem. On content completion the listener releases with
        // isVideoPlaybackComplete true, which resets the saved position to 0.
        imaController =
            ImaController(context, imaVideoView, imaVideoViewContainer, mediaItem!!.live_event)
        imaController?.setAnalyticsData(mediaItem?.resourceMajor, mediaItem?.resourceMinor)
        imaController?.setOnContentCompleteListener(InitImaControllerListener())
        imaController?.setOnAdCompleteListener { onAdCompleteAction() }
        imaController?.setContentVideo(mediaItem?.url)
        return this
    }

    fun setOnPauseBehavior(behavior: () -> Unit) : ImaInlineVideoPlayer {
        this.onPauseAction = behavior
        return this
    }

    fun setShowSpinnerBehavior(behavior: () -> Unit) : ImaInlineVideoPlayer {
        this.showSpinnerAction = behavior
        return this
    }

    fun setHideSpinnerBehavior(behavior: () -> Unit) : ImaInlineVideoPlayer {
        this.hideSpinnerAction = behavior
        return this
    }

    fun setShowFullScreenToggleBehavior(behavior: () -> Unit) : ImaInlineVideoPlayer {
        this.showFullScreenToggleAction = behavior
        return this
    }

    fun setHideFullScreenToggleBehavior(behavior: () -> Unit) : ImaInlineVideoPlayer {
        this.hideFullScreenToggleAction = behavior
        return this
    }

    fun configureVideoView() {
        imaVideoView?.addPlayerCallback(playerCallback)
        // A seek while initialSeek is true is the resume seek and starts playback the same way
        // onPrepared does; any later seek is the user's, so progress reporting and the heartbeat
        // are told it ended.
        imaVideoView?.setOnSeekCompleteListener { player ->
            DLog.v(TAG, "Seek complete")
            if (initialSeek) {
                AdobeManager.trackHeartbeatVideoLoad(
                    mediaItem!!.resourceMajor,
                    mediaItem!!.title,
                    mediaItem!!.adobeAnalyticsId,
                    imaVideoView!!.duration.toDouble(),
                    mediaItem!!.publisher
                )
                AdobeManager.setHeartbeatChannel(mediaItem?.ad_channel)
                imaVideoView?.play()
                initialSeek = false
                showFullScreenToggleAction()
                registerAnalyticsAction(AnalyticsAction.ActionType.VOD_BEGIN)
                startReportThread()
            } else {
                if (reportThread != null) {
                    reportThread!!.onSeekComplete()
                }
                AdobeManager.trackHeartbeatVideoSeekEnd()
            }
        }
    }

    fun play() {
        // Does nothing until a preroll config exists; loadPrerollConfigAndPlay always sets one
        // before calling this.
        if (prerollConfig != null) {
            registerLoyaltyAnalytics()
            val requestData = Bundle()
            requestData.putString("ad unit id", prerollConfig?.ad_unit_id)
            requestData.putString("ad size", prerollConfig?.size)
            requestData.putString("channel", mediaItem?.ad_channel)
            requestData.putString("ad tag url", mediaItem?.ad_tag_url)
            var interval: Int? = 0
            // A channel-specific interval wins when the map has the item's ad channel; otherwise
            // the default interval applies, and it may be null.
            if (prerollConfig?.channel_interval != null && prerollConfig?.channel_interval!!.containsKey(
                    mediaItem?.ad_channel
                )
            ) {
                interval = prerollConfig?.channel_interval!!.get(mediaItem?.ad_channel)
            } else {
                interval = prerollConfig?.default_interval
            }
            DLog.v(
                "Preroll",
                "Channel = " + prerollConfig?.persist_counter + " -- " + playsSinceAd
            )
            DLog.v("Preroll", "Channel = " + mediaItem?.ad_channel + " with interval " + interval)
            // Since && binds tighter than ||, the ad is skipped when the interval is 0, or when
            // the counter persists and fewer plays than the grace period have happened, or when
            // plays % interval != 0 (except when a persisted count equals the grace period); a
            // null interval never skips. Example: persisted, grace 2, interval 3 gives plays 0,1
            // skip, 2 ad, 3 ad, 4,5 skip, 6 ad.
            val skipAd: Boolean =
                interval != null && (interval == 0 || prerollConfig?.persist_counter!! && playsSinceAd < prerollConfig?.initial_grace_period!! || (!prerollConfig?.persist_counter!! || playsSinceAd != prerollConfig?.initial_grace_period!!) && playsSinceAd % interval != 0)
            // Only a non-empty URL is requested; otherwise nothing further starts here.
            if (mediaItem != null && mediaItem!!.url != null && mediaItem!!.url?.isNotEmpty()!!) {
                followRedirects(mediaItem!!.url, skipAd, requestData)
            }
        }
    }


    private fun followRedirects(firstURL: String, skipAd: Boolean, requestData: Bundle) {
        // RxAsyncNetworkTask runs the GET asynchronously; RedirectCallback uses the URL of the
        // response's final request as the playable address.
        val getRequest = Request.Builder().url(firstURL).get().build()
        val task = RxAsyncNetworkTask(getRequest)
        task.execute(RedirectCallback(skipAd, requestData))
    }


    //When preroll config available, PLAY VIDEO
    //When preroll config not available, PLAY VIDEO
    //When preroll config unavailable, PLAY VIDEO
    fun loadPrerollConfigAndPlay() {
        // The config arrives on an IO thread and is observed on the main thread. onNext only
        // stores it, so play runs once from onComplete, or from onError with a default
        // PrerollConfig. The subscription is kept so release can cancel a pending fetch.
        showSpinnerAction()
        isPlaying = true

        val prerollConfigObservable = AdService.getPrerollConfigObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        subscription = prerollConfigObservable.subscribe(
            { prerollConfig: PrerollConfig ->
                DLog.v(TAG, "onNext action called for preroll")
                // The qualified name is needed because the lambda parameter shadows the property.
                ImaInlineVideoPlayer.prerollConfig = prerollConfig
            },
            {
                DLog.v(TAG, "onError action called for preroll")
                prerollConfig = PrerollConfig()
                play()
            },
            {
                DLog.v(TAG, "onComplete action called for preroll")
                if (prerollConfig == null) {
                    prerollConfig = PrerollConfig()
                }
                play()
            }
        )
    }

    //Saves the playback position, stops playback and releases the player's resources
    fun stopVideoPlayBackAndReleaseResources(isVideoPlaybackComplete: Boolean) {
        DLog.v(TAG, "On destroy called for ImaInlineVideoPlayer +" + mediaItem?.id)

        // A finished video saves 0 so the next play starts at the beginning. Otherwise only a
        // position above 0 is saved, so releasing before playback starts keeps the earlier value.
        // This must run before mediaItem is cleared, because buildKey depends on it.
        if (imaController != null) {
            if (isVideoPlaybackComplete) {
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putInt(buildKey(), 0).apply()
            } else if (imaController!!.currentPosition > 0) {
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putInt(buildKey(), imaController!!.currentPosition).apply()
            }
        }

        hideFullScreenToggleAction()
        onPauseAction()

        if (imaController != null) {
            // A preroll abort is logged only when the ad neither finished nor was left through an
            // ad click.
            if (!imaController!!.adFinishedPlaying && !imaController!!.adClickedAndNotResumed) {
                imaController!!.registerAnalyticsAction(AnalyticsAction.ActionType.AD_PREROLL_ABORT)
            }
        }

        // The thread is stopped before the view is nulled; its loop also ends once imaVideoView
        // becomes null.
        stopReportThread()
        AdobeManager.trackHeartbeatVideoUnload()

        imaController?.pause()
        imaVideoView?.stopPlayback()
        imaVideoView?.removePlayerCallback(playerCallback)

        subscription?.unsubscribe()

        // After this nothing refers to the views, the controller or the Activity until init runs
        // again.
        imaVideoView = null
        imaController = null
        imaVideoViewContainer = null
        context = null
        mediaItem = null
        isPlaying = false
    }

    fun isPlaying() : Boolean {
        return isPlaying
    }

    fun isVideoPlaying() : Boolean {
        // True only when a session is active and the view itself reports playback.
        if (isPlaying && imaVideoView?.isPlaying == true) {
            return true
        }
        return false
    }

    fun getPlayingMediaItemId() : String? {
        if (mediaItem != null) {
            return mediaItem?.id
        }
        return null
    }

    //If persist counter is disabled, use the static variable which persists until app is stopped
    //Otherwise use counter that is part of shared preferences
    val playsSinceAd: Int
        get() {
            // Requires a preroll config. With persist_counter set, the count comes from a private
            // shared-preferences file and survives restarts; otherwise it is the static counter on
            // ImaVideoPlayerActivity, which lives as long as the process.
            return if (prerollConfig!!.persist_counter) {
                val sharedPref = context?.getSharedPreferences("Video player preroll config pref file ", Context.MODE_PRIVATE)
                sharedPref!!.getInt("Video player preroll played count", 0)
            } else {
                ImaVideoPlayerActivity.PLAYS_SINCE_AD
            }
        }

    fun incrementPlaysSinceAd() {
        // The static counter always advances; the persisted count advances only when
        // persist_counter is set, by reading it through playsSinceAd (for example 4) and writing 5
        // with a synchronous commit.
        ImaVideoPlayerActivity.PLAYS_SINCE_AD = ImaVideoPlayerActivity.PLAYS_SINCE_AD!! + 1
        if (prerollConfig!!.persist_counter) {
            val played = playsSinceAd + 1
            val sharedPref = context?.getSharedPreferences("Video player preroll config pref file ", Context.MODE_PRIVATE)
            sharedPref!!.edit().putInt("Video player preroll played count", played).commit()
        }
    }

    private fun buildKey() : String {
        // Title and id are joined with no separator, so "Recap" with id "7" gives "Recap7"; with
        // no item the key is "".
        return if (mediaItem != null) "" + mediaItem!!.title + mediaItem!!.id else ""
    }

    fun registerAnalyticsAction(type: AnalyticsAction.ActionType) {
        if (AnalyticsManager.hasCurrentSession()) {
            val session = AnalyticsManager.currentSession
            // No action is logged when there is no analytics session or the context has already
            // been released.
            val eventKeyMajor = context?.resources?.getString(R.string.analytics_res_major_inline_video) ?: return
            val action = session.getEvent(type, eventKeyMajor, mediaItem?.id, null, null)
            AnalyticsManager.registerAction(action)
        }
    }

    /**
     * Runs on its own thread but reads the singleton's imaVideoView, which release can null at any
     * moment, so each use checks it again. Every 500 ms it updates the heartbeat and logs the 25,
     * 50 and 75 percent milestones.
     */
    class ProgressReportingThread : Thread() {
        private var report = true
        private var reportMap: HashMap<Int, Boolean>? = null
        private var current_percent = 0.0
        private var next_report_percent = 25
        private val progress_report_increment = 25

        /**
         * Sends the new position to the heartbeat right after a user seek, rather than waiting for
         * the next 500 ms tick.
         */
        fun onSeekComplete() {
            if (imaVideoView != null) {
                report = true
                AdobeManager.updateHeartbeatPlaybackTime(imaVideoView!!.currentPosition)
            }
        }

        override fun run() {
            DLog.v(TAG, "ProgressReportingThread started")
            // A new map per run means a replacement thread can report each milestone again.
            reportMap = HashMap<Int, Boolean>()
            while (imaVideoView != null) {
                try {
                    // interrupt() from stopReportThread makes sleep throw, which ends the thread.
                    Thread.sleep(updatePeriodMillis)
                } catch (e: InterruptedException) {
                    return
                }
                if (imaVideoView == null) {
                    break
                }
                var isPlaying = false
                try {
                    // Example: 30000 ms of 100000 ms gives 30.0. A failed read is caught and
                    // leaves isPlaying false, so that tick reports nothing but the loop keeps
                    // going.
                    current_percent = imaVideoView!!.currentPosition
                        .toDouble() / imaVideoView!!.duration.toDouble() * 100
                    isPlaying = imaVideoView!!.isPlaying
                } catch (e: java.lang.Exception) {
                    DLog.v(TAG, "EXCEPTION caught in ProgressReportingThread")
                    e.printStackTrace()
                }
                DLog.v(
                    TAG,
                    "Reporting thread setData: Is playing: $isPlaying current progress: $current_percent next setData: $next_report_percent"
                )
                // Only one milestone can be reported per tick: a seek from 10% to 80% reports 25,
                // 50 and 75 on three ticks 500 ms apart. Once next_report_percent reaches 100, the
                // < 100 test means nothing more is reported.
                if (isPlaying && report && current_percent > next_report_percent && current_percent < 100) {
                    if (!reportMap!!.containsKey(next_report_percent)) {
                        DLog.v(TAG, "REPORT $next_report_percent")

                        registerAnalyticsAction(getActionTypeFromPercent(next_report_percent))
                        reportMap!![next_report_percent] = true
                    }

                    next_report_percent += progress_report_increment;
                }

                // The field is copied because release may null it between the check and the call.
                val view = imaVideoView
                if (view != null) {
                    AdobeManager.updateHeartbeatPlaybackTime(view.currentPosition)
                }
            }
        }

        companion object {
            internal val updatePeriodMillis: Long = 500
        }
    }

    private fun startReportThread() {
        // Any running thread is interrupted first, so at most one reporter exists. Each start
        // counts one play toward the preroll interval.
        if (reportThread != null) {
            stopReportThread()
        }
        incrementPlaysSinceAd()
        reportThread = ProgressReportingThread()
        reportThread!!.start()
    }

    private fun stopReportThread() {
        if (reportThread != null) {
            // If the thread is not sleeping, the interrupt flag stays set and makes its next sleep
            // throw at once.
            reportThread!!.interrupt()
            reportThread = null
        }
    }

    private fun getActionTypeFromPercent(percent: Int): AnalyticsAction.ActionType {
        // Any other percentage maps to VOD_BEGIN.
        return when (percent) {
            25 -> AnalyticsAction.ActionType.VOD_25
            50 -> AnalyticsAction.ActionType.VOD_50
            75 -> AnalyticsAction.ActionType.VOD_75
            else -> AnalyticsAction.ActionType.VOD_BEGIN
        }
    }

    private fun registerLoyaltyAnalytics() {
        // The item's resourceMajor is matched against four string resources, and the matching
        // loyalty action is reported; an item matching none reports nothing.
        context?.let {
            val majorVod = it.resources.getString(R.string.analytics_res_major_video_vod)
            val majorRecap = it.resources.getString(R.string.analytics_res_major_live_media_video)
            val majorAnglePlay = it.getString(R.string.analytics_res_major_video_live_play)
            val majorReplayWatch = it.getString(R.string.analytics_res_major_video_replay_play)

            mediaItem?.let {
                if (mediaItem!!.resourceMajor == majorVod) {
                    LoyaltyManager.reportAction(
                        context,
                        LoyaltyManager.UserAction(
                            LoyaltyManager.UserActionType.PLAY_VIDEO,
                            mediaItem!!.title,
                            mediaItem!!.resourceMinor
                        )
                    )
                } else if (mediaItem!!.resourceMajor == majorRecap) {
                    LoyaltyManager.reportAction(
                        context,
                        LoyaltyManager.UserAction(
                            LoyaltyManager.UserActionType.LIVE_MEDIA,
                            mediaItem!!.title,
                            mediaItem!!.resourceMinor
                        )
                    )
                } else if (mediaItem!!.resourceMajor == majorAnglePlay) {
                    LoyaltyManager.reportAction(
                        context,
                        LoyaltyManager.UserAction(
                            LoyaltyManager.UserActionType.LIVE_ANGLE,
                            mediaItem!!.title,
                            mediaItem!!.resourceMinor
                        )
                    )
                } else if (mediaItem!!.resourceMajor == majorReplayWatch) {
                    LoyaltyManager.reportAction(
                        context,
                        LoyaltyManager.UserAction(
                            LoyaltyManager.UserActionType.WATCH_REPLAY,
                            mediaItem!!.title,
                            mediaItem!!.resourceMinor
                        )
                    )
                }
            }

        }
    }

    /** When the content ends, playback stops and its saved position is reset. */
    private class InitImaControllerListener : ImaVideoPlayer.OnContentCompleteListener {
        override fun onContentComplete() {
            stopVideoPlayBackAndReleaseResources(true)
        }
    }

    /**
     * Gets the item's URL after redirects and plays it: straight away when the preroll is
     * skipped, otherwise after the ad described by requestData.
     */
    private class RedirectCallback(private val skipAd: Boolean, private val requestData: Bundle) : RxAsyncNetworkTask.Callback {
        override fun onResponse(response: Response) {
            // A response that arrives after release, or one that failed, is ignored.
            val item = mediaItem ?: return
            if (!response.isSuccessful) return
            // The item's URL is replaced with the address reached after redirects, so later use of
            // the item sees the final address.
            item.url = response.request.url.toString()
            imaController?.setContentVideo(item.url)
            // On a skip the view gets the content path directly and the controller is told the ad
            // completed; otherwise the controller gets the ad request data and plays the item with
            // its preroll.
            if (skipAd) {
                imaVideoView?.setVideoPath(item.url)
                imaController?.onAdComplete()
            } else {
                imaController?.setAdData(requestData)
                imaController?.play(item)
            }
        }

        override fun onFailure(e: IOException) {
            DLog.v(TAG, "Redirect failed for inline video: $e")
            // Only the spinner is hidden; the session stays active until it is released.
            hideSpinnerAction()
        }
    }

    private fun radioServiceIsRunning(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (manager != null) {
            // Compares each running service's class name with RadioService, and returns false when
            // no ActivityManager is available.
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (RadioService::class.java.name == service.service.className) {
                    return true
                }
            }
        }
        return false
    }

}
