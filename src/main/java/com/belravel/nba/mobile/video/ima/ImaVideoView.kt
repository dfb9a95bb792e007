/*
 * Wraps the platform VideoView so one view plays both IMA preroll ads and the content after them.
 * The init block installs the VideoView's own prepared, completion and error listeners once. Each
 * routes its event either to the SDK's ad callbacks or to the registered PlayerCallbacks,
 * depending on adActive and adMediaInfo. requestAds builds an ads loader around adPlayer, which
 * loads each ad's url into this same view; when the SDK asks for content or runs out of ads,
 * backToContent reloads the saved contentUri. The MediaPlayer captured on each preparation backs
 * the volume and subtitle properties and is dropped whenever a new source is set.
 */
package com.belravel.nba.mobile.video.ima

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.MediaController
import android.widget.VideoView
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The app's video view: a platform VideoView that reports to VideoPlayerInterface callbacks and,
 * given an ad tag, plays the tag's preroll through the IMA SDK in itself before the content.
 */
class ImaVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    VideoView(context, attrs, defStyle), VideoPlayerInterface {

    /**
     * Filled by addPlayerCallback without duplicates; always iterated over a copy, so a callback
     * can remove itself while it is being notified.
     */
    private val callbacks = ArrayList<VideoPlayerInterface.PlayerCallback>()
    private var preparedListener: MediaPlayer.OnPreparedListener? = null
    private var seekCompleteListener: MediaPlayer.OnSeekCompleteListener? = null
    /**
     * The MediaPlayer of the current source, set on preparation and cleared on every source
     * change, because each new source gets a new player.
     */
    private var player: MediaPlayer? = null
    private var controller: MediaController? = null
    private var session: MediaSession? = null

    /**
     * The content source, kept apart from the ad urls so backToContent can restore it.
     */
    private var contentUri: Uri? = null
    private var adsEventListener: AdEvent.AdEventListener? = null
    private var adsManager: AdsManager? = null
    private val adCallbacks = ArrayList<VideoAdPlayer.VideoAdPlayerCallback>()
    /**
     * The ad now loaded in the view; null while the ad request is still out or when no ad is
     * active.
     */
    private var adMediaInfo: AdMediaInfo? = null
    /** True from an ad request until the content is handed back. */
    private var adActive = false

    var isPaused = false
        private set

    /**
     * Stored even with no player yet; the prepared listener applies it to each new player, so a
     * value set before preparation still takes effect.
     */
    var volume: Float = 1f
        set(value) {
            field = value
            player?.setVolume(value, value)
        }

    val subtitlesAvailable: Boolean
        get() = try {
            // trackInfo throws IllegalStateException when the player is in the wrong state, which
            // is read as no subtitles; with no player the answer is also false.
            player?.trackInfo?.any { it.trackType == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT || it.trackType == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE } ?: false
        } catch (e: IllegalStateException) {
            false
        }

    var subtitlesEnabled: Boolean = false
        set(value) {
            field = value
            val p = player ?: return
            try {
                // Only the first timed-text track is switched; a runtime failure from the player
                // leaves the track as it was, while the property keeps the new value.
                val index = p.trackInfo.indexOfFirst { it.trackType == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT }
                if (index >= 0) {
                    if (value) p.selectTrack(index) else p.deselectTrack(index)
                }
            } catch (e: RuntimeException) {
            }
        }

    init {
        // The VideoView's own listeners are set here once; the public setOnPreparedListener
        // override only records the caller's listener, so callers never replace this routing.
        super.setOnPreparedListener { mp ->
            player = mp
            mp?.setVolume(volume, volume)
            mp?.setOnSeekCompleteListener { seekCompleteListener?.onSeekComplete(it) }
            // During an ad, a prepared player means the ad has loaded: the SDK is told, and the
            // content listeners are skipped.
            if (adActive && adMediaInfo != null) {
                adCallbacks.forEach { it.onLoaded(adMediaInfo!!) }
                return@setOnPreparedListener
            }
            preparedListener?.onPrepared(mp)
            ArrayList(callbacks).forEach { it.onPrepared() }
        }
        super.setOnCompletionListener {
            if (adActive && adMediaInfo != null) {
                adCallbacks.forEach { it.onEnded(adMediaInfo!!) }
            } else {
                ArrayList(callbacks).forEach { it.onCompleted() }
            }
        }
        super.setOnErrorListener { _, _, _ ->
            if (adActive && adMediaInfo != null) {
                adCallbacks.forEach { it.onError(adMediaInfo!!) }
            } else {
                ArrayList(callbacks).forEach { it.onError() }
            }
            // Returning true marks the error handled, so VideoView shows no error dialog and
            // reports no completion.
            true
        }
        enableControls()
    }

