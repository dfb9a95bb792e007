/*
 * Plays a page's video through the base class's video view after resolving one redirect by hand.
 * fetchLuraVideo sends a GET on a background coroutine without following redirects, takes any
 * Location header as the address to play, and turns any Set-Cookie header into a Cookie request
 * header. It then switches to the main thread, where playResolved plays the address with those
 * headers, or through the base setVideoUrl when no cookies were set. cropVideoView is overridden
 * with an empty body, so no cropping is done here.
 */
package verticalVideo.pageTypes

import android.media.MediaPlayer
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import verticalVideo.carousel.VerticalVideoPageModel
import java.net.HttpCookie
import java.net.HttpURLConnection
import java.net.URL

class NflLuraVideoPageFragment (page: VerticalVideoPageModel, pageIndex: MutableLiveData<Int>, openUrl: (url: String)->Unit) : VideoPageFragment(page, pageIndex, openUrl) {
    override fun setVideoUrl(url: String) {
        fetchLuraVideo(url)
    }

    override fun cropVideoView(mp: MediaPlayer) {

    }

    // Resolves the redirect manually to capture the target location and any cookies
    private fun fetchLuraVideo(videoUrl: String) =
        GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            // The empty exception handler swallows network failures, so a failed request simply
            // leaves the page not playing.
            isPlaying.postValue(false)
            var myUrl = videoUrl

            val conn = URL(videoUrl).openConnection() as HttpURLConnection
            conn.instanceFollowRedirects = false
            conn.requestMethod = "GET"
            conn.connect()

            // Only one hop is followed: a redirect pointing to B plays B without requesting it
            // first.
            if (conn.headerFields.containsKey("location")) {
                myUrl = conn.getHeaderField("location")
            }

            if (conn.headerFields.containsKey("set-cookie")) {
                // Each cookie is reduced to name=value, for example "a=1; Path=/" becomes "a=1",
                // and several are joined with "; ".
                val cookie = HttpCookie.parse(conn.getHeaderField("set-cookie"))
                    .map { "${it.name}=${it.value}" }
                    .joinToString(separator = "; ")
                val headers = hashMapOf<String, String>("Cookie" to cookie)

                GlobalScope.launch(Dispatchers.Main) {
                    handleRedirectCookies(this@NflLuraVideoPageFragment, myUrl, headers)
                }


                conn.headerFields

            } else {
                GlobalScope.launch(Dispatchers.Main) { handleNoRedirect(this@NflLuraVideoPageFragment, myUrl) }
            }
            // The connection is closed after both branches have copied what they need into plain
            // strings and maps.
            conn.disconnect()
        }

    // Plays the address that the redirect pointed to (or the original one when there was none),
    // sending the cookies the redirect set.
    private fun handleRedirectCookies(fragment: NflLuraVideoPageFragment, url: String?, headers: Map<String, String>) = fragment.playResolved(url, headers)

    private fun handleNoRedirect(fragment: NflLuraVideoPageFragment, url: String?) = fragment.playResolved(url)

    private fun playResolved(url: String?, headers: Map<String, String>? = null) {
        // A null or empty address does nothing; when headers are present, the base setVideoUrl is
        // bypassed and the URI is set on the video view together with the headers.
        url?.takeIf { it.isNotEmpty() }?.let { if (headers == null) super.setVideoUrl(it) else videoView.setVideoURI(Uri.parse(it), headers) }
    }
}
