/*
 * Shows one story as a sequence of pages and moves on to the next story when the last page is
 * passed. onCreate starts fetchPages, which downloads the story XML on the IO dispatcher, builds a
 * Story, starts video prefetching and posts it to the story LiveData. The story observer then sets
 * up the toolbar, the page indicator and either a ViewPager2 (VERTICAL navigation) or a single
 * fragment container. It also shows a one-time tutorial. The selectedPage LiveData is the shared
 * cursor: pages, the pager and the indicator adapter write to it, and its observer shows the page
 * or leaves the story. Subclasses supply getIntent and may replace the page fragment factories.
 */
package verticalVideo

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.verticalvideo.R
import com.squareup.picasso.Picasso
import com.belravel.common.android.activity.YinzActivity
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.YCUrl
import com.belravel.common.android.xml.NodeFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import verticalVideo.carousel.Story
import verticalVideo.carousel.VerticalVideoPageModel
import verticalVideo.pageTypes.ImagePageFragment
import verticalVideo.pageTypes.NewsPageFragment
import verticalVideo.pageTypes.SinglePageFragment
import verticalVideo.pageTypes.VideoPageFragment

/**
 * Subclasses must implement getIntent, which is used both for links opened from pages and for
 * launching the next story; the three create…PageFragment methods are open so a subclass can
 * substitute its own fragment types.
 */
abstract class VerticalVideoActivity : YinzActivity() {
    /**
     * Lazy because the intent is read only on first access; the value comes from the EXTRA_YCURL
     * string extra.
     */
    val ycurl: YCUrl by lazy {
        YCUrl(intent.getStringExtra(EXTRA_YCURL))
    }

    /**
     * Holds the fragment for the visible page. The selectedPage observer sets it in non-vertical
     * mode, and the swipe adapter sets it through setCurrentFragment in vertical mode; the
     * tutorial code observes it to attach progress tracking.
     */
    private var currentFragment = MutableLiveData<SinglePageFragment>(null)
    /**
     * These lazy view lookups only work after setContentView in onCreate, and the !! throws if the
     * layout lacks the id.
     */
    val rootView by lazy {
        findViewById<ViewGroup>(R.id.vertical_video_container)!!
    }

    private val toolbarTitle by lazy {
        findViewById<TextView>(R.id.toolbar_title)!!
    }
    private val toolbarIcon by lazy {
        findViewById<ImageView>(R.id.toolbar_icon)!!
    }

    private val toolbarIconContainer by lazy {
        findViewById<ViewGroup>(R.id.toolbar_icon_parent)!!
    }

    // The recyclerView showing the story's pages
    private val pagesRecycler by lazy {
        findViewById<RecyclerView>(R.id.pages)!!
    }

    // The ViewPager2 used when story navigation style is set to VERTICAL to allow swiping between pages
    private val verticalSwipeViewPager by lazy {
        findViewById<ViewPager2>(R.id.vertical_swipe_pages_view_pager)!!
    }

    private val fragmentPageContainer by lazy {
        findViewById<ViewGroup>(R.id.fragment_page_container)!!
    }

    private val verticalSwipeNavigationTutorial by lazy {
        findViewById<ViewGroup>(R.id.vertical_swipe_navigation_tutorial)!!
    }

    private val tapNavigationTutorial by lazy {
        findViewById<ViewGroup>(R.id.tap_navigation_tutorial)!!
    }

    private val verticalVideoTutorialsManager by lazy {
        VerticalVideoTutorialsManager()
    }
    private val closeButton by lazy {
        findViewById<AppCompatImageView>(R.id.vertical_video_close)!!
    }
    /**
     * Posted once by fetchPages from a background thread; every observer below waits on it.
     */
    val story = MutableLiveData<Story>()
    val pages = MutableLiveData(ArrayList<VerticalVideoPageModel>())
    /**
     * Index of the page being shown; a value equal to or beyond the page count means the user
     * advanced past the last page.
     */
    val selectedPage = MutableLiveData(0)

