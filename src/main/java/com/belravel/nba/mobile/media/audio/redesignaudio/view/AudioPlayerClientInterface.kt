package com.belravel.nba.mobile.media.audio.redesignaudio.view

/**
 * The audio player fragment as its host activity drives it.
 */
interface AudioPlayerClientInterface {
    fun playNextAudio(mediaId: String, finished: Boolean)
    fun playerCleanup()
    fun playPauseAudio()
    fun forwardAudio()
    fun rewindAudio()
    fun startRadio()
    fun isPlaying(): Boolean
}
