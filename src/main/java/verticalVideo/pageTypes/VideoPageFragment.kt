/*
 * Plays a vertical video page by inflating a VideoView into the container passed to
 * setBackgroundView and wiring it to the page model and the shared isPlaying and isMute values.
 * Playback waits for the player to be prepared; the prepare listener publishes the duration,
 * scales the view to fill the screen, binds volume to isMute and sets isPlaying true. onStop and
 * onDetach both stop playback.
 */
package verticalVideo.pageTypes

import android.media.MediaPlayer
import android.net.Uri
import android.view.ViewGroup
import android.widget.VideoView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.example.verticalvideo.R
import com.belravel.common.android.ui.show
import verticalVideo.carousel.VerticalVideoPageModel

open class VideoPageFragment(
    page: VerticalVideoPageModel,
    pageIndex: MutableLiveData<Int>,
    openUrl: (String) -> Unit,
    isTapOnPageEnabled: Boolean = true,
) : SinglePageFragment(page, pageIndex, openUrl, isTapOnPageEnabled){
    protected lateinit var rootView: ViewGroup

    val videoView: VideoView by lazy {
        rootView.findViewById<VideoView>(R.id.videoView)!!
    }

    override fun setBackgroundView(container: ViewGroup) {
        layoutInflater.inflate(R.layout.vertical_video_video_page, container, true)
        // Must be set before setupVideo, since the lazy videoView looks itself up in rootView on
        // first use.
        rootView = container
        isPlaying.value = false
        setupVideo()

        isPlaying.observe(viewLifecycleOwner) { play ->
            val videoView = videoView
            val videoIsPrepared = videoIsPrepared
            // Order matters: false always pauses; true starts only once prepared, and is otherwise
            // undone until the prepare listener sets it true.
            when {
                !play -> {
                    videoView.pause()
                }
                videoIsPrepared -> {
                    videoView.start()
                }
                play -> {
                    isPlaying.value = false
                }
            }
        }
    }

    protected open fun stopPlayback() {
        isPlaying.postValue(false)
        videoView.stopPlayback()
    }
    override fun onDetach() {
        super.onDetach()
        stopPlayback()
    }

    protected var videoIsPrepared = false
    private var muteObserver: Observer<Boolean>? = null
    override fun onStop() {
        super.onStop()

        stopPlayback()
    }

    protected open fun cropVideoView(mp: MediaPlayer) {
        // calculate to fill the screen
        val videoRatio = mp.videoWidth.toFloat() / mp.videoHeight
        val screenRatio = videoView.width.toFloat() / videoView.height
        // Enlarges the axis that is too short so the video covers the view, cropping the overflow;
        // e.g. a 1080x1920 video (0.5625) in a 1080x2340 view (0.4615) gives scaleX ≈ 1.22.
        if (videoRatio >= screenRatio)
            videoView.scaleX = videoRatio / screenRatio
        else
            videoView.scaleY = screenRatio / videoRatio
    }

    protected open fun setupVideo() {
        videoView.show()
        // Installed before the URI is set so it is in place when preparation finishes.
        videoView.setOnPreparedListener { player ->
            videoIsPrepared = true
            page.durationMillis.value = videoView.duration
            isPlaying.value = true
            cropVideoView(player)
            // Replaced on each prepare, so volume follows isMute for the current player.
            muteObserver?.let { isMute.removeObserver(it) }
            muteObserver = Observer<Boolean> { isMute ->
                when {
                    isMute -> {
                        player.setVolume(0f, 0f)
                    }
                    else -> {
                        player.setVolume(1f, 1f)
                    }
                }
            }.also { isMute.observe(this, it) }
        }
        videoView.setMediaController(null)

        page.videoUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            setVideoUrl(url)
        }
        // Resumes from stored progress; VideoView holds the seek until the player is prepared.
        if (page.progressMillis.value != 0) {
            videoView.seekTo(page.progressMillis.value!!)
        }
        page.progressMillis.observe(this) { newProgress ->
            val currentSeek = videoView.currentPosition
            // The 1000 ms margin skips resets near the start: at 5000 ms a reset seeks to 0, while
            // at 800 ms it does nothing.
            if (newProgress == 0 && currentSeek > 1000) {
                // progress was reset to the start, restart the video
                videoView.seekTo(0)
            }
        }
    }

    open fun setVideoUrl(url: String) {
        videoView.setVideoURI(Uri.parse(url))
    }
}
