/*
 * Shows one piece of content full screen, chosen by a content type and a URL from the launching
 * intent: a downloaded image, a web page (also used for GIFs), a video, or a custom tab for the
 * TEXT type. onCreate reads the extras, binds the views and passes control to loadView, which
 * picks one loader. The video position in seek is shared state: onPause saves it, and onResume or
 * the video's prepared callback seek back to it. Lifecycle work runs through Wrapper.execWithCatch
 * with the StrictlyNecessary flag.
 */
package com.melrarex.lavasdk.internal.notification

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.R
import com.melrarex.lavasdk.internal.StringUtils
import com.melrarex.lavasdk.internal.Wrapper
import com.melrarex.lavasdk.internal.core.ExecutionContext

import java.net.URL
import java.util.Locale
import java.util.concurrent.Executors

internal class FullScreenActivity : FragmentActivity() {

    private var vvFullscreen : LVideoView?= null
    private var ivFullscreen : ImageView?= null
    private var wvFullscreen : WebView?= null
    private var ivClose : ImageView?= null
    private var activityFullScreen : RelativeLayout?= null
    private var pbProgressWeb : ProgressBar?= null
    private var tvLoadingText: TextView? = null
    /**
     * Overlay holding the video spinner; loadVideo shows it and every video callback except replay
     * and close hides it.
     */
    var rlVideoImageLoadingContainer: RelativeLayout? = null
    /**
     * Playback position in milliseconds. Zero means there is no position to restore, so onResume
     * skips seeking.
     */
    var seek = 0
    private var url: String? = null

    /**
     * When the VIEW_TYPE extra is absent or not an AppArgType, it becomes HTML. The later UNKNOWN
     * check can then only match when there is no intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Wrapper.execWithCatch(setOf(LavaPIConsentFlag.StrictlyNecessary), false, { ec ->
            setContentView(R.layout.activity_full_screen)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            var type = AppArgType.UNKNOWN
            intent?.apply {
                type = (getSerializableExtra(VIEW_TYPE) as? AppArgType) ?: AppArgType.UNKNOWN
                url = getStringExtra(URL)

                if (type == AppArgType.UNKNOWN) {
                    type = AppArgType.HTML
                    ec.i("No body_content_redirection_type, defaulting to HTML")
                }

            }
            if (TextUtils.isEmpty(url)) {
                ec.e("FullScreenActivity invoked with empty URL")
                finish()
            }
            if (type == AppArgType.UNKNOWN) {
                ec.e("FullScreenActivity invoked with URL=$url and unknown argType")
                finish()
            }

            vvFullscreen = findViewById(R.id.vvFullscreen)
            ivFullscreen = findViewById(R.id.ivFullscreen)
            wvFullscreen = findViewById(R.id.wvFullscreen)
            ivClose = findViewById(R.id.ivClose)
            rlVideoImageLoadingContainer = findViewById(R.id.rlVideoImageLoadingContainer)
            activityFullScreen = findViewById(R.id.activity_full_screen)
            pbProgressWeb = findViewById(R.id.pbProgressWeb)
            tvLoadingText = findViewById(R.id.tvLoadingText)

            // Only images get the dialog background; other types keep the layout's default.
            if (type === AppArgType.IMAGE) {
                activityFullScreen?.setBackgroundColor(ContextCompat.getColor(this, R.color.dialog_bg))
            }

            ivClose?.setOnClickListener { finish() }

            val progressBar: ProgressBar? = findViewById(R.id.pbProgressVideo)
            ViewUtils.setProgressBarColor(progressBar, R.color.pink)
            // Passes the url field, which the intent block filled in.
            loadView(type, url, ec)

        })
    }

    /**
     * The URL is refined once here, and each branch then uses that result. Every type except VIDEO
     * shows ivClose; the video view gets its own close icon in loadVideo.
     */
    private fun loadView(type: AppArgType, url: String?, ec: ExecutionContext) {
        val validUrl = StringUtils.getRefinedUrlString(url ?: "")
        when (type) {
            AppArgType.IMAGE -> {
                showLoadingText(IMAGE_LOADING_TEXT)
                loadImage(validUrl, ec)
                ivClose?.visibility = View.VISIBLE
            }
            // GIFs go through the WebView, and they reuse the image loading text.
            AppArgType.HTML, AppArgType.GIF -> {
                showLoadingText(IMAGE_LOADING_TEXT)
                loadWeb(validUrl)
                ivClose?.visibility = View.VISIBLE
            }
            AppArgType.VIDEO -> {
                // Only video lets the sensor rotate the screen; onCreate set every other type to
                // unspecified.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                showLoadingText(VIDEO_LOADING_TEXT)
                loadVideo(validUrl, ec)
            }
            AppArgType.TEXT -> {
                ivClose?.visibility = View.VISIBLE
                // The TEXT type gets a scheme-complete URL and opens outside this activity, so the
                // activity finishes right after launching it.
                loadChromeCustomTab(validateUrl(validUrl), ec)
                finish()
            }
            else -> {}
        }
    }

