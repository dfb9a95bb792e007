/*
 * Inflates the layout into the page's background container, loads the page image with Picasso when
 * its address is set, and marks the page playing. An empty address leaves the image view blank,
 * but the page still runs.
 */
package verticalVideo.pageTypes

import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.example.verticalvideo.R
import com.squareup.picasso.Picasso
import verticalVideo.carousel.VerticalVideoPageModel

/** A photo page: the page image fills the screen and runs for the page's duration. */
open class ImagePageFragment(
    page: VerticalVideoPageModel,
    pageIndex: MutableLiveData<Int>,
    openUrl: (String) -> Unit,
    isTapOnPageEnabled: Boolean = true,
) : SinglePageFragment(page, pageIndex, openUrl, isTapOnPageEnabled) {

    protected open val layout = R.layout.vertical_video_image_page

    override fun setBackgroundView(container: ViewGroup) {
        layoutInflater.inflate(layout, container, true)
        val image = container.requireViewById<ImageView>(R.id.background_image)
        if (page.imageUrl.isNotEmpty()) {
            Picasso.get().load(page.imageUrl).into(image)
        }
        isPlaying.value = true
    }

    override fun onResume() {
        super.onResume()
        // The base onPause clears isPlaying, so resuming must set it again or the page's progress
        // would stay frozen.
        isPlaying.value = true
    }
}
