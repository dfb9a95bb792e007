/*
 * Runs one shared MediaPlayer for inline audio and exposes its state to the UI through LiveData
 * fields. A caller sets the media item and calls play. play stops the radio service, starts the
 * analytics page views and posts a fresh player. playPauseDefaultAction then loads and
 * asynchronously prepares the data source, and the prepared callback starts playback, resumes from
 * a saved position and starts a background thread that posts progress every second. Seek bar, skip
 * and rewind calls convert between milliseconds and a 0 to 10000 progress scale. Stopping saves
 * the position in default shared preferences, releases the player and ends the analytics page
 * view.
 */
package com.belravel.nba.mobile.media.audio.redesignaudio.manager

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.preference.PreferenceManager
import android.widget.SeekBar

import androidx.lifecycle.MutableLiveData

import com.belravel.common.android.analytics.AdobeManager
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.radio.RadioService
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.rewards.LoyaltyManager
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R

import java.io.IOException
import java.util.Formatter

import kotlin.math.floor
import kotlin.math.min

object YCAudioPlayer : YCAudioManager {

    private const val TAG = "YCAudioPlayer"
    /**
     * Progress values run from 0 to this scale rather than to 100, so 25% of a track is posted as
     * 2500.
     */
    private const val PROGRESS_MAX = 10000.0

    private lateinit var application: Application
    private lateinit var context: Context
    /**
     * Set by stopAudioPlayBackAndReleaseResources just before the live item is cleared, so
     * restoreLastPlayedMediaItem can post that item again later.
     */
    private var lastPlayedMediaItem : MediaItem? = null
    private val audioMediaItem: MutableLiveData<MediaItem> = MutableLiveData()
    private var audioMediaPlayer: MutableLiveData<MediaPlayer> = MutableLiveData()
    private val timeElapsed: MutableLiveData<String> = MutableLiveData()
    private val timeRemaining: MutableLiveData<String> = MutableLiveData()
    private val audioProgress: MutableLiveData<Int> = MutableLiveData()
    private val showSpinner: MutableLiveData<Boolean> = MutableLiveData()
    private val playPauseState: MutableLiveData<Boolean> = MutableLiveData()
    private val audioSeekBarMaxVal: MutableLiveData<Int> = MutableLiveData()
    /**
     * Read only as the fallback seek target in onStopTrackingTouch, where it is compared with
     * targetProgress on the same 0 to PROGRESS_MAX scale.
     */
    private var last_percent = 0.0
    private var updateThread: ProgressUpdateThread? = null
    /**
     * True while the user is dragging the seek bar; the update thread skips its progress posts
     * then so it does not fight the drag.
     */
    private var userSeeking = false
    /**
     * Cleared when a seek is issued and set again by the prepared and seek-complete callbacks, so
     * progress posts wait until the player reports a settled position.
     */
    private var canSeek = false
    /**
     * Set only by the prepared callback and reset by play; playPauseDefaultAction uses it to
     * choose between starting the player and calling initAudioPlayer.
     */
    private var prepared = false
    /**
     * Time when play was called; the prepared and buffering logs print the milliseconds elapsed
     * since then.
     */
    private var start = 0L
    /**
     * Key returned by startPageView in play, handed back to endPageView when playback stops.
     */
    private var inlineAudioAnalyticsKey: String? = ""
    private var analyticsMajor = "POD"
    private var targetProgress = 0
    private var isPlaying: Boolean = false

    private const val updatePeriodMillis = 1000L

