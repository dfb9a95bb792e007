/*
 * Shows a team roster as a horizontal carousel of player cards, with a dropdown that filters the
 * cards by position. onCreate reads launch parameters from the intent, builds the toolbar title
 * and looks up the views. A coroutine on the main scope then fetches the roster and hands it to
 * populateViews. populateViews keeps the full player list, fills the carousel and the filter set,
 * and wires the click handlers; choosing a category rebuilds the adapter through updatePlayerList.
 * The category header, the page background and every card share the dropdown's open state, and any
 * of them closes an open dropdown first.
 */
package com.belravel.nba.mobile.roster

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.squareup.picasso.Picasso
import com.belravel.common.android.network.CoroutineNetworkingManager
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView
import com.belravel.nba.mobile.home.cards.ui.WrapContentViewPager
import com.belravel.nba.mobile.home.data.RosterData
import com.belravel.nba.mobile.roster.adapter.RedesignViewPagerAdapter
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer
import com.belravel.nba.mobile.statistics.player.PlayerActivity
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RedesignedRosterActivity : YinzMenuActivity(), CoroutineScope by MainScope() {
    private lateinit var context: Context
    private lateinit var inflater: LayoutInflater
    private lateinit var selectedCategoryContainer: ViewGroup
    private lateinit var adapter: RedesignViewPagerAdapter
    private lateinit var selectedCategory: FontTextView
    private lateinit var dropdownIcon: ImageView
    private lateinit var rosterCarousel: WrapContentViewPager
    private lateinit var filterCategoriesDropdownContainer: ViewGroup
    /**
     * Keeps dropdown entries in insertion order: the all key first, then the roster's filters. A
     * repeated name, including the all key on a later call, is dropped.
     */
    private val filterCategories = linkedSetOf<String>()
    /**
     * Holds the full unfiltered roster from the fetch. updatePlayerList filters from it, so
     * populateViews must set it before any category is picked.
     */
    private lateinit var mPlayersList: ArrayList<StatisticsPlayer>
    /**
     * Tracks whether the dropdown is open; every handler that shows or hides the dropdown also
     * updates this flag by hand.
     */
    private var isFilterCategorisDropdownVisible = false
    private lateinit var parentContainer: ViewGroup
    /**
     * Holds the current filter, which starts as the all key in onCreate. It decides which entry
     * the dropdown leaves out and which players the carousel keeps.
     */
    private lateinit var selectedFilterCategory: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each launch parameter replaces the inherited field only when the extra is present. The
        // analytics defaults below fill in blank values, and all of this happens before
        // super.onCreate runs.
        if (intent.hasExtra("YinzMenuActivity title param"))
            mTitle = getIntent().getStringExtra("YinzMenuActivity title param")
        if (intent.hasExtra("YinzMenuActivity major res param"))
            analyticsMajorRes = getIntent().getStringExtra("YinzMenuActivity major res param")
        if (intent.hasExtra("YinzMenuActivity minor res param"))
            analyticsMinorRes = getIntent().getStringExtra("YinzMenuActivity minor res param")
        if (intent.hasExtra("YinzMenuActivity path param"))
            path = getIntent().getStringExtra("YinzMenuActivity path param")
        if (intent.hasExtra("YinzMenuActivity id param"))
            idParam = getIntent().getStringExtra("YinzMenuActivity id param")
        if (intent.hasExtra("YinzMenuActivity url param"))
            url = getIntent().getStringExtra("YinzMenuActivity url param")

        if (TextUtils.isEmpty(analyticsMajorRes))
            analyticsMajorRes = getString(R.string.analytics_res_major_redesign_roster)
        if (TextUtils.isEmpty(analyticsMinorRes))
            analyticsMinorRes = getString(R.string.analytics_res_minor_redesign_roster)
        super.onCreate(savedInstanceState)
        selectedFilterCategory = resources.getString(R.string.card_stats_all_key_upper)

        setContentView(R.layout.activity_roster_carousel)
        // context must be assigned before setUpTitleBar, which reads it for the title colour.
        context = this
        setUpTitleBar()

        inflater = LayoutInflater.from(context)
        selectedCategoryContainer = findViewById<View>(R.id.roster_carousel_selected_category_container) as ViewGroup
        selectedCategory = findViewById<View>(R.id.roster_carousel_selected_category) as FontTextView
        dropdownIcon = findViewById<View>(R.id.roster_carousel_dropdown_icon) as ImageView
        rosterCarousel = findViewById<View>(R.id.roster_carousel) as WrapContentViewPager
        filterCategoriesDropdownContainer = findViewById<View>(R.id.roster_carousel_filter_dropdown_container) as ViewGroup
        parentContainer = findViewById<View>(R.id.roster_carousel_parent_container) as ViewGroup

        // The fetch runs in the activity's MainScope, so the result is handled on the main thread
        // and the job is cancelled in onDestroy.
        launch{
            val url = getString(R.string.base_url) + "/Team/Players/"
            postShowSpinner()
            val manager = CoroutineNetworkingManager
                .Builder(url = url)
                .setDefaultParamaters(true)
                .setGeoParamaters(true)
                .build()
            val result = manager.fetchDataFromUrl(RosterData::class.java)
            // A null result leaves the carousel empty, but the spinner is still hidden on the next
            // line.
            populateViews(result)
            postHideSpinner()
        }
    }

    /**
     * Builds a fresh adapter with one card per player in fetched order and shows the current
     * category. It then attaches the adapter and the dropdown toggle handlers.
     */
    fun populateViews(rosterData: RosterData?){
        if(rosterData == null) return
        adapter = RedesignViewPagerAdapter(0.85f)
        mPlayersList = rosterData.players
        for(player in mPlayersList){
            adapter.addView(getPlayerView(player, rosterCarousel))
        }
        selectedCategory.text = selectedFilterCategory
        setUpFilterCategories(rosterData.filters)
        // Margin and padding are raw pixel values, not dp.
        rosterCarousel.pageMargin = 20
        rosterCarousel.clipToPadding = true
        rosterCarousel.setPadding(15,0,5,0)
        rosterCarousel.adapter = adapter
        selectedCategoryContainer.setOnClickListener {
            if(isFilterCategorisDropdownVisible){
                hideFilterCategoriesDropdown()
                isFilterCategorisDropdownVisible = false
            } else {
                isFilterCategorisDropdownVisible = true
                showFilterCategoriesDropdown()
            }

        }
        // Taps on the background only close an open dropdown; they never open it.
        parentContainer.setOnClickListener{
            if(isFilterCategorisDropdownVisible){
                hideFilterCategoriesDropdown()
                isFilterCategorisDropdownVisible = false
            }
        }
    }

    fun getPlayerView(player: StatisticsPlayer, container: ViewPager): View{
        val view = inflater.inflate(R.layout.card_player_f71, container, false)
        // The !! here and the cast below assume the card layout contains these ids and has an
        // AnalyticsReportingCardView as its root; otherwise they throw.
        val image = view.findViewById<ImageView>(R.id.card_player_image)!!
        val name = view.findViewById<FontTextView>(R.id.card_player_name)!!
        val positionAndHeight = view.findViewById<FontTextView>(R.id.card_player_info)!!
        val jerseyNumber = view.findViewById<FontTextView>(R.id.card_player_number)!!
        val cardParentContainerView = view.findViewById<View>(R.id.card_parent_container)!!

        // Blank or whitespace-only image URLs are skipped, so the image view keeps whatever the
        // layout gives it.
        if(player.heroImageUrl.trim().isNotBlank())
            Picasso.get().load(player.heroImageUrl.trim()).into(image)
        name.text = player.name
        positionAndHeight.text = player.positionLong
        jerseyNumber.text = resources.getString(R.string.card_player_stat_1_arg, player.number)
        (view as AnalyticsReportingCardView).addOnClickAction(
            View.OnClickListener {
                // While the dropdown is open, a card tap only closes it and does not navigate.
                if(isFilterCategorisDropdownVisible){
                    hideFilterCategoriesDropdown()
                    isFilterCategorisDropdownVisible = false
                    return@OnClickListener
                }
                // A non-blank clickthrough URL takes priority over opening the player screen. If
                // the resolver returns null, the tap does nothing.
                if (player.cardData.clickthroughURL.isNotBlank()) {
                    YCUrlResolver.get()
                        ?.resolveUrl(player.cardData.clickthroughURL, context)
                } else {
                    context.startActivity(
                        PlayerActivity.getIntent(
                            context,
                            player.id
                        )
                    )
                }
            }
        )
        val bg = GradientDrawable()
        cardParentContainerView.background = bg.getStyledRectangleDrawable(
            fillColor = ContextCompat.getColor(context, R.color.cards_BG_color),
            borderColor = ContextCompat.getColor(context, R.color.cards_border_color),
            borderWidthInDp = 2,
            cornerRadiusInDp = 5
        )
        return view
    }

    /**
     * Adds to the set rather than replacing it, so the all key stays first and a duplicate filter
     * name appears only once.
     */
    fun setUpFilterCategories(filters: List<String>){
        filterCategories.add(resources.getString(R.string.card_stats_all_key_upper))
        for(filter in filters){
            filterCategories.add(filter)
        }
    }

    fun showFilterCategoriesDropdown(){
        // The list is rebuilt on each opening so that the current selection is left out. For
        // example, with ALL, Guard and Forward available and ALL selected, only Guard and Forward
        // are shown.
        filterCategoriesDropdownContainer.removeAllViews()
        for(category in filterCategories){
            if(category != selectedFilterCategory)
                filterCategoriesDropdownContainer.addView(getFilterCategoryView(filterCategoriesDropdownContainer, category))
        }
        filterCategoriesDropdownContainer.show()
    }

    fun hideFilterCategoriesDropdown(){
        filterCategoriesDropdownContainer.hide()
    }

    fun getFilterCategoryView(container: ViewGroup, category: String): View{
        val mView = inflater.inflate(R.layout.roster_carousel_dropdown_filter_category, container, false)
        val name = mView.findViewById<FontTextView>(R.id.roster_carousel_filter_category_name)!!
        name.text = category
        // Picking a category records it, shows it in the header, refilters the carousel and closes
        // the dropdown.
        mView.setOnClickListener {
            selectedFilterCategory = category
            selectedCategory.text = category
            updatePlayerList()
            hideFilterCategoriesDropdown()
            isFilterCategorisDropdownVisible = false
        }
        return mView
    }

    fun updatePlayerList(){
        rosterCarousel.removeAllViews()
        // Every matching card is inflated again with a new adapter, so each change of filter
        // rebuilds all pages from mPlayersList.
        adapter = RedesignViewPagerAdapter(0.85f)
        for(player in mPlayersList){
            // The "all" category keeps every player; others match on the position text
            if(player.positionLong.contains(selectedFilterCategory, true) || selectedFilterCategory == resources.getString(R.string.card_stats_all_key_upper))
                adapter.addView(getPlayerView(player, rosterCarousel))
        }
        rosterCarousel.adapter = adapter
    }

    override fun getAnalyticsMajorString(): String {
        return analyticsMajorRes
    }

    override fun getAnalyticsMinorString(): String {
        return analyticsMinorRes
    }

    override fun onDestroy() {
        // Cancelling the scope stops a pending fetch, so populateViews does not run after the
        // activity is destroyed.
        cancel()
        super.onDestroy()
    }

    /**
     * Replaces the toolbar contents with one horizontally centred text view that holds mTitle,
     * then clears mTitle.
     */
    private fun setUpTitleBar(){
        val lp = Toolbar.LayoutParams(
            Toolbar.LayoutParams.WRAP_CONTENT,
            Toolbar.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.CENTER_HORIZONTAL
        val title = FontTextView(this)
        title.text = mTitle
        title.textSize = 20f
        title.setTextColor(ContextCompat.getColor(context, com.pelrero.ads.R.color.text_white))
        titlebar.removeAllViews()
        titlebar.addView(title, lp)
        mTitle = ""
    }
}
