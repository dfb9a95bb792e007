/*
 * A FrameLayout that inflates a custom playback control bar over an ImaVideoView and forwards each
 * VideoPlayerInterface call to a ChromeCastVideoPlayerController created in setVideoView.
 * setVideoView must run before any player method, because those methods dereference the controller
 * with !!. Touches, play and casting-state changes call activateControls, which sets an expiry
 * time and starts a single coroutine that checks it once a second and fades the bar out when it
 * passes. A position subscription redraws the seek bar, time labels and live badge from each
 * reported position.
 */
package com.belravel.chromecast

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.mediarouter.app.MediaRouteButton
import com.squareup.picasso.Picasso
import com.belravel.chromecastvideo.R
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.util.config.BaseConfig
import com.belravel.nba.mobile.video.ima.ImaVideoView
import com.belravel.nba.mobile.video.ima.VideoPlayerInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("unused")
class ChromeCastVideoControls @JvmOverloads constructor(
    c: Context,
    attr: AttributeSet? = null,
    style: Int = -1)
    : FrameLayout(c, attr, style), VideoPlayerInterface {

    private val captions by lazy  { findViewById<ImageView>(R.id.captions_button) }
    private val play by lazy  { findViewById<ImageView>(R.id.play_button) }
    private val seekBar by lazy  { findViewById<SeekBar>(R.id.video_progress) }
    private val seekBarCurrentPositionText by lazy  { findViewById<FontTextView>(R.id.video_current_time) }
    private val seekBarVideoDuration by lazy  { findViewById<FontTextView>(R.id.video_duration) }
    private val skip_forward by lazy  { findViewById<ImageView>(R.id.skip_button_forward) }
    private val skip_previous by lazy  { findViewById<ImageView>(R.id.skip_button_back) }
    private val ff by lazy  { findViewById<ImageView>(R.id.skip_button_ff) }
    private val rew by lazy  { findViewById<ImageView>(R.id.skip_button_rewind) }
    private val mute by lazy  { findViewById<ImageView>(R.id.mute_button) }
    private val cast by lazy  { findViewById<MediaRouteButton>(R.id.fragment_video_player_cast_button) }
    private val rotateScreenButton by lazy  { findViewById<ImageView>(R.id.video_full_screen_button) }
    private val rootLayout by lazy  { findViewById<ConstraintLayout>(R.id.videoContoller_layout) }

    private val castingDefaultImage by lazy { findViewById<ImageView>(R.id.casting_default_image) }
    private val liveText by lazy { findViewById<FontTextView>(R.id.live_video_text) }
    private val liveIndicator by lazy { findViewById<ImageView>(R.id.live_video_indicator) }
    /**
     * Loaded once at construction and reused for every fade-out of rootLayout.
     */
    private val fadeOut : Animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)

    /**
     * Volume to restore on unmute; starts at 0.5 so unmuting a volume that was already 0 goes to
     * half.
     */
    private var mutedVolume = 0.5f

    private var videoInterface: ChromeCastVideoPlayerController? = null
    /**
     * Reads the controller's isCasting on first access and keeps that object afterwards; touching
     * it before setVideoView throws a NullPointerException.
     */
    val isCasting by lazy { videoInterface!!.isCasting }
    /**
     * Wall-clock milliseconds after which the hide job fades the controls; 0 means the controls
     * were never activated, Long.MAX_VALUE keeps them shown.
     */
    private var controlExpiryTime = 0L

    /**
     * Null when no hide coroutine is running, which startHideJob relies on so that only one is
     * launched.
     */
    private var appearDissapear : Job? = null

    init {
        @Suppress("LeakingThis")
        LayoutInflater.from(c).inflate(R.layout.chromecast_video_controls, this, true)
        // Flips subtitles on the controller if there is one, then redraws the icon either way.
        captions.setOnClickListener { videoInterface?.let {
            it.subtitlesEnabled = !it.subtitlesEnabled
        }; refreshCaptions() }
        if (!BaseConfig.CHROMECAST_ENABLED) {
            cast.hide()
        }
        play.setOnClickListener { togglePlayPause() }
        // Skip forward jumps to the duration, skip back to position 0, both in milliseconds.
        skip_forward.setOnClickListener { seekTo(getDuration()) }
        skip_previous.setOnClickListener { seekTo(0) }
        // Fast-forward and rewind move 30000 ms, i.e. 30 seconds; the result is passed on
        // unclamped, so it can be negative or past the end.
        ff.setOnClickListener { seekTo(getCurrentPosition() + 30000) }
        rew.setOnClickListener { seekTo(getCurrentPosition() - 30000) }

        mute.setOnClickListener {
            // A volume of exactly 0 counts as muted: at 0.8 a press stores 0.8 and sets 0, the
            // next press restores 0.8.
            if (getVolume() == 0f) {
                setVolume(mutedVolume)
                mute.setImageResource(com.google.android.gms.cast.framework.R.drawable.quantum_ic_volume_up_white_36)
            }
            else {
                mutedVolume = getVolume()
                setVolume(0f)
                mute.setImageResource(com.google.android.gms.cast.framework.R.drawable.quantum_ic_volume_off_white_36)
            }
        }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek, so progress set by the position subscription does not seek
                // again; progress is in seconds, so 90 becomes 90000 ms.
                if (fromUser) {
                    videoInterface?.seekTo(progress * 1000)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        rotateScreenButton.setOnClickListener {
            // The context must be an Activity or this throws; any orientation other than portrait,
            // including unspecified, is switched to portrait.
            val activity = c as Activity
            if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                rotateScreenButton.setImageResource(R.drawable.icon_fullscreen_exit)
            } else {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                rotateScreenButton.setImageResource(R.drawable.icon_fullscreen_enter)
            }
        }
    }

    /**
     * Throws if no controller is set or its casting value is still null.
     */
    fun isCastConnected() : Boolean {
        return videoInterface?.isCasting?.value!!
    }

    /**
     * Any touch reveals the controls, and the event still goes to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        activateControls()
        return super.onTouchEvent(event)
    }

    private fun activateControls() {

        // -1 keeps the controls visible for as long as a cast session is connected
        val duration = when {
            isCastConnected() -> -1
            else -> 3000
        }

        if (rootLayout.visibility != VISIBLE)
            rootLayout.visibility = VISIBLE

        // Example: not casting and touched at time t, the expiry is t+3000; the hide job polls
        // each second, so the fade starts between 3 and about 4 seconds later.
        controlExpiryTime = when (duration) {
            -1 -> Long.MAX_VALUE
            else -> System.currentTimeMillis() + duration
        }

        // A loop that is already running re-reads controlExpiryTime each pass, so moving the
        // expiry is enough to extend it.
        startHideJob()

        refreshCaptions()
    }

    private fun startHideJob() {
        if (appearDissapear == null) {
            // Runs on the main thread in GlobalScope, so it outlives the view unless
            // onDetachedFromWindow cancels it.
            appearDissapear = GlobalScope.launch(Dispatchers.Main) {
                while (controlExpiryTime > System.currentTimeMillis()) {
                    delay(1000)
                }
                rootLayout.startAnimation(fadeOut)
                rootLayout.visibility = INVISIBLE
                // Clearing the handle lets the next activation launch a new job.
                appearDissapear = null
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts hiding after reattachment only if the controls are showing and were activated
        // before.
        if (rootLayout.visibility == VISIBLE && controlExpiryTime != 0L) startHideJob()
    }

    override fun onDetachedFromWindow() {
        // Stops the coroutine so it does not animate or hide this view while it is detached.
        appearDissapear?.cancel()
        appearDissapear = null
        super.onDetachedFromWindow()
    }

    fun setMediaItem(mediaItem: MediaItem) {
        // Title, description and the full image URL go to the controller, while the feature image
        // URL is loaded into the casting placeholder.
        videoInterface!!.title = mediaItem.title
        videoInterface!!.videoDescription = mediaItem.description
        videoInterface!!.videoFeatureImageUrl = mediaItem.fullImageUrl
        Picasso.get().load(mediaItem.featureImageUrl).into(castingDefaultImage)
    }

    fun setVideoView(videoView: ImaVideoView) {
        // The video view's own controls are turned off so only this bar is shown; the context must
        // be an AppCompatActivity and a LifecycleOwner.
        videoView.disableControlls()
        val activity = this.context as AppCompatActivity
        videoInterface = ChromeCastVideoPlayerController(activity, cast, videoView)

        videoInterface?.let {
            // Shows the placeholder image while casting and reactivates the controls, so
            // connecting pins them visible and disconnecting gives them 3 seconds.
            isCasting.observe(context as LifecycleOwner) { isCasting ->
                castingDefaultImage.visibility = when (isCasting ) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
                activateControls()
            }
            it.subscribeToVideoPosition { videoPositionMili: Int ->
                val videoPosition = videoPositionMili / 1000
                val durationMili = videoInterface!!.getDuration()
                val duration = if (durationMili < 0) -1 else durationMili / 1000
                // Brings the captions button back once subtitles become available after starting
                // hidden.
                if (captions.visibility == android.view.View.INVISIBLE) {
                    if (videoInterface?.subtitlesAvailable == true)
                        refreshCaptions()
                }

                // Live streams hide the seek controls and show the live badge; on-demand videos do
                // the opposite.
                rew.visibility = if (duration < 0) GONE else VISIBLE
                ff.visibility = if (duration < 0) GONE else VISIBLE
                seekBar.visibility = if (duration < 0) GONE else VISIBLE
                seekBarCurrentPositionText.visibility = if (duration < 0) GONE else VISIBLE
                seekBarVideoDuration.visibility = if (duration < 0) GONE else VISIBLE

                liveIndicator.visibility = if (duration < 0) VISIBLE else GONE
                liveText.visibility = if (duration < 0) VISIBLE else GONE

                if (duration >= 0) {

                    // Example: position 125 s and duration 3600 s give the labels 02:05 and 60:00,
                    // with minutes first and seconds second.
                    seekBar.progress = videoPosition
                    seekBar.max = duration

                    val progSecStr = String.format("%02d", videoPosition / 60)
                    val progMinStr = String.format("%02d", videoPosition % 60)
                    seekBarCurrentPositionText.text = "$progSecStr:$progMinStr"

                    val durSecStr = String.format("%02d", duration / 60)
                    val durMinStr = String.format("%02d", duration % 60)
                    seekBarVideoDuration.text = "$durSecStr:$durMinStr"
                }

                true
            }
        }
    }

    /**
     * Without subtitles the button is cleared and made INVISIBLE, keeping its layout space; with
     * them it is white when enabled and grey when disabled.
     */
    private fun refreshCaptions() {
        if (videoInterface?.subtitlesAvailable != true) {
            captions.apply {
                setImageResource(0)
                visibility = android.view.View.INVISIBLE
            }
        } else {
            captions.apply {
                when (videoInterface?.subtitlesEnabled == true) {
                    true -> {
                        setImageResource(com.google.android.gms.cast.framework.R.drawable.quantum_ic_closed_caption_white_36)
                        visibility = android.view.View.VISIBLE
                    }
                    false -> {
                        setImageResource(com.google.android.gms.cast.framework.R.drawable.quantum_ic_closed_caption_grey600_36)
                        visibility = android.view.View.VISIBLE
                    }
                }
            }
        }
    }

    private fun togglePlayPause() {
        // Chooses by the controller's playing state, not by the icon currently shown.
        if(videoInterface!!.isPlaying()) {
            pause()
        } else {
            play()
        }
    }

    fun getVolume(): Float {
        return videoInterface!!.volume
    }

    fun setVolume(value: Float) {
        videoInterface!!.volume = value
    }

    override fun play() {
        // Play swaps the icon to pause and reactivates the controls; pause only swaps the icon and
        // leaves the hide timer alone.
        videoInterface!!.play()
        play.setImageResource(com.google.android.gms.cast.framework.R.drawable.cast_ic_mini_controller_pause)
        activateControls()
    }

    override fun pause() {
        videoInterface!!.pause()
        play.setImageResource(com.google.android.gms.cast.framework.R.drawable.cast_ic_mini_controller_play)
    }

    override fun getCurrentPosition(): Int {
        return videoInterface!!.getCurrentPosition()
    }

    override fun seekTo(videoPositionMilis: Int) {
        // Takes milliseconds, the same unit as getCurrentPosition and getDuration.
        videoInterface!!.seekTo(videoPositionMilis)
    }

    override fun getDuration(): Int {
        return videoInterface!!.getDuration()
    }

    override fun stopPlayback() {
        videoInterface!!.stopPlayback()
    }

    override fun setVideoPath(videoUrl: String) {
        videoInterface!!.setVideoPath(videoUrl)
    }

    override fun setVideoURI(videoUri: Uri, headers: HashMap<String, String>?) {
        // The headers are ignored; only the URI is passed on.
        setVideoURI(videoUri)
    }

    override fun setVideoURI(originalUrl: Uri) {
        videoInterface!!.setVideoURI(originalUrl)
    }

    override fun removeAllPlayerCallbacks() {
        videoInterface!!.removeAllPlayerCallbacks()
    }

    override fun addPlayerCallback(callback: VideoPlayerInterface.PlayerCallback) {
        videoInterface!!.addPlayerCallback(callback)
    }

    override fun removePlayerCallback(callback: VideoPlayerInterface.PlayerCallback) {
        videoInterface!!.removePlayerCallback(callback)
    }

    override fun isPlaying(): Boolean {
        return videoInterface!!.isPlaying()
    }

    fun castVideo(url: String, position: Long) : Job {
        // Returns the controller's Job for the cast request, so callers can wait on or cancel it.
        return videoInterface!!.castVideo(url, position)
    }

    fun subscribeToVideoPosition(callback: (videoPosition: Int) -> Boolean) {
        videoInterface!!.subscribeToVideoPosition(callback)
    }
}