    /**
     * Polls the player every updatePeriodMillis for as long as the shared player LiveData holds a
     * value. The loop ends when that value is cleared, when the thread is interrupted, or when a
     * released player throws IllegalStateException. Example: position 30000 ms of 120000 ms gives
     * 0.25 × 10000 = 2500.
     */
    internal class ProgressUpdateThread : Thread() {
        override fun run() {
            while (audioMediaPlayer.value != null) {
                try {
                    sleep(updatePeriodMillis)
                } catch (ie: InterruptedException) {
                    break
                }

                if (audioMediaPlayer.value == null) {
                    break
                }

                // The value is read once into a local, so a clear that happens between checks ends
                // the loop instead of throwing.
                val player = audioMediaPlayer.value ?: break
                val pos = try { player.currentPosition } catch (e: IllegalStateException) { break }
                val duration = try { player.duration } catch (e: IllegalStateException) { break }
                val percent =
                    ((pos.toDouble() / duration.toDouble()) * PROGRESS_MAX).toInt()

                // Progress is posted only when no drag or pending seek is underway; the heartbeat
                // time is reported in every case.
                if (!userSeeking && canSeek) {
                    audioSeekBarMaxVal.postValue(0)
                    audioSeekBarMaxVal.postValue(PROGRESS_MAX.toInt())
                    audioProgress.postValue(percent)
                }

                AdobeManager.updateAudioHeartbeatTime(pos)
            }
        }

    }


    /**
     * audioMediaItem must already be set, because loyalty and page-view reporting read its title
     * and id here. The flags are reset so that the next playPauseDefaultAction calls
     * initAudioPlayer on the new player. postValue delivers the player later on the main thread,
     * so audioMediaPlayer.value can still hold the previous value when this returns.
     */
    override fun play(application: Application) {
        this.application = application
        this.context = application.applicationContext

        // stop the radio before starting audio
        if (radioServiceIsRunning()) {
            application.stopService(Intent(application, RadioService::class.java))
        }

        DLog.v(TAG, "Page view started")

        LoyaltyManager.reportAction(
            context, LoyaltyManager.UserAction(
                LoyaltyManager.UserActionType.LISTEN_POD,
                audioMediaItem.value?.title,
                audioMediaItem.value?.id
            )
        )
        inlineAudioAnalyticsKey = AnalyticsManager.startPageView(
            context.resources.getString(R.string.analytics_res_major_inline_audio),
            audioMediaItem.value?.id,
            null,
            null
        )
        if (AdobeManager.ADOBE_ENABLED) {
            AdobeManager.trackPageView(
                context.resources.getString(R.string.analytics_res_major_inline_audio),
                null,
                null
            )
        }
        userSeeking = false
        canSeek = false
        prepared = false
        start = System.currentTimeMillis()
        isPlaying = true
        audioMediaPlayer.postValue(MediaPlayer())
    }

