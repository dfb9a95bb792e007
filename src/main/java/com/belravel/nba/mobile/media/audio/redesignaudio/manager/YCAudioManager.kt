/*
 * Declares the audio player's contract. It exposes each piece of player state as LiveData,
 * supplies the callbacks to install on a MediaPlayer, and takes the playback commands.
 * RedesignAudioViewModel holds YCAudioPlayer as this type and forwards to it, so screens observe
 * the LiveData and send commands through the view model.
 */
package com.belravel.nba.mobile.media.audio.redesignaudio.manager

import android.app.Application
import android.media.MediaPlayer
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import com.belravel.common.android.model.MediaItem

/**
 * The audio player the redesigned audio screens observe: its state as LiveData, the default
 * MediaPlayer listener actions, and the playback controls.
 */
interface YCAudioManager {
    fun play(application: Application)
    fun getOnAudioSeekBarChangeListener(): SeekBar.OnSeekBarChangeListener
    fun getAudioMediaItem(): MutableLiveData<MediaItem>
    fun getAudioMediaPlayer(): MutableLiveData<MediaPlayer>
    fun getAudioProgress(): MutableLiveData<Int>
    fun getPlayPauseState(): MutableLiveData<Boolean>
    fun getAudioMediaPlayerRemainingTime(): MutableLiveData<String>
    fun getAudioMediaPlayerElapsedTime(): MutableLiveData<String>
    fun showSpinner(): MutableLiveData<Boolean>
    fun getAudioSeekBarMaxVal(): MutableLiveData<Int>
    fun restoreLastPlayedMediaItem()
    fun isAudioPlaying(): Boolean
    fun restoreDockedMediaItem()
    /**
     * The default actions are function values whose parameters and results match MediaPlayer's
     * completion, error, info, prepared, seek-complete and buffering listener callbacks.
     */
    fun getAudioMediaPlayerOnCompletionDefaultAction(): (MediaPlayer) -> Unit
    fun getAudioMediaPlayerOnErrorDefaultAction(): (MediaPlayer, Int, Int) -> Boolean
    fun getAudioMediaPlayerOnInfoDefaultAction(): (MediaPlayer, Int, Int) -> Boolean
    fun getAudioMediaPlayerOnPreparedDefaultAction(): (MediaPlayer) -> Unit
    fun getAudioMediaPlayerOnSeekCompleteDefaultAction(): (MediaPlayer) -> Unit
    fun getOnBufferingUpdateDefaultAction(): (MediaPlayer, Int) -> Unit
    fun playPauseDefaultAction()
    fun advanceMediaPlayer(seconds: Int)
    fun rewindMediaPlayer(seconds: Int)
    fun stopAudioPlayBackAndReleaseResources(isAudioPlaybackComplete: Boolean)
    fun setAnalyticsMajor(major: String)
}
