/*
 * Builds on the image page. The overridden layout property swaps in the news layout, and the link
 * section shows only when the page has a non-empty more URL.
 */
package verticalVideo.pageTypes

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.example.verticalvideo.R
import verticalVideo.carousel.VerticalVideoPageModel

/** A news page: the article image with a "more" section that opens the article. */
class NewsPageFragment(
    page: VerticalVideoPageModel,
    pageIndex: MutableLiveData<Int>,
    openUrl: (String) -> Unit,
    isTapOnPageEnabled: Boolean = true,
) : ImagePageFragment(page, pageIndex, openUrl, isTapOnPageEnabled) {

    override val layout = R.layout.vertical_video_news_page

    override fun setBackgroundView(container: ViewGroup) {
        // super inflates the news layout, which must contain more_section, before that section is
        // looked up.
        super.setBackgroundView(container)
        val more = container.requireViewById<View>(R.id.more_section)
        val url = page.getMoreUrl()
        more.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        // With a null url the click does nothing; the section is hidden in that case anyway.
        more.setOnClickListener { url?.let(openUrl) }
    }
}
