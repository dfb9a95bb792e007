/*
 * Declares callbacks for MediaPlayer preparation, completion and errors, and for the user's close
 * and replay actions.
 */
package com.melrarex.lavasdk.internal.notification

import android.media.MediaPlayer

internal interface VideoStateListener {
    fun onPrepared(mp: MediaPlayer)
    fun onCompletion(mp: MediaPlayer)
    fun onError(mp: MediaPlayer, what: Int, extra: Int)
    fun onCloseClicked()
    fun onReplay()
}
