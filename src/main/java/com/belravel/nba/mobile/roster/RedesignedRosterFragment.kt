/*
 * Shows a team roster as a paged carousel of player cards, with a dropdown that filters the cards
 * by position. The loading base class fetches RosterData from "/Team/Players", and onDataAvailable
 * builds one card per player into a new adapter and records the filter names. Tapping the header
 * toggles the dropdown, and picking an entry stores the choice, relabels the header and calls
 * updatePlayerList to rebuild the adapter from the stored player list. The header, the parent
 * container and every card share the visibility flag, so a tap on any of them while the dropdown
 * is open only closes it. The views and the inflater are lateinit and set in onCreateView, so they
 * must be assigned before data arrives or any filter method runs.
 */
package com.belravel.nba.mobile.roster

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.squareup.picasso.Picasso
import com.belravel.common.android.loading.RxLoadingFragment
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView
import com.belravel.nba.mobile.home.cards.ui.WrapContentViewPager
import com.belravel.nba.mobile.home.data.RosterData
import com.belravel.nba.mobile.roster.adapter.RedesignViewPagerAdapter
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer
import com.belravel.nba.mobile.statistics.player.PlayerActivity
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R
import rx.Observable
import java.util.LinkedHashSet

class RedesignedRosterFragment : RxLoadingFragment<RosterData>(){

    private lateinit var adapter: RedesignViewPagerAdapter
    private lateinit var mPlayersList: ArrayList<StatisticsPlayer>

    private lateinit var selectedFilterCategory: String
    /**
     * Tracks whether the dropdown is shown; every place that shows or hides the dropdown also sets
     * this flag by hand.
     */
    private var isFilterCategorisDropdownVisible = false
    private lateinit var selectedCategory: FontTextView
    private lateinit var dropdownIcon: ImageView
    /**
     * LinkedHashSet keeps insertion order and drops duplicates, so the "all" key stays first and a
     * filter name sent twice appears once.
     */
    private val filterCategories = LinkedHashSet<String>()

    private lateinit var selectedCategoryContainer: ViewGroup
    private lateinit var filterCategoriesDropdownContainer: ViewGroup
    private lateinit var parentContainer: ViewGroup

    private lateinit var majorResource: String
    private lateinit var minorResource: String
    private lateinit var inflater: LayoutInflater

    private lateinit var rosterCarousel: WrapContentViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starting on the "all" key makes the first build show every player.
        selectedFilterCategory = resources.getString(R.string.card_stats_all_key_upper)

