/*
 * Wraps a VideoView and two image buttons in one FrameLayout and forwards the player's prepared,
 * completion and error events, plus both button clicks, to a single VideoStateListener. The replay
 * button starts hidden, appears on completion and is hidden again by a replay click or by start.
 */
package com.melrarex.lavasdk.internal.notification

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView

/**
 * The video of a full-screen notification: a VideoView with a close button (top right) and a
 * replay button (centre, shown once the video has finished), reporting to a VideoStateListener.
 */
internal class LVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var videoView: VideoView? = VideoView(context)
        private set
    private val closeButton = ImageView(context)
    private val replayButton = ImageView(context)
    private var listener: VideoStateListener? = null

    init {
        // Children are drawn in the order added, so the two buttons added after the video sit on
        // top of it.
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(closeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        addView(replayButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        replayButton.visibility = View.GONE
        closeButton.setOnClickListener { listener?.onCloseClicked() }
        replayButton.setOnClickListener {
            replayButton.visibility = View.GONE
            listener?.onReplay()
            videoView?.seekTo(0)
            videoView?.start()
        }
        videoView?.setOnPreparedListener { listener?.onPrepared(it) }
        videoView?.setOnCompletionListener {
            replayButton.visibility = View.VISIBLE
            listener?.onCompletion(it)
        }
        videoView?.setOnErrorListener { mp, what, extra ->
            listener?.onError(mp, what, extra)
            // Returning true marks the error as handled, so VideoView shows no error dialog and
            // does not go on to call the completion listener; the replay button stays hidden.
            true
        }
    }

    fun setVideoURI(uri: Uri) {
        videoView?.setVideoURI(uri)
    }

    fun setCloseResource(resId: Int) = closeButton.setImageResource(resId)

    fun setReplayResource(resId: Int) = replayButton.setImageResource(resId)

    fun setVideoStateListener(videoStateListener: VideoStateListener) {
        // Only one listener is kept; a new one replaces the old, and events before one is set are
        // dropped.
        listener = videoStateListener
    }

    fun seekTo(position: Int) {
        videoView?.seekTo(position)
    }

    fun start() {
        replayButton.visibility = View.GONE
        videoView?.start()
    }

    fun stop() {
        // stopPlayback releases the player, so playing again needs a new setVideoURI.
        videoView?.stopPlayback()
    }
}
