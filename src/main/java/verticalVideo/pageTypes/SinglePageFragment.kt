package verticalVideo.pageTypes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.example.verticalvideo.R
import verticalVideo.carousel.VerticalVideoPageModel

/**
 * One page of a story: the page's own background (video, image, news) under the caption, the
 * call to action and the mute button. With tap navigation, a tap on the left third goes back a
 * page and elsewhere goes forward.
 */
abstract class SinglePageFragment(
    val page: VerticalVideoPageModel,
    val pageIndex: MutableLiveData<Int>,
    val openUrl: (String) -> Unit,
    val isTapOnPageEnabled: Boolean = true,
) : Fragment() {
    /** Whether the page is running (video playing, image shown); the page progress only grows while it is. */
    val isPlaying = MutableLiveData(false)
    /** Sound is on or off for every page of the stories screen at once. */
    val isMute: MutableLiveData<Boolean> get() = muted

    /** Puts the page's own content into [container]. */
    abstract fun setBackgroundView(container: ViewGroup)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.vertical_video_single_page, container, false)
        root.requireViewById<TextView>(R.id.article_title).text = page.getTitle()
        root.requireViewById<TextView>(R.id.article_description).text = page.getDescription()
        val cta = root.requireViewById<TextView>(R.id.vertical_video_cta_button)
        val moreUrl = page.getMoreUrl()
        cta.text = page.swipeText
        cta.visibility = if (moreUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        cta.setOnClickListener { moreUrl?.let(openUrl) }
        val mute = root.requireViewById<ImageView>(R.id.vertical_video_mute_button)
        mute.setOnClickListener { muted.value = muted.value != true }
        muted.observe(viewLifecycleOwner) {
            mute.setImageResource(if (it) R.drawable.vertical_video_icon_mute else R.drawable.vertical_video_icon_unmute)
        }
        if (isTapOnPageEnabled) {
            var downX = 0f
            root.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) downX = event.x
                if (event.action == MotionEvent.ACTION_UP) {
                    pageIndex.value = if (downX < v.width / 3f) maxOf(page.index - 1, 0) else page.index + 1
                    v.performClick()
                }
                true
            }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackgroundView(view.requireViewById(R.id.background_view))
    }

    override fun onPause() {
        super.onPause()
        isPlaying.value = false
    }

    companion object {
        private val muted = MutableLiveData(false)
    }
}
