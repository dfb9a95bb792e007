/*
 * Gives the audio screens a view model over the single YCAudioPlayer object. Every state property
 * and command goes through to it, so all such view models see one player's state.
 * startAudioPlayback loads an item by id on a background thread and posts it into the player's
 * item LiveData. The analytics major is stored here and also pushed to the player on each set.
 */
package com.belravel.nba.mobile.media.audio.redesignaudio.viewmodel

import android.app.Application
import android.media.MediaPlayer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.network.Connection
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.util.DLog
import com.belravel.common.android.xml.NodeFactory
import com.belravel.nba.mobile.media.audio.redesignaudio.manager.YCAudioManager
import com.belravel.nba.mobile.media.audio.redesignaudio.manager.YCAudioPlayer
import com.belravel.nba.mobile.media.data.MediaData
import com.belravel.nba.mobile.util.config.Config

/**
 * The audio screens' view of the shared YCAudioPlayer: it looks the item up by id on the content
 * server, then hands state and controls through.
 */
class RedesignAudioViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * YCAudioPlayer is used as an object, so the player and its LiveData outlive this view model
     * and are shared by every screen that creates one.
     */
    private val audioManager: YCAudioManager = YCAudioPlayer

    /**
     * Each property has a getter rather than a stored value, so every read asks the manager again
     * instead of keeping what it first returned.
     */
    val audioMediaItem: MutableLiveData<MediaItem> get() = audioManager.getAudioMediaItem()
    val audioMediaPlayer: MutableLiveData<MediaPlayer> get() = audioManager.getAudioMediaPlayer()
    val audioMediaPlayerElapsedTime: MutableLiveData<String> get() = audioManager.getAudioMediaPlayerElapsedTime()
    val audioMediaPlayerRemainingTime: MutableLiveData<String> get() = audioManager.getAudioMediaPlayerRemainingTime()
    val audioProgress: MutableLiveData<Int> get() = audioManager.getAudioProgress()
    val audioSeekBarMaxVal: MutableLiveData<Int> get() = audioManager.getAudioSeekBarMaxVal()
    val playPauseState: MutableLiveData<Boolean> get() = audioManager.getPlayPauseState()
    val onAudioSeekBarChangeListener get() = audioManager.getOnAudioSeekBarChangeListener()
    val audioMediaPlayerOnCompletionDefaultAction get() = audioManager.getAudioMediaPlayerOnCompletionDefaultAction()
    val audioMediaPlayerOnErrorDefaultAction get() = audioManager.getAudioMediaPlayerOnErrorDefaultAction()
    val audioMediaPlayerOnInfoDefaultAction get() = audioManager.getAudioMediaPlayerOnInfoDefaultAction()
    val audioMediaPlayerOnPreparedDefaultAction get() = audioManager.getAudioMediaPlayerOnPreparedDefaultAction()
    val audioMediaPlayerOnSeekCompleteDefaultAction get() = audioManager.getAudioMediaPlayerOnSeekCompleteDefaultAction()
    val onBufferingUpdateDefaultAction get() = audioManager.getOnBufferingUpdateDefaultAction()

    var analyticsMajor: String = ""
        @JvmName("updateAnalyticsMajor") set(value) {
            field = value
            audioManager.setAnalyticsMajor(value)
        }

    fun setAnalyticsMajor(major: String?) {
        // A null major, as Java callers can pass, becomes the empty string, which is then also
        // sent to the manager.
        analyticsMajor = major ?: ""
    }

    fun showSpinner(): MutableLiveData<Boolean> = audioManager.showSpinner()

    /** Looks the item up on the content server and posts it; the screens then call play(). */
    fun startAudioPlayback(mediaId: String?) {
        if (mediaId.isNullOrEmpty()) return
        // The spinner is turned on before the lookup. This code turns it off only when the lookup
        // fails; on success it stays on.
        audioManager.showSpinner().postValue(true)
        // fetchMediaItem does blocking network I/O, so it runs on a plain thread. Results go out
        // with postValue because setValue may only be called on the main thread.
        Thread {
            val item = fetchMediaItem(mediaId)
            if (item != null) {
                // audioMediaItem reads the manager's LiveData, so this post reaches every observer
                // of the shared player's item.
                audioMediaItem.postValue(item)
            } else {
                audioManager.showSpinner().postValue(false)
            }
        }.start()
    }

    /** Makes a fresh player for the posted item. */
    fun play() {
        audioManager.play(getApplication())
    }

    fun playPauseAction() = audioManager.playPauseDefaultAction()

    fun restoreDockedMediaItem() = audioManager.restoreDockedMediaItem()

    fun restoreLastPlayedMediaItem() = audioManager.restoreLastPlayedMediaItem()

    fun advanceMediaPlayer(seconds: Int) = audioManager.advanceMediaPlayer(seconds)

    fun rewindMediaPlayer(seconds: Int) = audioManager.rewindMediaPlayer(seconds)

    fun stopAudioPlayBackAndReleaseResources(isAudioPlaybackComplete: Boolean) =
        audioManager.stopAudioPlayBackAndReleaseResources(isAudioPlaybackComplete)

    companion object {
        /** The item of that id from the content server's media item feed, or null. */
        @JvmStatic
        fun fetchMediaItem(mediaId: String): MediaItem? {
            // For example, id 123 gives the base url followed by /Media/Item/123; the id is
            // appended as given.
            val url = Config.getBaseUrl() + "/Media/Item/" + mediaId
            return try {
                val con = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, null, true, true, false)
                if (con.code == Connection.HTTP_OK && con.data != null) {
                    // The response is parsed as MediaData, and the first element of its first
                    // element is taken. A non-OK code, a missing body, or an empty feed or group
                    // all give null.
                    MediaData(NodeFactory.nodeFromBytes(con.data)).firstOrNull()?.firstOrNull()
                } else null
            } catch (e: RuntimeException) {
                // Runtime exceptions from connecting or parsing are logged and turned into null,
                // so the caller only turns the spinner off.
                DLog.v("RedesignAudio", "media item $mediaId not read: $e")
                null
            }
        }
    }
}
