package verticalVideo.nfl

import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import java.net.HttpCookie
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import verticalVideo.carousel.VerticalVideoPageModel
import verticalVideo.pageTypes.VideoPageFragment

class NflLuraVideoPageFragment(
    page: VerticalVideoPageModel,
    pageIndex: MutableLiveData<Int>,
    openUrl: (String) -> Unit
) : VideoPageFragment(page, pageIndex, openUrl) {

    override fun setVideoUrl(url: String) {
        fetchLuraVideo(url)
    }

    override fun cropVideoView(mp: MediaPlayer) {
    }

    private fun fetchLuraVideo(baseUrl: String): Job {
        // Runs on the IO dispatcher because connect performs blocking network work that must stay
        // off the main thread.
        return GlobalScope.launch(Dispatchers.IO) {
            isPlaying().postValue(false)
            var realUrl: String? = baseUrl
            val url = URL(baseUrl)
            // Redirects are not followed so the target location and cookies can be read
            val con: HttpURLConnection = url.openConnection() as HttpURLConnection
            con.instanceFollowRedirects = false
            con.requestMethod = "GET"
            con.connect()
            // With redirects off, a location header holds the redirect target; without one the
            // base URL is kept.
            if (con.headerFields.containsKey("location")) {
                realUrl = con.getHeaderField("location")
            }

            if (con.headerFields.containsKey("set-cookie")) {
                // Cookies are reduced to name=value pairs joined with "; ", e.g. "a=1; b=2".
                val cookies = HttpCookie.parse(con.getHeaderField("set-cookie")).map { cookie -> "${cookie.name}=${cookie.value}" }
                val cookiesString = cookies.joinToString("; ")
                val headerParams = hashMapOf("Cookie" to cookiesString)
                // The redirect calls are posted to the main dispatcher since this block runs on an
                // IO thread.
                GlobalScope.launch(Dispatchers.Main) {
                    redirectWithCookies(realUrl)
                }

                val j = con.headerFields
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    redirectWithoutCookies(realUrl)
                }
            }


        }
    }

}