    /**
     * Parses the JSON array string extra into a list of story ids, turning JSON nulls into empty
     * strings so positions stay aligned, e.g. ["a",null,"b"] gives [a, "", b]; a missing or empty
     * extra yields null, which disables moving to a next story.
     */
    private val allStoryIds by lazy {
        intent.getStringExtra(VerticalVideoResolver.QUERYPARAM_AllSTORY_IDS)
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                val array = JSONArray(it)
                (0 until array.length()).map { i ->
                    if (!array.isNull(i)) array.getString(i) else ""
                }
            }
    }
    var isMuted = false

    /**
     * Returns the intent to open the given url.
     */
    abstract fun getIntent(url: String): Intent

    /**
     * Story id taken from the intent extras; when null, fetchPages finishes the activity without
     * any request.
     */
    private val storyId: String? by lazy {
        getStoryUUID(this)
    }

    override fun getAnalyticsMajorString(): String {
        return "STORIES"
    }

    /**
     * Falls back to an empty string when the intent carries no story id.
     */
    override fun getAnalyticsMinorString(): String {
        return storyId ?: ""
    }

    /**
     * Fetches the story and prefetches the videos of its pages
     */
    private fun fetchPages() = lifecycleScope.launch(Dispatchers.IO) {
        if (storyId == null) {
            finish()
            return@launch
        }
        // Requests the base URL plus "/" plus the story id with GET, no body and empty header and
        // parameter maps.
        val res = ConnectionFactory.getConnection(
            VerticalVideoResolver.getBaseUrl(this@VerticalVideoActivity) + "/" + storyId,
            ConnectionFactory.RequestMethod.GET,
            null,
            HashMap(),
            HashMap(),
            true,
            true,
            true
        )
        // With no response body there is nothing to show, so the activity closes.
        if (res.data == null) {
            finish()
            return@launch
        }
        val node = NodeFactory.nodeFromBytes(res.data)
        val md = node.getChildWithName("MetaData")
        // Reads MetaData/DefaultDuration; if it is missing or empty the default is 5 * 1000 =
        // 5000, otherwise toInt parses it and throws on non-numeric text.
        var duration = md?.getTextForChild("DefaultDuration")
        val defaultDuration = if (TextUtils.isEmpty(duration)) {
            5 * 1000
        } else {
            duration!!.toInt()
        }
        val story = Story(node, defaultDuration)

        // start the download of all media video
        story.pages.forEach {
            it.prefetchVideos()
        }
        // postValue hands the story to the main thread; observers run there after this coroutine
        // returns.
        this@VerticalVideoActivity.story.postValue(story)

    }

    override fun setStatusBarHeight(height: Int) {
        // Top padding for the status bar is applied only on API 30 (R) and above; older versions
        // keep no padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            rootView.setPadding(0, height, 0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vertical_video_fragment)
        // Shared by the one-shot deep-link observer and the story observer below: true only when a
        // deep-linked page was found and the pager still has to jump to it.
        var isSelectedPageSet = false
        // Deep-link case: this observeForever observer is registered before the lifecycle-bound
        // story observer. On the first story value it therefore sets selectedPage and the flag
        // before that observer reads them, and then it removes itself.
        if (intent.hasExtra(VerticalVideoResolver.QUERYPARAM_PAGE_UUID)) {
            val selectedPageId = intent.getStringExtra(VerticalVideoResolver.QUERYPARAM_PAGE_UUID)!!
            story.observeForever(object : Observer<Story> {
                override fun onChanged(value: Story) {
                    val story = value
                    // Matches the requested id against each page's isReadId; with no match,
                    // selectedPage stays 0 and the flag stays false.
                    val selectedPage =
                        story.pages.firstOrNull { it.isReadId == selectedPageId } // find the selected page if it is present
                    if (selectedPage != null) {
                        this@VerticalVideoActivity.selectedPage.value =
                            story.pages.indexOf(selectedPage)
                        isSelectedPageSet = true
                    }
                    this@VerticalVideoActivity.story.removeObserver(this)
                }
            })
        }

        // The fetch runs asynchronously and posts its result later, so the observers below are
        // registered before any story arrives.
        fetchPages()

        // The indicator adapter shares the same story and selectedPage LiveData, so its state
        // follows the activity's.
        pagesRecycler.adapter = VerticalVideoPagesAdapter(story, selectedPage)
        val manager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        pagesRecycler.layoutManager = manager
        closeButton.setOnClickListener {
            finish()
        }
        story.observe(this) {
            // One span per page lays the indicators out in a single row, e.g. 4 pages give 4 equal
            // cells; an empty story uses 1 because GridLayoutManager rejects a span count below 1.
            manager.spanCount = if (it.pages.isNotEmpty()) it.pages.size else 1
            // The story prefetch task runs only when no specific page was deep-linked.
            if (!intent.hasExtra(VerticalVideoResolver.QUERYPARAM_PAGE_UUID)) {
                if (it.pages.isNotEmpty()) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        storyPrefetchTask(it, this@VerticalVideoActivity)
                    }
                }
            }
            // Re-setting the same value re-dispatches it. The selectedPage observer ignored
            // earlier values while story was null, so this makes it act on the page now that the
            // story exists.
            selectedPage.value = (selectedPage.value) // trigger a refresh
            // Caption is preferred; the title is used only when the caption is empty.
            toolbarTitle.text = if (it.caption.isEmpty()) it.title else it.caption
            // The toolbar icon uses contentUrl, then thumbnailUrl; when both are empty the icon
            // container is hidden.
            var url = it.contentUrl.takeIf { it.isNotEmpty() }
            if (url == null) {
                url = it.thumbnailUrl.takeIf { it.isNotEmpty() }
                if (url == null) {
                    toolbarIconContainer.visibility = View.GONE
                } else {
                    Picasso
                        .get()
                        .load(url)
                        .into(toolbarIcon)
                }
            } else {
                Picasso
                    .get()
                    .load(url)
                    .into(toolbarIcon)
            }

            // Setup the appropriate view with respect to the navigation style being used
            if (it.navigationStyle == Story.NavigationStyle.VERTICAL) {
                verticalSwipeViewPager.show()
                fragmentPageContainer.hide()
                val adapter = VerticalVideoPageSwipeViewPagerAdapter(
                    this@VerticalVideoActivity.supportFragmentManager,
                    lifecycle,
                    this@VerticalVideoActivity::setCurrentFragment
                )
                adapter.setStory(it)
                adapter.setSelectedPage(selectedPage)
                adapter.setOnStoryClick(this@VerticalVideoActivity::openUrl)
                verticalSwipeViewPager.adapter = adapter
                // The pager jumps to the deep-linked page without animation only on the first
                // story delivery, then the flag is cleared.
                if (isSelectedPageSet) {
                    // It is only the first time that the story is set that we have to navigate to a possibly deeplinked page.
                    // Subsequent times, the story won't change so don't need to navigate away
                    isSelectedPageSet = false
                    verticalSwipeViewPager.setCurrentItem(selectedPage.value!!, false)
                }
                // Swipes write the position into selectedPage, whose observer resets that page's
                // progress and sets currentItem again, which is harmless because it already
                // matches.
                verticalSwipeViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        selectedPage.value = position
                    }
                })
            } else {
                verticalSwipeViewPager.hide()
                fragmentPageContainer.show()
            }

            // Decides whether a tutorial is shown before page progress starts.
            configureTutorialsScreen(it.navigationStyle)

        }
        // Central page-change handler: passing the last page leaves the story; otherwise it shows
        // the page in the active navigation mode. It does nothing while no story or an empty story
        // is loaded.
        selectedPage.observe(this@VerticalVideoActivity) { pIndex ->
            val activityStory = story.value

            if (activityStory?.pages?.isNotEmpty() == true) {
                val pageList = activityStory.pages
                // Reached when pIndex >= page count, e.g. 3 pages and pIndex 3.
                if (pageList.size <= pIndex) {
                    // go to the next story here
                    var sIndex = allStoryIds?.indexOf(storyId) ?: -1

                    // If the story is found and is not the last one, the next id is opened with
                    // the full id list, so chaining continues (b opens c). The last story, or one
                    // not in the list, just finishes.
                    if (sIndex != -1 && sIndex != (allStoryIds?.size ?: 0) - 1) {
                        val storyId = allStoryIds!![sIndex + 1]
                        val url = VerticalVideoResolver.makeYcUrl(storyId, allStoryIds!!).toStringUrl()
                        startActivity(getIntent(url))
                        finish()
                    } else {
                        finish()
                    }

                    // Still runs after finish(), because finish only schedules closing; this marks
                    // the story read once every page was passed.
                    storyId?.let { sId ->
                        VerticalVideoPageModel.setRead(this@VerticalVideoActivity, sId)
                    }

                    return@observe

                } else if (story.value?.navigationStyle != Story.NavigationStyle.VERTICAL) {

                    val model = pageList.firstOrNull { it.index == selectedPage.value }!!
                    // Progress is reset so a revisited page starts from zero.
                    model.progressMillis.value = 0 // reset the model's progress information
                    // The fragment class depends on the page's media type; any type other than
                    // video, photos or news falls back to the image fragment.
                    currentFragment.value =
                        when (model.type) {
                            MediaItem.Type.VIDEO ->
                                createNewVideoPageFragment(
                                    model,
                                    this.selectedPage,
                                    this@VerticalVideoActivity::openUrl
                                )
                            MediaItem.Type.PHOTOS ->
                                createNewImagePageFragment(
                                    model,
                                    this.selectedPage,
                                    this@VerticalVideoActivity::openUrl
                                )
                            MediaItem.Type.NEWS ->
                                createNewNewsPageFragment(
                                    model,
                                    this.selectedPage,
                                    this@VerticalVideoActivity::openUrl
                                )
                            else -> createNewImagePageFragment(
                                model,
                                this.selectedPage,
                                this@VerticalVideoActivity::openUrl
                            )
                        }

                    // replace removes the previous page's fragment from the container.
                    this@VerticalVideoActivity.supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_page_container, currentFragment.value!!)
                        .commit()

                } else if (story.value?.navigationStyle == Story.NavigationStyle.VERTICAL) {

                    // Vertical style resets progress and moves the pager; setting currentItem to
                    // its current position is a no-op in ViewPager2.
                    val model = pageList.firstOrNull { it.index == selectedPage.value }!!
                    model.progressMillis.value = 0 // reset the model's progress information
                    verticalSwipeViewPager.currentItem = pIndex
                }
            }
        }
    }

    /**
     * Passed to the swipe adapter as a callback so vertical mode also updates currentFragment.
     */
    fun setCurrentFragment(fragment: SinglePageFragment){

        currentFragment.value = fragment
    }


    override fun onDestroy() {
        super.onDestroy()
        // A single-page story never reaches the past-the-end branch by itself, so it is marked
        // read when the activity is destroyed.
        val count: Int = (story.value?.pages?.size ?: 0)
        if (count == 1) {
            storyId?.let {
                VerticalVideoPageModel.setRead(this, it)
            }
        }
    }

    /**
     * Goes to the url in a secondary activity.
     */
    fun openUrl(url: String) {
        // Launches the subclass-built intent with the vertical video enter and exit animations.
        startActivity(getIntent(url))
        overridePendingTransition(R.anim.vertical_video_enter_anim, R.anim.vertical_video_exit_anim)
    }

    /**
     * Shows the tutorial for the story's navigation style only if it has not been shown before.
     * Otherwise, including a null style, it starts progress tracking at once. While a tutorial is
     * visible, no progress observer is attached until its button is tapped.
     */
    private fun configureTutorialsScreen(navigationStyle: Story.NavigationStyle?) {

        if (navigationStyle == Story.NavigationStyle.VERTICAL &&
            !verticalVideoTutorialsManager.checkIfVerticalSwipeTutorialIsShown(this)
        ) {

            configureVerticalSwipeNavigationTutorial()
        } else if (navigationStyle == Story.NavigationStyle.TAP &&
            !verticalVideoTutorialsManager.checkIfTapNavigationTutorialIsShown(this)
        ) {

            configureTapNavigationTutorial()
        } else {

            // LiveData delivers the current value to a new observer once the activity is started,
            // so the page already showing also gets tracked.
            currentFragment.observe(this) { fragment ->
                beginStoryProgress(fragment)
            }
        }

    }

    /**
     * The vertical tutorial hides the tap tutorial and loads three hint images, each URL built as
     * the base URL string plus an image resource string.
     */
    private fun configureVerticalSwipeNavigationTutorial() {

        tapNavigationTutorial.hide()
        verticalSwipeNavigationTutorial.show()

        val hint_1_image = verticalSwipeNavigationTutorial.findViewById<ImageView>(R.id.vertical_video_tutorials_hint_1_image)
        val hint_2_image = verticalSwipeNavigationTutorial.findViewById<ImageView>(R.id.vertical_video_tutorials_hint_2_image)
        val hint_3_image = verticalSwipeNavigationTutorial.findViewById<ImageView>(R.id.vertical_video_tutorials_hint_3_image)

        val verticalSwipeTutorialsCTA = verticalSwipeNavigationTutorial.findViewById<AppCompatButton>(R.id.vertical_video_tutorials_cta)!!

        Picasso.get()
            .load(
                getString(R.string.vertical_video_tutorial_images_base_url) +
                getString(R.string.vertical_video_tutorial_image_swipe_up)
            )
            .into(hint_1_image)

        Picasso.get()
            .load(
                getString(R.string.vertical_video_tutorial_images_base_url) +
                getString(R.string.vertical_video_tutorial_image_press_and_hold)
            )
            .into(hint_2_image)

        Picasso.get()
            .load(
                getString(R.string.vertical_video_tutorial_images_base_url) +
                getString(R.string.vertical_video_tutorial_image_swipe_down)
            )
            .into(hint_3_image)

        styleCTAButton(verticalSwipeTutorialsCTA)

        // Dismissing hides the tutorial, starts progress tracking for current and later fragments,
        // and records it as shown so it is not displayed again.
        verticalSwipeTutorialsCTA.setOnClickListener {
            verticalSwipeNavigationTutorial.hide()

            currentFragment.observe(this) { fragment ->
                beginStoryProgress(fragment)
            }

            verticalVideoTutorialsManager.setVerticalSwipeTutorialShown(this)
        }
    }

    /**
     * The tap tutorial mirrors the vertical one with four hints; the first and third hints load
     * the same tap image.
     */
    private fun configureTapNavigationTutorial() {

        tapNavigationTutorial.show()
        verticalSwipeNavigationTutorial.hide()

        val hint_1_image = tapNavigationTutorial.findViewById<ImageView>(R.id.vertical_video_tutorials_hint_1_image)
        val hint_2_image = tapNavigationTutorial.findViewById<ImageView>(R.id.vertical_video_tutorials_hint_2_image)
        val hint_3_image = tapNavigationTutorial.findViewById<ImageView>(R.id.vertical_video_tutorials_hint_3_image)
        val hint_4_image = tapNavigationTutorial.findViewById<ImageView>(R.id.vertical_video_tutorials_hint_4_image)

        val tapNavigationTutorialsCTA = tapNavigationTutorial.findViewById<AppCompatButton>(R.id.vertical_video_tutorials_cta)!!

        Picasso.get()
            .load(
                getString(R.string.vertical_video_tutorial_images_base_url) +
                getString(R.string.vertical_video_tutorial_image_tap)
            )
            .into(hint_1_image)

        Picasso.get()
            .load(
                getString(R.string.vertical_video_tutorial_images_base_url) +
                getString(R.string.vertical_video_tutorial_image_press_and_hold)
            )
            .into(hint_2_image)

        Picasso.get()
            .load(
                getString(R.string.vertical_video_tutorial_images_base_url) +
                getString(R.string.vertical_video_tutorial_image_tap)
            )
            .into(hint_3_image)

        Picasso.get()
            .load(
                getString(R.string.vertical_video_tutorial_images_base_url) +
                getString(R.string.vertical_video_tutorial_image_swipe_left_right)
            )
            .into(hint_4_image)

        styleCTAButton(tapNavigationTutorialsCTA)

        // Same dismiss sequence as the vertical tutorial, recorded under the tap tutorial flag.
        tapNavigationTutorialsCTA.setOnClickListener {
            tapNavigationTutorial.hide()

            currentFragment.observe(this) { fragment ->
                beginStoryProgress(fragment)
            }

            verticalVideoTutorialsManager.setTapNavigationTutorialShown(this)
        }
    }

    /**
     * A null fragment is ignored; the observer is bound to the fragment's own lifecycle, so it
     * follows that page's lifecycle.
     */
    private fun beginStoryProgress(fragment: SinglePageFragment?){

        // Attach the progress observer to the fragment's lifecycle
        fragment?.lifecycle?.addObserver(VerticalVideoFragmentLifeCycleObserver(fragment))
    }

    private fun styleCTAButton(verticalSwipeTutorialsCTA: AppCompatButton) {

        // Converts 8dp to pixels, e.g. density 2.75 gives 22px corners.
        val buttonCornerRadius = 8 * resources.displayMetrics.density
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(getColor(R.color.cards_tint_primary_color))
        gradientDrawable.cornerRadius = buttonCornerRadius
        verticalSwipeTutorialsCTA.background = gradientDrawable
        verticalSwipeTutorialsCTA.setTextColor(getColor(R.color.cards_primary_tint_text_color))

    }

    /**
     * Open factory so subclasses can supply their own video page; each receives the page model,
     * the shared selectedPage and the openUrl callback.
     */
    open fun createNewVideoPageFragment(
        page: VerticalVideoPageModel,
        selectedPageData: MutableLiveData<Int>,
        openCallback: (url: String) -> Unit
    ) =
        VideoPageFragment(page, selectedPageData, openCallback)

    open fun createNewImagePageFragment(
        page: VerticalVideoPageModel,
        selectedPageData: MutableLiveData<Int>,
        openCallback: (url: String) -> Unit
    ) =
        ImagePageFragment(page, selectedPageData, openCallback)

    open fun createNewNewsPageFragment(
        page: VerticalVideoPageModel,
        selectedPageData: MutableLiveData<Int>,
        openCallback: (url: String) -> Unit
    ) =
        NewsPageFragment(page, selectedPageData, openCallback)

    companion object {
        // Returns null when the activity has no intent, no extras or no uuid extra.
        fun getStoryUUID(act: Activity): String? {
            return act.intent?.extras?.getString(VerticalVideoResolver.QUERYPARAM_uuid)
        }
        // Intent extra key read by ycurl.
        private const val EXTRA_YCURL = "Extra YCUrl back up for the intent"

    }
}
