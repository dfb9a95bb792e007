/*
 * Feeds a ViewPager2 with one fragment per page of a Story, choosing the fragment class from each
 * page's media type. The story, the shared selected-page LiveData and the URL callback are set
 * through setStory, setSelectedPage and setOnStoryClick, and all three must be set before the
 * pager asks for its count or a fragment. Every fragment built gets the same selected-page
 * LiveData and callback, and is also handed to setCurrentFragment.
 */
package verticalVideo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belravel.common.android.model.MediaItem
import verticalVideo.carousel.Story
import verticalVideo.carousel.VerticalVideoPageModel
import verticalVideo.pageTypes.ImagePageFragment
import verticalVideo.pageTypes.NewsPageFragment
import verticalVideo.pageTypes.SinglePageFragment
import verticalVideo.pageTypes.VideoPageFragment

class VerticalVideoPageSwipeViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val setCurrentFragment: (SinglePageFragment) -> Unit
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * These are lateinit, so reading any of them before its setter runs throws
     * UninitializedPropertyAccessException; getItemCount and createFragment depend on the setters
     * having been called first.
     */
    private lateinit var story: Story
    private lateinit var selectedPage: MutableLiveData<Int>
    private lateinit var openUrl: (url: String) -> Unit

    override fun getItemCount(): Int = story.pages.size

    override fun createFragment(position: Int): Fragment {
        val page = story.pages[position]
        // Video, photo and news pages get their own fragment with page taps disabled. Any other
        // type falls back to an image fragment built with the factory default, so taps stay
        // enabled there.
        val fragment = when (page.type) {
            MediaItem.Type.VIDEO -> createNewVideoPageFragment(
                page = page,
                selectedPageData = selectedPage,
                openCallback = openUrl,
                isTapOnPageEnabled = false
            )
            MediaItem.Type.PHOTOS -> createNewImagePageFragment(
                page = page,
                selectedPageData = selectedPage,
                openCallback = openUrl,
                isTapOnPageEnabled = false
            )
            MediaItem.Type.NEWS -> createNewNewsPageFragment(
                page = page,
                selectedPageData = selectedPage,
                openCallback = openUrl,
                isTapOnPageEnabled = false
            )
            else -> createNewImagePageFragment(
                page = page,
                selectedPageData = selectedPage,
                openCallback = openUrl,
            )
        }
        // Reports each fragment as it is built, which follows the adapter's creation order rather
        // than the page the user is viewing.
        setCurrentFragment(fragment)
        return fragment
    }

    fun setStory(story: Story) {
        this.story = story
    }

    fun setSelectedPage(selectedPage: MutableLiveData<Int>) {
        this.selectedPage = selectedPage
    }

    fun setOnStoryClick(openUrl: (url: String) -> Unit) {
        this.openUrl = openUrl
    }

    /**
     * The factory methods default isTapOnPageEnabled to true, and only the fallback branch above
     * relies on that default.
     */
    fun createNewVideoPageFragment(
        page: VerticalVideoPageModel,
        selectedPageData: MutableLiveData<Int>,
        openCallback: (url: String) -> Unit,
        isTapOnPageEnabled: Boolean = true,
    ) = VideoPageFragment(page, selectedPageData, openCallback, isTapOnPageEnabled)

    fun createNewImagePageFragment(
        page: VerticalVideoPageModel,
        selectedPageData: MutableLiveData<Int>,
        openCallback: (url: String) -> Unit,
        isTapOnPageEnabled: Boolean = true,
    ) = ImagePageFragment(page, selectedPageData, openCallback, isTapOnPageEnabled)


    fun createNewNewsPageFragment(
        page: VerticalVideoPageModel,
        selectedPageData: MutableLiveData<Int>,
        openCallback: (url: String) -> Unit,
        isTapOnPageEnabled: Boolean = true,
    ) = NewsPageFragment(page, selectedPageData, openCallback, isTapOnPageEnabled)

}
