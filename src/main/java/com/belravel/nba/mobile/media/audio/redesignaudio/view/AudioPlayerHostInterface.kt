package com.belravel.nba.mobile.media.audio.redesignaudio.view

import android.widget.SeekBar

/**
 * The activity that shows the controls of a RedesignAudioPlayerFragment: the fragment pushes its
 * state here.
 */
interface AudioPlayerHostInterface {
    fun setSeekBarListener(seekBarListener: SeekBar.OnSeekBarChangeListener)
    fun updatePlayerElapsedTime(elapsedTimeStr: String)
    fun updatePlayerRemainingTime(remainingTimeStr: String)
    fun updatePlayerProgress(progress: Int)
    fun updatePlayerSeekBarMax(max: Int)
    fun setPlayPauseState(isPaused: Boolean)
    fun updateInfoPager(pagerIndex: Int)
    fun onNextAudioRequested()
}
