/*
 * Plays a video through a MediaPlayer onto this TextureView and scales it so the frame covers the
 * whole view, cropping the overflow. The constructor creates the player and makes the view its
 * surface listener and video-size listener. The surface is handed to the player when it becomes
 * available, and each reported video size recomputes the transform. Callers set a data source and
 * then call setOnPreparedListener, which starts preparation. Detaching stops and releases the
 * player.
 */
package com.belravel.common.android.ui.videosplash

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.Size
import android.util.Log
import android.view.Surface
import android.view.TextureView
import kotlin.math.max

/**
 * A View that displays videos. VideoSplashView scales the video to
 * fill the view, cropping it to keep its aspect ratio.
 */
class VideoSplashView : TextureView, TextureView.SurfaceTextureListener,
    MediaPlayer.OnVideoSizeChangedListener {

    protected var mMediaPlayer: MediaPlayer? = null
    /**
     * Set by release; while true, isPlaying answers false without asking the player.
     */
    protected var isReleased = false

    constructor(c: Context) : this(c, null)
    constructor(c: Context, attr: AttributeSet?) : this(c, attr, 0)
    constructor(c: Context, attr: AttributeSet?, defStyle: Int) : super(
        c,
        attr,
        defStyle
    ) {
        initializeMediaPlayer()
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        val s = Surface(surfaceTexture)
        mMediaPlayer?.setSurface(s)
        s.release()
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        Log.v("Video Splash", "Detach from window")

        if (mMediaPlayer == null)
            return

        // Stop is only called when isPlaying reports playback, and isPlaying swallows any
        // exception from the player.
        if (isPlaying(mMediaPlayer))
            stop()

        release()
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {

    }

    override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
        scaleVideoSize(width, height)
    }

    private fun scaleVideoSize(widthOfVideo: Int, heightOfVideo: Int) {
        // A zero dimension would divide by zero in the scale factors below, so no transform is
        // applied.
        if (widthOfVideo == 0 || heightOfVideo == 0)
            return
        val viewSize = Size(this.width, this.height)
        val videoSize = Size(widthOfVideo, heightOfVideo)
        val scaleX = viewSize.width.toFloat() / videoSize.width.toFloat()
        val scaleY = viewSize.height.toFloat() / videoSize.height.toFloat()
        val maxScale = max(scaleX, scaleY)
        // The view already stretches the video to its own size, so each axis is rescaled relative
        // to that stretch. For example, a 1080x1920 view showing a 1920x1080 video gives scaleX
        // 0.5625 and scaleY about 1.778. Width is then multiplied by about 3.16 and height by 1
        // about the centre, cropping the sides.
        val scaledWidth = maxScale / scaleX
        val scaledHeight = maxScale / scaleY
        val matrix = getMatrix(
            scaledWidth, scaledHeight,
            viewSize.width / 2.0f, viewSize.height / 2.0f
        )
        if (matrix != null) {
            this.setTransform(matrix)
        }
    }

    private fun initializeMediaPlayer() {
        if (null == mMediaPlayer) {
            mMediaPlayer = MediaPlayer()
            mMediaPlayer!!.setOnVideoSizeChangedListener(this)
            this.surfaceTextureListener = this
        } else {
            // An existing player is reset back to idle so a new data source can be set.
            this.reset()
        }
    }


    fun setDataSource(path: String) {
        initializeMediaPlayer()
        mMediaPlayer?.setDataSource(path)
    }

    fun release() {

        Log.v("Video Splash", "release")

        isReleased = true

        // Resetting first leaves the player idle; nulling the field afterwards turns the other
        // calls into no-ops until a new player is created.
        reset()

        mMediaPlayer?.release()
        mMediaPlayer = null
    }

    fun reset() {
        if (mMediaPlayer == null)
            return
        mMediaPlayer!!.reset()
    }

    fun stop() {
        Log.v("Video Splash", "stop")
        if (mMediaPlayer == null)
            return
        mMediaPlayer!!.stop()
    }

    fun start() {
        if (mMediaPlayer == null)
            return
        mMediaPlayer!!.start()
    }

    fun isPlaying(mediaPlayer: MediaPlayer?): Boolean {
        var ret = false

        if (mediaPlayer != null && !isReleased) {
            try {
                // Any exception from the player is printed and treated as not playing.
                ret = mediaPlayer.isPlaying
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return ret
    }

    private fun getMatrix(scaleX: Float, scaleY: Float, px: Float, py: Float): Matrix? {
        val matrix = Matrix()
        matrix.setScale(scaleX, scaleY, px, py)
        return matrix
    }

    fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener?) {
        mMediaPlayer?.setOnCompletionListener(listener)
    }

    fun setOnErrorListener(listener: MediaPlayer.OnErrorListener?) {
        mMediaPlayer?.setOnErrorListener(listener)
    }

    fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener) {
        mMediaPlayer?.setOnPreparedListener(listener)
        // Preparation begins here, so this must follow setDataSource; the listener fires once
        // playback can start.
        mMediaPlayer?.prepareAsync()
    }
}
