/*
 * Wraps a local video view and a Cast remote media client behind one player interface, sending
 * each playback call to the receiver while a cast session is active and to the local view
 * otherwise. The isCasting flag drives that routing, and Cast session listener events set it. When
 * a session starts or ends, those events also move the playback position between the two players.
 * castVideo builds and sends the receiver load request from the stored URI and the title,
 * description and image fields. A one-second polling loop feeds the current position to
 * subscribers, and one built-in subscriber turns a finished cast into a single onCompleted call.
 */
package com.belravel.chromecast

import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.belravel.common.android.util.config.BaseConfig
import com.belravel.nba.mobile.video.ima.ImaVideoView
import com.belravel.nba.mobile.video.ima.VideoPlayerInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChromeCastVideoPlayerController(private val act: AppCompatActivity, private val castButton:
                                      MediaRouteButton, private val videoView: ImaVideoView): VideoPlayerInterface {
    /**
     * Created with false and only ever assigned booleans, so the many isCasting.value!! reads
     * below find a value.
     */
    internal val isCastingPriv = MutableLiveData<Boolean>(false)
    val isCasting = isCastingPriv as LiveData<Boolean>
    private val castContext = CastContext.getSharedInstance(act)
    /**
     * Set only by setVideoURI; read when a session starts and by play while casting.
     */
    private var url: Uri? = null

    /**
     * Kept alongside the view's own callback registration so onCompleted can be fired for cast
     * playback, which the local view does not observe.
     */
    private val callBacks = ArrayList<VideoPlayerInterface.PlayerCallback>()
    /**
     * Each subscriber gets the current position every poll and is dropped once it returns false.
     */
    private val subscribers = ArrayList<(Int)->Boolean>()

    init {
        CastButtonFactory.setUpMediaRouteButton(act.applicationContext, castButton)
        // Picks up a session that was already connected before this controller existed. postValue
        // applies later on the main thread, so isCasting reads false until then.
        isCastingPriv.postValue(castContext.sessionManager?.currentSession?.isConnected ?: false)
        // The button is hidden when no device is found and shown on NOT_CONNECTED only if
        // Chromecast is enabled in config.
        val castStateListener = CastStateListener { state ->
            when (state) {
                CastState.NO_DEVICES_AVAILABLE -> {
                    castButton.visibility = View.GONE
                }
                CastState.NOT_CONNECTED -> {
                    if (BaseConfig.CHROMECAST_ENABLED) {
                        castButton.visibility = View.VISIBLE
                    }
                }
                CastState.CONNECTING -> {
                    // Nothing to do
                }
                CastState.CONNECTED -> {
                    // Nothing to do
                }
            }
        }

        castContext.addCastStateListener(castStateListener)
        val sessionManagerListener = object: SessionManagerListener<Session> {
            // If the local view was playing or paused, the receiver starts at the local position;
            // with a URI but no local playback it starts from the beginning. The local view is
            // paused either way.
            private fun castStarted() {

                isCastingPriv.postValue(true)

                if (url != null && (videoView.isPlaying || videoView.isPaused)) {
                    castVideo(url!!.toString(), videoView.currentPosition.toLong())
                }
                else if (url != null) {
                    castVideo(url!!.toString())
                }
                videoView.pause()
            }

            // The receiver position is read before the session goes away. It defaults to -1 with
            // no client, so a missing client or a position of 0 skips the seek, and local playback
            // then resumes.
            private fun castEnded() {
                isCastingPriv.postValue(false)
                val pos = getRemoteMediaClient()?.approximateStreamPosition?.toInt() ?: -1
                if (pos > 0) {
                    videoView.seekTo(pos)
                }
                videoView.play()

            }
            // Sets the value directly rather than posting, so the flag flips at once for calls
            // that follow.
            override fun onSessionStarting(session: Session) {
                isCastingPriv.value = true
            }

            override fun onSessionStarted(session: Session, sessionId: String) {
                castStarted()
            }

            override fun onSessionStartFailed(session: Session, error: Int) {
                castEnded()
            }

            // Hand-back happens on ending rather than ended, while the remote client can still
            // report its position; onSessionEnded only clears the flag.
            override fun onSessionEnding(session: Session) {
                castEnded()
            }

            override fun onSessionEnded(session: Session, error: Int) {
                isCastingPriv.value = false
            }

            override fun onSessionResuming(session: Session, sessionId: String) {
                isCastingPriv.value = true
            }

            override fun onSessionResumed(session: Session, wasSuspended: Boolean) {
                castStarted()
            }

            override fun onSessionResumeFailed(session: Session, error: Int) {
                castEnded()
            }

            override fun onSessionSuspended(session: Session, reason: Int) {
                castEnded()
            }

        }
        castContext.sessionManager.addSessionManagerListener(sessionManagerListener)
        // Detaches both Cast listeners and stops the polling loop when the activity is destroyed.
        act.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                castContext.removeCastStateListener(castStateListener)
                castContext.sessionManager.removeSessionManagerListener(sessionManagerListener)
                videoPositionSubscriber?.cancel()
                videoPositionSubscriber = null
            }
        })

        // Notify callbacks of completion once when the receiver reports the cast video finished
        var finishReported = false
        // Edge-triggered: polls that read finished as true, true, false fire onCompleted only on
        // the first true. It always returns true, so it stays registered, but it is only polled
        // once subscribeToVideoPosition starts the loop.
        subscribers.add { _ ->
            val finished = isCasting.value!! && getRemoteMediaClient()?.idleReason == MediaStatus.IDLE_REASON_FINISHED
            if (finished && !finishReported) {
                // Iterates a copy so a callback can remove itself during the call.
                callBacks.toList().forEach{it.onCompleted()}
            }
            finishReported = finished
            true
        }
    }

    /**
     * The title of the video
     */
    private var titleField: String? = null
    /**
     * Read by castVideo as the receiver title; it is not sent to a video already loaded.
     */
    var title: String?
        get() = titleField
        set(title) {
            this.titleField = title
        }


    /**
     * The description of the video
     */
    private var videoDescriptionField: String? = null
    var videoDescription: String?
        get() = videoDescriptionField
        set(videoDescription) {
            this.videoDescriptionField = videoDescription
        }


    /**
     * The featured image for the video
     */
    private var videoFeatureImageUrlField: String? = null
    var videoFeatureImageUrl: String?
        get() = videoFeatureImageUrlField
        set(videoFeatureImageUrl) {
            this.videoFeatureImageUrlField = videoFeatureImageUrl
        }


    /**
     * Null when there is no current cast session.
     */
    internal fun getRemoteMediaClient(): RemoteMediaClient? {
        return castContext?.sessionManager?.currentCastSession?.remoteMediaClient
    }

    /**
     * Runs on the main thread after the MIME type lookup completes. A null type is reported to
     * Crashlytics but loading continues. If the receiver is already busy with the same URL, it is
     * only resumed; otherwise it is stopped and the new media is loaded.
     */
    fun castVideo(url: String, position: Long = 0): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            val mimeType = ImaVideoView.getMimeType(Uri.parse(url)).await()
            if (mimeType == null) {
                FirebaseCrashlytics.getInstance().recordException(Exception("failed to get mime type for:$url"))
            }

            isCastingPriv.postValue(true)

            // Requires a connected cast session at the time the coroutine reaches this point.
            val rmc = getRemoteMediaClient()!!
            if(rmc.playerState != MediaStatus.PLAYER_STATE_IDLE && rmc.playerState != MediaStatus.PLAYER_STATE_UNKNOWN) {
                val currentUrl = rmc.currentItem?.media?.contentId
                if (url == currentUrl) {
                    rmc.play()
                    return@launch
                }
                rmc.stop()
            }

            val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
            // Title and subtitle are stored under both the android.media metadata keys and the
            // Cast keys; empty or null values are left out.
            if (!TextUtils.isEmpty(title)) {
                metadata.putString("android.media.metadata.TITLE", title!!)
                metadata.putString(MediaMetadata.KEY_TITLE, title!!)
            }

            if (!TextUtils.isEmpty(videoDescription)) {
                metadata.putString("android.media.metadata.DISPLAY_SUBTITLE", videoDescription!!)
                metadata.putString(MediaMetadata.KEY_SUBTITLE, videoDescription!!)
            }

            // The image URL goes under three metadata keys and is also attached as a WebImage for
            // receivers that show artwork.
            videoFeatureImageUrl?.apply{
                metadata.putString("android.media.metadata.ALBUM_ART_URI", this)
                metadata.putString("android.media.metadata.ART_URI", this)
                metadata.putString("android.media.metadata.DISPLAY_ICON_URI", this)
                metadata.addImage(WebImage(Uri.parse(this)))
            }


            val mediaInfoBuilder = MediaInfo.Builder(url)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(mimeType)
                .setMetadata(metadata)

            // The local view's duration is used, since getDuration while casting gives the
            // receiver's current item. It is skipped when it is not positive.
            if (videoView.duration > 0) {
                mediaInfoBuilder.setStreamDuration(videoView.duration.toLong())
            }

            // A positive position is passed as the autoplay start point. Otherwise the request
            // carries no position, so playback starts from the beginning.
            if (position > 0) {
                rmc.load(
                    mediaInfoBuilder.build(),
                    MediaLoadOptions.Builder().setAutoplay(true).setPlayPosition(position).build()
                )
            }
            else {
                rmc.load(
                    MediaLoadRequestData.Builder().setMediaInfo(mediaInfoBuilder.build()).setAutoplay(true)
                        .build()
                )
            }
        }
    }

    /**
     * While casting, play calls castVideo again. If the receiver still holds the same URL this
     * only resumes it, rather than reloading.
     */
    override fun play() {
        if(isCasting.value!!) {
            castVideo(url!!.toString())
        }
        else {
            videoView.play()
        }
    }

    override fun pause() {
        if(isCasting.value!!) {
            getRemoteMediaClient()?.pause()
        }
        else {
            videoView.pause()
        }
    }

    /**
     * While casting without a remote client, this falls back to the local view's position.
     */
    override fun getCurrentPosition(): Int {
        return if(isCasting.value!!) {
            getRemoteMediaClient()?.approximateStreamPosition?.toInt() ?: videoView.currentPosition
        }
        else {
            videoView.currentPosition
        }
    }

    override fun seekTo(position: Int) {
        if(isCasting.value!!) {
            // RESUME_STATE_UNCHANGED keeps the receiver playing or paused as it was before the
            // seek.
            getRemoteMediaClient()?.seek(MediaSeekOptions.Builder().setPosition(position.toLong()).setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED).build())
        }
        else {
            videoView.seekTo(position)
        }
    }

    override fun getDuration(): Int {
        return if(isCasting.value!!) {
            getRemoteMediaClient()?.streamDuration?.toInt() ?: videoView.duration
        }
        else {
            videoView.duration
        }
    }


    override fun stopPlayback() {
        // Compares with true instead of using !!, so it works when the flag has no value. The
        // local view is always stopped too.
        if(isCasting.value == true) {
            getRemoteMediaClient()?.stop()
        }
        videoView.stopPlayback()
    }

    override fun isPlaying(): Boolean {
        return if(isCasting.value!!) {
            getRemoteMediaClient()?.isPlaying ?: videoView.isPlaying
        }
        else {
            videoView.isPlaying
        }
    }

    @Deprecated("call setVideoUri instead")
    override fun setVideoPath(path: String) {
        val uri = Uri.parse(path)
        setVideoURI(uri)
    }

    /**
     * The headers are ignored; only the URI is forwarded.
     */
    override fun setVideoURI(uri: Uri, headers: HashMap<String,String>?) {
        setVideoURI(uri)
    }

    /**
     * The local view always gets the URI, even while casting, so it is ready when the session ends
     * and castEnded resumes it.
     */
    override fun setVideoURI(uri: Uri) {
        url = uri
        if(isCasting.value == true) {
            castVideo(uri.toString())
        }
        videoView.setVideoURI(uri)
    }

    /**
     * The getter reports the receiver's stream volume while casting and the local volume
     * otherwise. The setter applies the value to the remote client, if any, and to the local view.
     */
    var volume: Float = 0.5f
        get() = if(isCasting.value!!) getRemoteMediaClient()?.mediaStatus?.streamVolume?.toFloat() ?: videoView.volume else videoView.volume
        set(value) {
            field = value
            getRemoteMediaClient()?.setStreamVolume(value.toDouble())
            videoView.volume = value
        }

    /**
     * Subtitles are reported as unavailable and off while casting, but setting them always goes to
     * the local view.
     */
    val subtitlesAvailable: Boolean
        get() = if(isCasting.value!!) false else videoView.subtitlesAvailable

    var subtitlesEnabled: Boolean
        get() = if(isCasting.value!!) false else videoView.subtitlesEnabled
        set(value) {
            videoView.subtitlesEnabled = value
        }


    /**
     * Registered in both places: the view reports local events, and the completion subscriber uses
     * callBacks for cast playback.
     */
    override fun addPlayerCallback(callback: VideoPlayerInterface.PlayerCallback) {
        callBacks.add(callback)
        videoView.addPlayerCallback(callback)
    }

    override fun removePlayerCallback(callback: VideoPlayerInterface.PlayerCallback) {
        callBacks.remove(callback)
        videoView.removePlayerCallback(callback)
    }

    override fun removeAllPlayerCallbacks() {
        callBacks.clear()
        videoView.removeAllPlayerCallbacks()

    }

    private var videoPositionSubscriber: Job? = null
    /**
     * Only one loop runs at a time. The first poll comes one second after start, then every
     * second. Each subscriber gets currentPosition, which is routed to the receiver while casting,
     * and those returning false are removed through the iterator. When the list empties, the job
     * is cleared and a later subscribe starts a fresh loop.
     */
    fun subscribeToVideoPosition(callback: (Int) -> Boolean) {
        subscribers.add(callback)
        if (videoPositionSubscriber == null) {
            videoPositionSubscriber = GlobalScope.launch(Dispatchers.Main) {
                if (subscribers.size <= 0) {
                    videoPositionSubscriber = null
                    return@launch
                }
                delay(1000)
                while (true) {
                    val iterator = subscribers.iterator()
                    while (iterator.hasNext()) {
                        if (!iterator.next()(currentPosition)) {
                            iterator.remove()
                        }
                    }
                    if (subscribers.size <= 0) {
                        videoPositionSubscriber = null
                        return@launch
                    }
                    delay(1000)
                }
            }
        }
    }
}
