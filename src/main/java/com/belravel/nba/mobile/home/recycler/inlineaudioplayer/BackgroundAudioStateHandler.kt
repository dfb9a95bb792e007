package com.belravel.nba.mobile.home.recycler.inlineaudioplayer

/** Lets a screen stop audio that cards started inline when it goes to the background. */
interface BackgroundAudioStateHandler {
    fun stopAudioPlayBack()
}