    /**
     * Each call returns a new listener, but every listener writes the same shared targetProgress
     * and userSeeking fields.
     */
    override fun getOnAudioSeekBarChangeListener(): SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, newTarget: Int, fromUser: Boolean) {
                targetProgress = newTarget
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                userSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Before the player is prepared, the target falls back to last_percent instead of
                // the dragged value. A seek still in flight does not block a new one.
                if (!prepared || (userSeeking && targetProgress < last_percent)) {
                    targetProgress = last_percent.toInt()
                    DLog.v(TAG, "Backing up")
                }
                userSeeking = false

                this@YCAudioPlayer.showSpinner.postValue(true)

                if (audioMediaPlayer.value != null && audioMediaItem.value != null) {
                    if (!audioMediaItem.value!!.live_event) {
                        // Example: a target of 2500 on a 120000 ms track gives 0.25, which seeks
                        // to 30000 ms; min caps any larger target at the end of the track.
                        var progress = targetProgress / PROGRESS_MAX
                        progress = min(progress, 1.0)
                        val position = floor(audioMediaPlayer.value!!.duration * progress).toInt()
                        DLog.v(TAG, "Seeking to: " + position)

                        // This blocks update-thread progress posts until the seek-complete
                        // callback sets it back, so the bar does not jump to the old position
                        // meanwhile.
                        canSeek = false
                        audioMediaPlayer.value!!.seekTo(position)
                        audioProgress.postValue((PROGRESS_MAX * progress).toInt())
                        DLog.v(TAG, "Post Progress")
                    }
                }
            }
        }

    fun isPlaying(): Boolean {
        return isPlaying
    }

    /**
     * This flag is set true by play and is otherwise changed only here, so it does not follow
     * pause or completion of the MediaPlayer itself.
     */
    fun setPlaying(isPlaying: Boolean) {
        this.isPlaying = isPlaying
    }

    override fun getAudioMediaItem() = audioMediaItem

    override fun getAudioMediaPlayer() = audioMediaPlayer

    override fun getAudioProgress() = audioProgress

    override fun getPlayPauseState() = playPauseState

    override fun getAudioMediaPlayerRemainingTime() = timeRemaining

    override fun getAudioMediaPlayerElapsedTime() = timeElapsed

    override fun showSpinner() = showSpinner

    override fun getAudioSeekBarMaxVal() = audioSeekBarMaxVal

    override fun restoreLastPlayedMediaItem() {
        audioMediaItem.postValue(lastPlayedMediaItem)
    }

    /**
     * Returns the same flag as isPlaying().
     */
    override fun isAudioPlaying() = isPlaying

    /**
     * Reposts the current item and player so that every active observer receives them again, then
     * restarts progress polling.
     */
    override fun restoreDockedMediaItem() {
        audioMediaItem.postValue(audioMediaItem.value)
        audioMediaPlayer.postValue(audioMediaPlayer.value)
        startUpdateThread()
    }

    /**
     * Returns a completion listener that reports the full-listen action, stops polling, rewinds
     * non-live items to the start and pauses. The labels then show elapsed as the full duration
     * and remaining as -00:00. Posting true to playPauseState is the same signal sent when the
     * user pauses.
     */
    override fun getAudioMediaPlayerOnCompletionDefaultAction() = { _: MediaPlayer ->
        DLog.v(TAG, "Calling Media Player onComplete()")
        AnalyticsManager.registerAction(
            "POD_100",
            "",
            analyticsMajor,
            audioMediaItem.value?.id
        )
        AdobeManager.trackAudioHeartbeatComplete()
        stopUpdateThread()
        if (audioMediaItem.value != null && !audioMediaItem.value!!.live_event) {
            audioMediaPlayer.value?.seekTo(0)
        }
        audioMediaPlayer.value?.pause()
        timeElapsed.postValue(timeText(audioMediaPlayer.value!!.duration))
        timeRemaining.postValue("-" + timeText(0))
        playPauseState.postValue(true)
    }

    /**
     * Returning false tells MediaPlayer that the error was not handled, so the platform then calls
     * the completion listener.
     */
    override fun getAudioMediaPlayerOnErrorDefaultAction() = { _: MediaPlayer, what: Int, extra: Int ->
        DLog.v(TAG, "Error: what: $what extra: $extra")
        // known errors are only logged, no popup is shown
        if (what == -38) {
            DLog.v(TAG, "Found error -38.  Not showing popup.")
        } else if (what == 1 && extra == -1010) {
            DLog.v(TAG, "Found error 1, -1010.  Not showing popup.")
        }
        false
    }

    /**
     * Shows the spinner between the buffering start and buffering end info events and mirrors both
     * events to heartbeat tracking; other info codes are ignored.
     */
    override fun getAudioMediaPlayerOnInfoDefaultAction() = { _: MediaPlayer, what: Int, _: Int ->
        when (what) {
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                showSpinner.postValue(true)
                AdobeManager.trackAudioHeartbeatBufferStart()
            }
            MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                showSpinner.postValue(false)
                AdobeManager.trackAudioHeartbeatBufferEnd()
            }
        }
        false
    }

    /**
     * Marks the player ready and re-enables seeking, then starts playback and the progress thread.
     * For non-live items it seeks to the position saved under buildKey. The time labels are reset
     * to 00:00 and the full duration only when the saved position is 0.
     */
    override fun getAudioMediaPlayerOnPreparedDefaultAction() = { mp: MediaPlayer ->
        DLog.v(TAG, "Calling onPrepared():  : " + mp.hashCode() + " : " + (System.currentTimeMillis() - start) + " : " + Thread.currentThread())
        prepared = true
        canSeek = true
        AdobeManager.trackAudioHeartbeatLoad(
            analyticsMajor,
            audioMediaItem.value?.title,
            audioMediaItem.value?.CMSId,
            mp.duration
        )

        playPauseState.postValue(false)

        if (PreferenceManager.getDefaultSharedPreferences(context).getInt(buildKey(), 0) == 0) {
            timeElapsed.postValue(timeText(0))
            timeRemaining.postValue("-" + timeText(mp.duration))
        }

        mp.start()
        startUpdateThread()


        // resume from the saved position
        if (audioMediaItem.value != null && !audioMediaItem.value!!.live_event) {
            mp.seekTo(PreferenceManager.getDefaultSharedPreferences(context).getInt(buildKey(), 0))
        }

        AnalyticsManager.registerAction(
            "POD_IMP",
            "",
            analyticsMajor,
            audioMediaItem.value?.id
        )
        AdobeManager.trackAudioHeartbeatPlay()
        showSpinner.postValue(false)
    }

    /**
     * Hides the spinner shown for a seek and re-enables progress posts from the update thread.
     */
    override fun getAudioMediaPlayerOnSeekCompleteDefaultAction() = {
        _ : MediaPlayer ->
            showSpinner.postValue(false)
            canSeek = true
    }

    /**
     * Only logs the buffered percentage with its timing; no state changes.
     */
    override fun getOnBufferingUpdateDefaultAction() = {
        mp : MediaPlayer, percent: Int ->
            DLog.v(TAG, "OnBufferingUpdate(): " + mp.hashCode() + " : " + (System.currentTimeMillis() - start) + " : " + percent + " : " + Thread.currentThread())
    }

    /**
     * Pauses when the player is playing. Otherwise it starts the player if it is prepared, or
     * loads and prepares the data source on the first press after play. playPauseState true means
     * paused and false means playing.
     */
    override fun playPauseDefaultAction() {
        if (audioMediaPlayer.value == null || audioMediaItem.value == null)
            return

        if (audioMediaPlayer.value!!.isPlaying) {
            playPauseState.postValue(true)
            audioMediaPlayer.value?.pause()
            AdobeManager.trackAudioHeartbeatPause()
            stopUpdateThread()
        } else {
            if (prepared) {
                playPauseState.postValue(false)
                audioMediaPlayer.value?.start()
                AdobeManager.trackAudioHeartbeatPlay()
                startUpdateThread()
            } else {
               initAudioPlayer()
            }
        }
    }

    /**
     * Live items are ignored. Example: at 50000 ms of 120000 ms, skipping 15 seconds seeks to
     * 65000 and posts 5416; at 110000 ms the target passes the end, so it clamps to the duration
     * and posts 10000.
     */
    override fun advanceMediaPlayer(seconds: Int) {

        if (audioMediaPlayer.value != null && audioMediaItem.value != null && !audioMediaItem.value!!.live_event) {
            if (audioMediaPlayer.value!!.currentPosition + (seconds * 1000) >= audioMediaPlayer.value!!.duration) {
                audioMediaPlayer.value!!.seekTo(audioMediaPlayer.value!!.duration)
                audioProgress.postValue(PROGRESS_MAX.toInt())
            } else {
                val position = audioMediaPlayer.value!!.currentPosition + (seconds * 1000)
                audioMediaPlayer.value!!.seekTo(position)


                val progress: Double =
                    position.toDouble() / audioMediaPlayer.value!!.duration.toDouble()
                audioProgress.postValue((PROGRESS_MAX * progress).toInt())
            }
        }
    }

    /**
     * Mirrors advanceMediaPlayer: at 10000 ms, rewinding 15 seconds gives -5000, which clamps to 0
     * and posts 0.
     */
    override fun rewindMediaPlayer(seconds: Int) {

        if (audioMediaPlayer.value != null && audioMediaItem.value != null && !audioMediaItem.value!!.live_event) {
            if (audioMediaPlayer.value!!.currentPosition - (seconds * 1000) <= 0) {
                audioMediaPlayer.value!!.seekTo(0)
                audioProgress.postValue(0)
            } else {
                val position = audioMediaPlayer.value!!.currentPosition - (seconds * 1000)
                audioMediaPlayer.value!!.seekTo(position)
                val progress: Double =
                    position.toDouble() / audioMediaPlayer.value!!.duration.toDouble()
                audioProgress.postValue((PROGRESS_MAX * progress).toInt())
            }
        }
    }

    /**
     * The spinner stays up until the prepared or buffering-end callback clears it; it is hidden
     * here only when data-source setup throws. In the canned configuration the player is reset
     * first and the URL is opened through the context as a Uri.
     */
    private fun initAudioPlayer() {
        try {
            showSpinner.postValue(true)
            if (audioMediaPlayer.value != null) {
                DLog.v(TAG, "Trying url: " + audioMediaItem.value?.url)
                if (Config.CANNED) {
                    audioMediaPlayer.value?.reset()
                    audioMediaPlayer.value?.setDataSource(context, Uri.parse(audioMediaItem.value?.url))
                } else {
                    audioMediaPlayer.value?.setDataSource(audioMediaItem.value?.url)
                }

                audioMediaPlayer.value?.prepareAsync()
            }
        } catch (e: IllegalArgumentException) {
            DLog.e("Error setting data source", e)
            showSpinner.postValue(false)
        } catch (e: IllegalStateException) {
            DLog.e("Error setting data source", e)
            showSpinner.postValue(false)
        } catch (e: IOException) {
            DLog.e("Error setting data source", e)
            showSpinner.postValue(false)
        }
    }

    /**
     * After full playback, 0 is saved so the next prepare starts from the beginning; otherwise the
     * current position is saved if it is past 0. A position of 0 leaves any earlier saved value in
     * place.
     */
    override fun stopAudioPlayBackAndReleaseResources(isAudioPlaybackComplete: Boolean) {
        DLog.v(TAG, "On destroy called for Media item +" + audioMediaItem.value?.id)
        stopUpdateThread()
        if (audioMediaPlayer.value != null) {
            if (isAudioPlaybackComplete)
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putInt(buildKey(), 0)
                    .apply()
            else if (audioMediaPlayer.value!!.currentPosition > 0) {
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putInt(
                        buildKey(),
                        audioMediaPlayer.value!!.currentPosition
                    ).apply()
            }
        }

        if (audioMediaPlayer.value != null) {
            audioMediaPlayer.value!!.pause()
            audioMediaPlayer.value!!.release()
            lastPlayedMediaItem = audioMediaItem.value
            // setValue makes the cleared values visible at once to value reads, including the
            // update thread's loop check; LiveData requires this call on the main thread.
            audioMediaItem.value = null
            audioMediaPlayer.value = null
            timeRemaining.postValue("-00:00")
            timeElapsed.postValue("00:00")
        }

        AdobeManager.trackAudioHeartbeatUnload()
        AnalyticsManager.endPageView(inlineAudioAnalyticsKey)
        DLog.v(TAG, "Page view ended")
    }

    /**
     * Any earlier thread is interrupted first, which ends its loop at its sleep, so updateThread
     * refers to one polling thread at a time.
     */
    private fun startUpdateThread() {
        if (updateThread != null) {
            stopUpdateThread()
        }

        updateThread = ProgressUpdateThread()
        updateThread?.start()
    }

    private fun stopUpdateThread() {
        if (updateThread != null) {
            updateThread!!.interrupt()
            updateThread = null
        }
    }

    /**
     * Scans every running service for RadioService's class name; a null ActivityManager counts as
     * not running.
     */
    private fun radioServiceIsRunning(): Boolean {
        val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (manager != null) {
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (RadioService::class.java.name == service.service.className) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * This is the preference key for the saved position. A null title or id contributes the text
     * "null", so the key is never null; title "A" with id "7" gives "A7".
     */
    private fun buildKey(): String {
        return audioMediaItem.value?.title + audioMediaItem.value?.id
    }

    /**
     * An empty major is ignored, so the "POD" default, or the last non-empty value, stays in use
     * for analytics.
     */
    override fun setAnalyticsMajor(major : String) {
        if (major.isNotEmpty()) {
            analyticsMajor = major
        }
    }

    /**
     * Example: 125000 ms gives 2 minutes and 5 seconds, formatted as "02:05"; minutes are not
     * carried into hours, so 3600000 ms gives "60:00".
     */
    internal fun timeText(milliseconds: Int): String {
        val stringBuilder = StringBuilder()
        val formatter = Formatter(stringBuilder)

        val minutes = milliseconds / (60 * 1000)
        val seconds = (milliseconds - (minutes * 60 * 1000)) / 1000

        formatter.format("%02d:%02d", minutes, seconds)

        return stringBuilder.toString()
    }
}
