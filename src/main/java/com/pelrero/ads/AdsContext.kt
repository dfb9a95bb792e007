/*
 * Runs FreeWheel ad playback alongside one content video view in an activity. loadNextAdsBlock
 * tears down the previous AdsRequest, builds a fresh ad context wired to this object's slot and
 * request listeners, and submits a request for the media item. A polling coroutine started in init
 * checks the video's play state every 100 ms. Once the request has completed, a switch to playing
 * starts the first preroll slot, and each slot-ended event either plays the next preroll or shows
 * and restarts the content. The ad manager and the set of media ids whose ads have finished are
 * shared by all instances.
 */
package com.pelrero.ads

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.MediaController
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.pelrero.ads.MediaItemExtension.adsAssetId
import com.belravel.common.android.model.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.freewheel.ad.AdManager
import tv.freewheel.ad.interfaces.IAdContext
import tv.freewheel.ad.interfaces.IAdManager
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.ad.interfaces.IEvent

/**
 * Class is to drive ads contexts for different video streams of one activity.
 */
class AdsContext<T>(
    /**
     * Activity where all the views will be attached.
     */
    val context: FragmentActivity,
    /**
     * Container for ads view to attach
     */
    var adContainer: FrameLayout,
    /**
     * video view
     */
    val video: T
) where T: View, T: MediaController.MediaPlayerControl  {

    /**
     * load next block if needed.
     */
    fun loadNextAdsBlock(mediaItem: MediaItem): Job {
        // Runs on the main dispatcher because it touches the video view; items already in
        // adsPlayedInSession get no new request.
        return GlobalScope.launch(Dispatchers.Main) {
            if (adsPlayedInSession.contains(mediaItem.id)) {
                return@launch
            }
            // Recorded before the duplicate check, so adsSlotEnded marks the current item as
            // played even when no new request is built.
            currentMediaItemId = mediaItem.id
            Log.e("FREEWHEEL", "load next ads block:" + mediaItem.adsAssetId + ", " + mediaItem.id)
            if (lastloadedMediaItemId == mediaItem.id) {
                return@launch
            }
            // Clearing both flags makes the polling loop wait for the new request's completion
            // event, and the next observed playing state then counts as a change that can start
            // prerolls.
            videoPlaying = false
            adsLoaded = false
            // Stops the old preroll slots and disposes the old ad context before a new one
            // replaces it.
            this@AdsContext.config?.release()
            val adsContext = newAdsContext()
            this@AdsContext.config = AdsRequest(adsContext)
            video.visibility = View.VISIBLE
            this@AdsContext.config?.submitAdsRequest(context, mediaItem)
        }
    }

    /**
     * config is to configure ads request.
     */
    var config:AdsRequest? = null

    /**
     * Only the first instance creates and configures the shared ad manager, using the network id
     * from resources.
     */
    init {
        if (adsManager == null) {
            val adsManager = AdManager.getInstance(context.applicationContext)
            adsManager.setNetwork(context.resources.getInteger(R.integer.freewheel_networkId))
            Companion.adsManager = adsManager
        }
        // Polls every 100 ms until the activity is destroyed, and also checks before the first
        // tick.
        GlobalScope.launch(Dispatchers.Main) {
            if (context.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return@launch
            }
            do {
                delay(100)
                // Acts only on a change of play state, after a duration is known and the request
                // has completed; e.g. content that starts before REQUEST_COMPLETE is handled on
                // the first tick after it, since videoPlaying is still false.
                if (video.duration > 0 && videoPlaying != video.isPlaying() && adsLoaded) {
                    videoPlaying = video.isPlaying()
                    if (video.isPlaying()) {
                        // when video is started, check if we need to play preroll ads.
                        if (config?.playPreroll() == true) {
                            // there is ads to play. pause the video and begin ads.
                            video.visibility = View.GONE
                            video.pause()
                            // The ad context is told the content is paused while the preroll runs.
                            config?.setVideoState(IConstants.VideoState.PAUSED)
                        } else {
                            config?.setVideoState(IConstants.VideoState.PLAYING)
                        }
                    } else {
                        config?.setVideoState(IConstants.VideoState.PAUSED)
                    }
                }

                if (context.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    return@launch
                }
            } while (true)
        }
    }

    /**
     * Set by the REQUEST_COMPLETE listener; until it is true the polling loop ignores play-state
     * changes.
     */
    internal var adsLoaded = false
    /**
     * Last play state the polling loop acted on.
     */
    internal var videoPlaying = false
    private var currentMediaItemId: String? = null

    /**
     * Compared with the incoming media id in loadNextAdsBlock; while it differs, a new request is
     * built.
     */
    internal var lastloadedMediaItemId: String? = "never gonna give you up never gonna let you down"

    /**
     * prepare an new context to load the video's next ads block.
     */
    internal fun newAdsContext(): IAdContext {
        // Needs the shared ad manager, which init creates before any call can reach here.
        val adsContext = adsManager!!.newContext()
        val constants = adsContext.constants

        adsContext.activity = context
        // Ad views are drawn in adContainer, separate from the content view.
        adsContext.registerVideoDisplayBase(adContainer)

        adsContext.addEventListener(constants.EVENT_SLOT_STARTED(), this::adsSlotStarted)
        adsContext.addEventListener(constants.EVENT_SLOT_ENDED(), this::adsSlotEnded)
        adsContext.addEventListener(constants.EVENT_AD_IMPRESSION(), this::impression)

        // The ad SDK can pause or resume the content directly through these two listeners.
        adsContext.addEventListener(constants.EVENT_REQUEST_CONTENT_VIDEO_PAUSE(), {
            if (video != null) {
                video.pause()
            }
        })
        adsContext.addEventListener(constants.EVENT_REQUEST_CONTENT_VIDEO_RESUME(), {
            if (video != null) {
                video.start()
            }
        })

        // The polling loop waits on the adsLoaded value set here.
        adsContext.addEventListener(constants.EVENT_REQUEST_COMPLETE(), {
            adsLoaded = if (it.type == constants.EVENT_REQUEST_COMPLETE()) {
                true
            } else {
                false
            }
            Log.e("FREEWHEEL", "request complete:" + adsLoaded)
        })

        return adsContext
    }

    /**
     * Called when any slot ends. If playPreroll starts another preroll slot, the content stays
     * hidden and paused; otherwise the content is shown and resumed.
     */
    private fun adsSlotEnded(it: IEvent) {
        Log.e("FREEWHEEL", "ads slot ended " + Thread.currentThread())
        if (config?.playPreroll() == true) {
            video.visibility = View.GONE
            video.pause()
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            Log.e("FREEWHEEL", "playing video:" + video.bufferPercentage + ", " + it.type)
            video.visibility = View.VISIBLE
            // Waits up to 10 × 500 ms = 5 s for the player to report a non-negative duration
            // before starting it.
            for (i in 0 until 10) {
                if (video.duration >= 0) {
                    break
                }
                delay(500)
            }
            // Marks the item's ads as finished so later loadNextAdsBlock calls for it return at
            // once.
            if (currentMediaItemId != null) {
                adsPlayedInSession.add(currentMediaItemId!!)
            }
            video.start()
        }
    }

    /**
     * Hides and pauses the content so the ad in adContainer is seen in its place.
     */
    private fun adsSlotStarted(it: IEvent) {
        Log.e("FREEWHEEL", "ads slot started")
        video.visibility = View.GONE
        video.pause()
    }

    private fun impression(it: IEvent) {
    }

    companion object {
        private var adsManager: IAdManager? = null
        /**
         * Record of media ids whose ads have finished, shared by every instance; this class only
         * adds to it.
         */
        internal val adsPlayedInSession = hashSetOf<String>()
    }
}