    /**
     * Kept and called from the internal prepared listener, after the ad check.
     */
    override fun setOnPreparedListener(l: MediaPlayer.OnPreparedListener?) {
        preparedListener = l
    }

    fun setOnSeekCompleteListener(l: MediaPlayer.OnSeekCompleteListener?) {
        seekCompleteListener = l
    }

    /**
     * Each call attaches a fresh MediaController anchored to this view.
     */
    fun enableControls() {
        controller = MediaController(context).also {
            it.setAnchorView(this)
            setMediaController(it)
        }
    }

    fun disableControlls() {
        controller?.hide()
        controller = null
        setMediaController(null)
    }

    /**
     * Created on first use and reused until the view is detached, which releases it.
     */
    fun getMediaSession(): MediaSession {
        return session ?: MediaSession(context).also { session = it }
    }

    override fun play() {
        if (adActive && adMediaInfo == null) {
            // The ad request is still out: the content starts once the SDK hands it back.
            return
        }
        isPaused = false
        start()
        ArrayList(callbacks).forEach { it.onPlay() }
    }

    override fun pause() {
        super.pause()
        isPaused = true
    }

    override fun stopPlayback() {
        super.stopPlayback()
        player = null
        isPaused = false
    }

    override fun setVideoPath(path: String?) {
        setVideoURI(Uri.parse(path))
    }

    /**
     * Every content source change records contentUri and drops the old player; the headers variant
     * below does the same.
     */
    override fun setVideoURI(uri: Uri?) {
        contentUri = uri
        player = null
        super.setVideoURI(uri)
    }

    override fun setVideoURI(uri: Uri, headers: HashMap<String, String>?) {
        contentUri = uri
        player = null
        super.setVideoURI(uri, headers)
    }

    /**
     * Sets the content and, with an ad tag, requests its ads first; the drm key is not used yet.
     */
    fun setVideoURI(uri: Uri, drm: String?, adTag: Uri?) {
        // The content is set before the ad request, so contentUri already holds it when
        // backToContent runs.
        setVideoURI(uri)
        if (adTag != null) {
            requestAds(adTag)
        }
    }

    fun setAdsEventListener(listener: AdEvent.AdEventListener?) {
        adsEventListener = listener
    }

    private val adPlayer = object : VideoAdPlayer {
        override fun loadAd(info: AdMediaInfo, podInfo: AdPodInfo) {
            adMediaInfo = info
            player = null
            // super@ImaVideoView bypasses this class's setVideoURI, so contentUri keeps pointing
            // at the content while the ad url plays.
            super@ImaVideoView.setVideoURI(Uri.parse(info.url))
        }

        override fun playAd(info: AdMediaInfo) {
            isPaused = false
            start()
            adCallbacks.forEach { it.onPlay(info) }
        }

        override fun pauseAd(info: AdMediaInfo) {
            super@ImaVideoView.pause()
            adCallbacks.forEach { it.onPause(info) }
        }

        override fun stopAd(info: AdMediaInfo) {
            super@ImaVideoView.stopPlayback()
        }

        override fun release() {}

        override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
            adCallbacks.add(callback)
        }