    /**
     * JavaScript is on and the page is fit to the screen width. The page spinner appears when
     * loading starts and hides on either finish or error, so a failed load does not leave it
     * spinning.
     */
    private fun loadWeb(url: String) {
        val webView = wvFullscreen ?: return
        with(webView) {
            settings.setLoadWithOverviewMode(true)
            settings.setUseWideViewPort(true)
            settings.javaScriptEnabled = true
            visibility = View.VISIBLE
            loadUrl(url)
            pbProgressWeb?.visibility = View.VISIBLE
            webViewClient = object: WebViewClient() {

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    pbProgressWeb?.run { visibility = View.GONE }
                }

                override fun onReceivedError(
                        view: WebView,
                        request: WebResourceRequest,
                        error: WebResourceError
                ) {
                    super.onReceivedError(view, request, error)
                    pbProgressWeb?.run { visibility = View.GONE }
                }
            }
        }
    }

    /**
     * The listener ties playback to seek. On prepare it resumes from the saved position and then
     * clears it, and error, completion and replay all reset it to 0, so a later resume does not
     * jump back.
     */
    private fun loadVideo(url: String?, ec: ExecutionContext) {
        val videoView = vvFullscreen ?: return
        rlVideoImageLoadingContainer?.visibility = View.VISIBLE
        videoView.run {
            visibility = View.VISIBLE
            setVideoURI(Uri.parse(url))
            requestFocus()
            setCloseResource(R.drawable.close)
            setReplayResource(R.drawable.replay)
            setVideoStateListener(object: VideoStateListener {
                override fun onReplay() {
                    seek = 0
                }

                override fun onCloseClicked() {
                    finish()
                }

                override fun onPrepared(mp: MediaPlayer) {
                    try {
                        // Seeking to 0 when nothing was saved starts from the beginning.
                        videoView.seekTo(seek)
                        seek = 0
                        videoView.start()
                        rlVideoImageLoadingContainer?.visibility = View.GONE
                    } catch (e: Throwable) {
                        ec.e("loadVideo error", e)
                    }
                }

                override fun onError(mp: MediaPlayer, what: Int, extra: Int) {
                    videoView.stop()
                    rlVideoImageLoadingContainer?.visibility = View.GONE
                    seek = 0
                }

                override fun onCompletion(mp: MediaPlayer) {
                    rlVideoImageLoadingContainer?.visibility = View.GONE
                    seek = 0
                }
            })
        }
    }

    /**
     * Loading text is optional. It changes only when the intent carries a non-null string under
     * the given key, and otherwise keeps the layout's text.
     */
    private fun showLoadingText(key: String) {
        intent?.apply {
            if (hasExtra(key)) {
                val loadingText = getStringExtra(key)
                loadingText?.run {
                    tvLoadingText?.text = this
                }
            }
        }
    }

    /**
     * Opens the URL in a custom tab with a pink toolbar for the system color scheme and sharing
     * turned on. Any failure is reported through ec and not thrown.
     */
    private fun loadChromeCustomTab(url: String?, ec: ExecutionContext) {
        try {
            val builder = CustomTabsIntent.Builder()
            val colorParam = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.pink))
                .build()
            builder.setShareState(CustomTabsIntent.SHARE_STATE_ON)
            builder.setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_SYSTEM, colorParam)
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(this, Uri.parse(url))
        } catch (e: Throwable) {
            ec.e("loadChromeCustomTab error", e)
        }
    }

    private fun validateUrl(url: String?): String? {
        if (url?.lowercase(Locale.ROOT)?.let {
                !it.startsWith("http://") && !it.startsWith("https://")
            } == true) {
            return "http://$url"
        }
        return url
    }

    /**
     * Downloads and decodes the bitmap on a background thread, then sets it on the main thread
     * through the handler. If the download or decode fails, the error is logged and the image view
     * stays empty.
     */
    private fun loadImage(url: String, ec: ExecutionContext) {
        ivFullscreen ?: return
        ivFullscreen?.visibility = View.VISIBLE
        val executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        var image: Bitmap? = null
        executor.execute {
            try {
                URL(url).openStream().use { `in` ->
                    image = BitmapFactory.decodeStream(`in`)
                }
                handler.post {
                    ivFullscreen ?: return@post
                    ivFullscreen?.setImageBitmap(image)
                }
            } catch (e: Exception) {
                ec.e("loadImage error", e)
            }
        }
        // Shutting down right after execute still lets the queued download finish; it only stops
        // the executor from accepting more work.
        executor.shutdown()
    }

    override fun onResume() {
        super.onResume()
        Wrapper.execWithCatch(setOf(LavaPIConsentFlag.StrictlyNecessary), false, {
            wvFullscreen?.onResume()
            // Restarts the video only when onPause saved a position above zero.
            if (seek > 0) {
                vvFullscreen?.seekTo(seek)
                vvFullscreen?.start()
            }
        })
    }

    override fun onPause() {
        Wrapper.execWithCatch(setOf(LavaPIConsentFlag.StrictlyNecessary), false, {
            wvFullscreen?.onPause()
            val video = vvFullscreen ?: return@execWithCatch
            // Saves the position only when the inner player can pause, so onResume later restarts
            // from that point.
            video.videoView ?: return@execWithCatch
            if (video.videoView?.canPause() == true) {
                seek = video.videoView?.currentPosition ?: 0
                video.videoView?.pause()
            }
        })
        super.onPause()
    }

    override fun onBackPressed() {
        Wrapper.execWithCatch(setOf(LavaPIConsentFlag.StrictlyNecessary), false, {
            pbProgressWeb?.visibility = View.GONE
            rlVideoImageLoadingContainer?.visibility = View.GONE
            // Loading a blank page stops whatever the WebView is playing before the activity
            // closes.
            wvFullscreen?.loadUrl("about:blank")
        })
        super.onBackPressed()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    /**
     * Intent extra keys. VIEW_TYPE carries a serializable AppArgType and URL the content address,
     * and the two text keys carry optional loading captions.
     */
    companion object {
        const val VIEW_TYPE = "view_type"
        const val URL = "url"
        const val IMAGE_LOADING_TEXT = "IMAGE_LOADING_TEXT"
        const val VIDEO_LOADING_TEXT = "VIDEO_LOADING_TEXT"
    }
}
