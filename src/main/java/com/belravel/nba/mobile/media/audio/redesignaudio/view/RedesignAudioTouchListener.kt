package com.belravel.nba.mobile.media.audio.redesignaudio.view

import android.app.Activity
import android.view.View
import com.belravel.nba.mobile.util.OnSwipeTouchListener
import com.belravel.nba.mobileapp.R

/** A swipe down on the audio player minimizes it to the docked player, as its minimize button does. */
class RedesignAudioTouchListener(private val activity: Activity) : OnSwipeTouchListener(activity) {
    override fun onSwipeBottom() {
        activity.findViewById<View>(R.id.minimizeButton)?.performClick()
    }
}