        override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
            adCallbacks.remove(callback)
        }

        override fun getAdProgress(): VideoProgressUpdate {
            // Not ready until an ad is set and prepared; VideoView reports a non-positive duration
            // before that.
            return if (adMediaInfo == null || duration <= 0) VideoProgressUpdate.VIDEO_TIME_NOT_READY
            else VideoProgressUpdate(currentPosition.toLong(), duration.toLong())
        }

        // Converts the 0 to 1 volume to the SDK's percentage: 0.5 gives 50.
        override fun getVolume(): Int = (volume * 100).toInt()
    }

    private fun requestAds(adTag: Uri) {
        val factory = ImaSdkFactory.getInstance()
        // Without a ViewGroup parent to host the ad display, the method returns before adActive is
        // set, and the content plays with no preroll.
        val container = ImaSdkFactory.createAdDisplayContainer(parent as? ViewGroup ?: return, adPlayer)
        val loader = factory.createAdsLoader(context, factory.createImaSdkSettings(), container)
        adActive = true
        loader.addAdErrorListener { onAdError(it) }
        loader.addAdsLoadedListener { loaded ->
            val manager = loaded.adsManager ?: return@addAdsLoadedListener
            // A newer load replaces and destroys any earlier manager.
            adsManager?.destroy()
            adsManager = manager
            manager.addAdErrorListener { onAdError(it) }
            manager.addAdEventListener { event ->
                when (event.type) {
                    // LOADED starts the ads, and a content resume request or the end of all ads
                    // restores the content; every event, handled here or not, is then passed on to
                    // adsEventListener.
                    AdEvent.AdEventType.LOADED -> manager.start()
                    AdEvent.AdEventType.CONTENT_RESUME_REQUESTED, AdEvent.AdEventType.ALL_ADS_COMPLETED -> backToContent()
                    else -> {}
                }
                adsEventListener?.onAdEvent(event)
            }
            manager.init()
        }
        val request = factory.createAdsRequest()
        request.setAdTagUrl(adTag.toString())
        // The SDK is given no content progress.
        request.setContentProgressProvider { VideoProgressUpdate.VIDEO_TIME_NOT_READY }
        loader.requestAds(request)
    }

    private fun onAdError(event: AdErrorEvent) {
        // The content is restored first; if the events listener also handles ad errors, it decides
        // what follows, otherwise play starts the content here.
        backToContent()
        val listener = adsEventListener
        if (listener is AdErrorEvent.AdErrorListener) listener.onAdError(event) else play()
    }

    /** Puts the content back in the view; the caller's play() then starts it. */
    private fun backToContent() {
        // The adActive guard makes repeated calls, such as a resume request followed by
        // ALL_ADS_COMPLETED, reload the content only once.
        if (!adActive) return
        adActive = false
        adMediaInfo = null
        player = null
        // The super call reads contentUri without writing it again.
        super.setVideoURI(contentUri)
    }

    override fun addPlayerCallback(callback: VideoPlayerInterface.PlayerCallback) {
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    override fun removePlayerCallback(callback: VideoPlayerInterface.PlayerCallback) {
        callbacks.remove(callback)
    }

    override fun removeAllPlayerCallbacks() {
        callbacks.clear()
    }

    /**
     * Destroys the ads manager and releases the media session with the view; a later
     * getMediaSession builds a new session.
     */
    override fun onDetachedFromWindow() {
        adsManager?.destroy()
        adsManager = null
        session?.mediaSession?.release()
        session = null
        super.onDetachedFromWindow()
    }

    /** The media session the fragment activates while the video is docked. */
    class MediaSession(context: Context) {
        val mediaSession = MediaSessionCompat(context, "ImaVideoView")
    }

    companion object {
        /** The stream's MIME type: from the extension, else from the server's answer to a HEAD request. */
        @JvmStatic
        fun getMimeType(uri: Uri): Deferred<String?> = GlobalScope.async(Dispatchers.IO) {
            // Example: a url ending in "master.m3u8" gives "application/x-mpegURL", and "clip.MP4"
            // is looked up in MimeTypeMap in lower case. A url with no known extension costs a
            // HEAD request, and any failure there yields null. The work runs on the IO dispatcher,
            // and callers await the Deferred.
            val ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            when {
                ext.equals("m3u8", true) -> "application/x-mpegURL"
                ext.equals("mpd", true) -> "application/dash+xml"
                !ext.isNullOrEmpty() && MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.lowercase()) != null ->
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.lowercase())
                else -> try {
                    OkHttpClient().newCall(Request.Builder().url(uri.toString()).head().build()).execute()
                        .use { it.header("Content-Type") }
                } catch (e: Exception) {
                    null
                }
            }
        }
    }
}