        // Values put in by newInstance win; without arguments the fragment falls back to these
        // string resources.
        majorResource = arguments?.getString(MAJOR_RESOURCE) ?: resources.getString(R.string.analytics_res_major_redesign_roster)
        minorResource = arguments?.getString(MINOR_RESOURCE) ?: resources.getString(R.string.analytics_res_minor_redesign_roster)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.activity_roster_carousel, container, false)


        selectedCategoryContainer = view.findViewById<View>(R.id.roster_carousel_selected_category_container) as ViewGroup
        selectedCategory = view.findViewById<View>(R.id.roster_carousel_selected_category) as FontTextView
        dropdownIcon = view.findViewById<View>(R.id.roster_carousel_dropdown_icon) as ImageView
        rosterCarousel = view.findViewById<View>(R.id.roster_carousel) as WrapContentViewPager
        filterCategoriesDropdownContainer = view.findViewById<View>(R.id.roster_carousel_filter_dropdown_container) as ViewGroup
        parentContainer = view.findViewById<View>(R.id.roster_carousel_parent_container) as ViewGroup
        // Kept so that player cards and dropdown rows can be inflated later, outside this
        // callback.
        this.inflater = inflater
        return view
    }

    /**
     * A null result leaves the carousel and listeners untouched.
     */
    override fun onDataAvailable(rosterData: RosterData?) {
        if(rosterData!=null){
            this.adapter = RedesignViewPagerAdapter(0.85f)
            mPlayersList = rosterData.players
            mPlayersList.forEach {
                adapter.addView(getPlayerView(it, rosterCarousel))
            }
            selectedCategory.setText(selectedFilterCategory)
            // The set keeps the filters from piling up if data is delivered again.
            setUpFilterCategories(rosterData.filters)

            // These margin and padding values are raw pixels, not density-independent units.
            rosterCarousel.pageMargin = 20
            rosterCarousel.clipToPadding = true;
            rosterCarousel.setPadding(15, 0, 5, 0)

            rosterCarousel.adapter = adapter
            // Toggles the dropdown, and the flag is updated alongside each show or hide.
            selectedCategoryContainer.setOnClickListener{
                if(isFilterCategorisDropdownVisible){
                    hideFilterCategoriesDropdown()
                    isFilterCategorisDropdownVisible = false
                    return@setOnClickListener
                }
                isFilterCategorisDropdownVisible = true
                showFilterCategoriesDropdown()
            }
            // A tap on the background can close the dropdown but never opens it.
            parentContainer.setOnClickListener {
                if(isFilterCategorisDropdownVisible){
                    hideFilterCategoriesDropdown()
                    isFilterCategorisDropdownVisible = false
                }
            }

        }
    }

    override fun getClazz(): Class<RosterData> {
       return RosterData::class.java
    }

    override fun getLoadingPathObservable(): Observable<String> {
        // Emits the single fixed path that the loading base class requests.
        return Observable.fromCallable { "/Team/Players" }
    }

    override fun getAnalyticsMajorString(): String? {
        return majorResource
    }

    override fun getAnalyticsMinorString(): String? {
        return minorResource
    }

    fun getPlayerView(player: StatisticsPlayer, container: ViewPager): View {

        // Inflated without attaching to the carousel; the adapter takes ownership of the view.
        var playerView = inflater.inflate(R.layout.card_player_f71, container, false)

        val playerImage: ImageView = playerView.findViewById<View>(R.id.card_player_image) as ImageView
        val playerName: FontTextView = playerView.findViewById<View>(R.id.card_player_name) as FontTextView
        val playerPosition: FontTextView = playerView.findViewById<View>(R.id.card_player_info) as FontTextView
        val playerNumber: FontTextView = playerView.findViewById<View>(R.id.card_player_number) as FontTextView
        val parentContainer = playerView.findViewById<View>(R.id.card_parent_container)!!

        val playerImageUrl = player.heroImageUrl
        // A blank or whitespace-only URL skips Picasso, so the image keeps whatever the layout
        // sets.
        if (!playerImageUrl.trim().isBlank()) {
            Picasso.get().load(playerImageUrl.trim()).into(playerImage)
        }
        playerName.text = player.name
        playerPosition.text = player.positionLong
        playerNumber.text = resources.getString(R.string.card_player_stat_1_arg, player.number)

        (playerView as AnalyticsReportingCardView).addOnClickAction(View.OnClickListener {
            // While the dropdown is open, the first tap on a card only closes it and does not
            // navigate.
            if(isFilterCategorisDropdownVisible){
                hideFilterCategoriesDropdown()
                isFilterCategorisDropdownVisible = false
                return@OnClickListener
            }

            // A non-blank clickthrough URL takes precedence; otherwise the player screen opens by
            // player id.
            val carouselUrl = player.cardData.clickthroughURL
            if (!carouselUrl.isBlank()) {
                YCUrlResolver.get()?.resolveUrl(carouselUrl, context)
            } else {
                startActivity(PlayerActivity.getIntent(
                    context,
                    player.id))
            }
        })

        // Skips styling when the fragment has no context, because requireContext would throw in
        // that case.
        if (context != null) {
            parentContainer.background = GradientDrawable().getStyledRectangleDrawable(ContextCompat.getColor(requireContext(), R.color.cards_BG_color), ContextCompat.getColor(requireContext(), R.color.cards_border_color), 2, 5)
        }
        return playerView
    }


    /**
     * The "all" key is added before the server filters, so it leads the dropdown.
     */
    fun setUpFilterCategories(filters: List<String>){
        filterCategories.add(resources.getString(R.string.card_stats_all_key_upper))
        filters.forEach {
            filterCategories.add(it)
        }
    }

    /**
     * Rows are rebuilt on every show and omit the current selection; with filters Guard and
     * Forward and Guard selected, only the "all" row and Forward appear.
     */
    fun showFilterCategoriesDropdown(){
        filterCategoriesDropdownContainer.removeAllViews()

        filterCategories.forEach{
            if(it != selectedFilterCategory)
                filterCategoriesDropdownContainer.addView(getFilterCategoryView(filterCategoriesDropdownContainer, it))
        }

        filterCategoriesDropdownContainer.show()
    }

    fun hideFilterCategoriesDropdown(){
        filterCategoriesDropdownContainer.hide()
    }

    /**
     * Each row's click stores the category, updates the header, refilters the carousel and then
     * closes the dropdown.
     */
    fun getFilterCategoryView(container: ViewGroup, category: String): View{
        val view = inflater.inflate(R.layout.roster_carousel_dropdown_filter_category, container, false)
        val categoryName: FontTextView = view.findViewById<View>(R.id.roster_carousel_filter_category_name) as FontTextView
        categoryName.text = category

        view.setOnClickListener {
            selectedFilterCategory = category
            selectedCategory.text = category
            updatePlayerList()
            hideFilterCategoriesDropdown()
            isFilterCategorisDropdownVisible = false
        }

        return view
    }

    fun updatePlayerList(){
        // Old pages are cleared before a new adapter is attached, so cards from the previous
        // filter do not linger.
        rosterCarousel.removeAllViews()
        this.adapter = RedesignViewPagerAdapter(0.85f)

        // Keep players whose position matches the selected category, or all of them for the "all" category
        mPlayersList.forEach {
            val playerPosition = it.positionLong
            // Matching is a case-insensitive substring test, so "Forward" keeps a player whose
            // position is "Power Forward"; the "all" key is compared exactly and keeps everyone.
            if(playerPosition.contains(selectedFilterCategory, ignoreCase = true) || selectedFilterCategory == resources.getString(R.string.card_stats_all_key_upper))
                adapter.addView(getPlayerView(it, rosterCarousel))
        }

        rosterCarousel.adapter = adapter
    }
    /**
     * Turns off automatic reloading, so the roster loads once per fragment.
     */
    override fun shouldAutoUpdate(): Boolean {
        return false
    }

    companion object {

        /**
         * These keys are shared by newInstance and onCreate to pass the analytics strings through
         * the arguments bundle.
         */
        const val MAJOR_RESOURCE = "majorResource"

        const val MINOR_RESOURCE = "minorResource"

        /**
         * Stores both analytics strings in the arguments, so onCreate reads them instead of the
         * defaults.
         */
        @JvmStatic
        fun newInstance(analyticsMajor: String, analyticsMinor: String): RedesignedRosterFragment {
            val fragment =     RedesignedRosterFragment()
            val args = Bundle().apply {
                putString(MAJOR_RESOURCE,analyticsMajor)
                putString(MINOR_RESOURCE,analyticsMinor)
            }
            fragment.arguments = args
            return fragment
        }

    }

}
