/*
 * Plays a page's video with an ExoPlayer rendered by a controller-less PlayerView placed inside
 * the page layout. setBackgroundView inflates the layout, resets isPlaying, runs setupVideo and
 * then drives the player's playWhenReady from isPlaying. setupVideo attaches the view, publishes
 * readiness and duration from player state changes, and mirrors mute and progress resets onto the
 * player. setVideoUrl looks up the content type off the main thread, then loads and prepares the
 * item paused on the main thread; playback starts once the READY state posts isPlaying true.
 * Playback stops when the view is destroyed and the player is released in onDestroy.
 */
package verticalVideo.pageTypes

import android.util.Log
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.example.verticalvideo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import verticalVideo.carousel.VerticalVideoPageModel
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class ExoVideoPageFragment (page: VerticalVideoPageModel, pageIndex: MutableLiveData<Int>, openUrl: (url: String)->Unit) : VideoPageFragment(page, pageIndex, openUrl) {
    /**
     * Looked up from the fragment's view on every access, so it only works while the view exists.
     */
    val container: ViewGroup get() = requireView().findViewById(R.id.video_view_holder)

    /**
     * Built on first use with playWhenReady off, so prepare() alone never starts playback;
     * isPlaying decides that.
     */
    internal val exoPlayer by lazy { ExoPlayer.Builder(requireContext()).build().apply { playWhenReady=false } }
    /**
     * The controller is turned off, so the view only renders frames and takes no playback input.
     */
    private val player by lazy { PlayerView(requireContext()).apply {
        setPlayer(exoPlayer)
        controllerHideOnTouch = true
        controllerAutoShow = false
        useController=false
        hideController()
    }}

    override fun setBackgroundView(container: ViewGroup) {
        layoutInflater.inflate(R.layout.vertical_video_video_page, container, true)
        rootView = container
        // Set before the observer below is registered, so its first delivery pauses the player.
        isPlaying.value = false
        setupVideo()
        isPlaying.observe(viewLifecycleOwner) {
            exoPlayer.playWhenReady=it
        }
    }

    override fun stopPlayback() {
        // postValue is delivered later on the main thread, so playWhenReady is also cleared here
        // to stop playback right away.
        isPlaying.postValue(false)
        exoPlayer.playWhenReady=false
    }

    override fun setupVideo(){
        (player.parent as? ViewGroup)?.removeView(player)
        container.removeAllViews()
        // A 0x0 size with all four edges constrained to the parent makes the player view fill the
        // container.
        container.addView(player,0, ConstraintLayout.LayoutParams(0,0).apply {
            bottomToBottom=ConstraintLayout.LayoutParams.PARENT_ID
            topToTop=ConstraintLayout.LayoutParams.PARENT_ID
            startToStart=ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd=ConstraintLayout.LayoutParams.PARENT_ID
        })
        exoPlayer.addListener(object: Player.Listener{
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Reaching READY posts isPlaying true, which the observer turns into
                // playWhenReady, so playback starts as soon as the media is loaded; the duration
                // is stored in milliseconds as an Int.
                if (playbackState==Player.STATE_READY){
                    isPlaying.postValue(true)
                    page.durationMillis.value=exoPlayer.duration.toInt()
                }
                Log.e("VERTICALVIDEO", "playback state: $playbackState")
                super.onPlaybackStateChanged(playbackState)
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
            }

        })
        isMute.observe(this){
            if (it)
                exoPlayer.volume=0f
            else
                exoPlayer.volume=1f
        }
        // A null or empty address loads nothing.
        page.suppliedContentUrl?.takeIf{it.isNotEmpty()}?.let{
            setVideoUrl(it)
        }
        page.progressMillis.observe(this) {
            val current = exoPlayer.currentPosition
            if (it!=null){
                // Rewinds only when progress is reset to 0 while the player is more than a second
                // in: a reset at 4500 ms seeks to 0, at 800 ms it is ignored.
                if (it==0 && current>1000){
                    exoPlayer.seekTo( 0L)
                }
            }
        }
        isMute.observe(this) {
            if (it)
                exoPlayer.volume=0f
            else
                exoPlayer.volume=1f
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Playback is stopped with the view; the player is released in onDestroy, and cannot be
        // used after it.
        exoPlayer.playWhenReady=false
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.release()
    }

    override fun setVideoUrl(url: String) {
        // Look up the content type with a HEAD request; falls back to MP4 when none is reported
        val contentTypeDeferred=lifecycleScope.async (Dispatchers.IO) {
            // Runs on the IO dispatcher; connection errors surface when the deferred result is
            // awaited.
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.requestMethod = "HEAD"
            conn.instanceFollowRedirects=true
            conn.connect()
            // The header is looked up by the key spelled exactly "content-type"; if it is absent,
            // the result is null and MP4 is used.
            if (conn.headerFields.containsKey("content-type")) {
                return@async conn.headerFields.get("content-type")!!.get(0)
            } else {
                return@async null
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // Only an IOException is caught here and treated as an unknown type.
            val contentType = try { contentTypeDeferred.await() } catch (e: IOException) { null }
            val media = MediaItem.Builder().setUri(url).setMimeType(contentType ?: "video/mp4").build()
            // Paused before the item is swapped, so the new media waits for READY before it plays.
            exoPlayer.playWhenReady=false
            exoPlayer.setMediaItem(media)
            exoPlayer.prepare()
        }
    }

}
