/*
 * Shows a weekly injury report as a table, together with a week selector and one inline ad slot.
 * onCreate builds the view binding and click listeners, then the view model and its LiveData
 * observers, and only then asks the view model for the latest injuries and the inline ads, so the
 * first results reach an attached observer. Every injury emission clears and rebuilds the whole
 * table and the week list. The table has a fixed player-name column, a separator, and a
 * horizontally scrolling strip of info columns. The dropdown, the previous and next arrows and the
 * view model share weekFilters, selectedWeek, selectedWeekIndex and isWeekFilterDropdownVisible.
 * Every week change calls fetchWeeklyInjuriesData, and its result comes back through the same
 * injury observer.
 */
package com.belravel.nba.mobile.injury.redesigninjury.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.belravel.common.android.ads.AdsData.InlineAds
import com.belravel.common.android.ads.AdsHelper
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.consents.YCConsentManager
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.injury.InjuryPlayer
import com.belravel.nba.mobile.injury.redesigninjury.viewmodel.RedesignInjuriesViewModel
import com.belravel.nba.mobile.injury.redesigninjury.viewmodel.ViewModelFactory
import com.belravel.nba.mobile.statistics.player.data.FilterData.Filter
import com.belravel.nba.mobile.statistics.player.data.FilterData.FilterItem
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R
import com.belravel.nba.mobileapp.databinding.ActivityRedesignInjuriesBinding

/**
 * mTitle, analyticsMajorRes and the postShowSpinner and postHideSpinner helpers are not declared
 * here, so they come from YinzMenuActivity.
 */
class RedesignInjuriesActivity : YinzMenuActivity() {

    companion object {
        const val DEFAULT_INJURY_ITEMS_TO_SHOW = 5
    }

    private lateinit var binding: ActivityRedesignInjuriesBinding
    private lateinit var inflater: LayoutInflater
    /**
     * Set by setUpWeekFilters when a filter id equals the filter's currentSelectionId, and also by
     * the dropdown and the arrows; it is read right after setUpWeekFilters when data arrives.
     */
    private lateinit var selectedWeek: FilterItem
    /**
     * Position of selectedWeek in weekFilters; the arrows keep it within 0 to weekFilters.size -
     * 1, and only setUpWeekFilters sets it from incoming data.
     */
    private var selectedWeekIndex: Int = 0
    /**
     * Cleared and refilled on each injury emission, in the order the filter supplies its items.
     */
    private var weekFilters = ArrayList<FilterItem>()
    /**
     * Tracks whether the dropdown is open; every path that hides the dropdown here also resets
     * this flag to false.
     */
    private var isWeekFilterDropdownVisible = false
    private var isSeeMoreActive = true
    private lateinit var injuriesViewModel: RedesignInjuriesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Kept in a field because every column, row, header and dropdown item is inflated with it
        // later.
        inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ActivityRedesignInjuriesBinding.inflate(inflater)
        setContentView(binding.root)

        // The default title is used only when none was already set before onCreate ran.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = resources.getString(R.string.redesign_injury)
        }

        // "INJ" becomes the analytics key, which is also passed to the ad fetch and to ad click
        // events.
        if (TextUtils.isEmpty(analyticsMajorRes)) {
            analyticsMajorRes = "INJ"
        }

        // Listeners only reach injuriesViewModel when clicked, so wiring them before
        // setupViewModel is fine; the observers, however, need the view model to exist first.
        setupUI()
        setupViewModel()
        setupVMObservers()

        //Load injuries data
        injuriesViewModel.fetchLatestInjuriesData()

        //Load Ads
        injuriesViewModel.fetchInlineAdsData(analyticsMajorRes, "")
    }

    private fun setupUI() {
        // Toggles the dropdown, so a second tap on the selected week closes it again.
        binding.selectedWeekFilterContainer.setOnClickListener{
            if (isWeekFilterDropdownVisible) {
                hideWeekFiltersDropdown()
                isWeekFilterDropdownVisible = false
            }
            else {
                isWeekFilterDropdownVisible = true
                showWeekFiltersDropdown()
            }
        }

        // A tap anywhere on the parent layout closes an open dropdown and does nothing otherwise.
        binding.parentLayout.setOnClickListener{
            if (isWeekFilterDropdownVisible) {
                hideWeekFiltersDropdown()
                isWeekFilterDropdownVisible = false
            }
        }

        binding.prevWeekSelector.setOnClickListener {
            showPrevWeekInjuryData()
        }

        binding.nextWeekSelector.setOnClickListener {
            showNextWeekInjuryData()
        }

        // The view model handles "see more"; any new list returns through the injury observer,
        // which redraws the table.
        binding.seeMoreButton.setOnClickListener {
            injuriesViewModel.seeMoreInjuriesDataAction()
        }
    }

    private fun setupViewModel() {
        val viewModelFactory = ViewModelFactory(application)
        // ViewModelProvider scopes the instance to this activity, so the same view model survives
        // a configuration change.
        injuriesViewModel = ViewModelProvider(this, viewModelFactory).get(RedesignInjuriesViewModel::class.java)
    }

    private fun setupVMObservers() {
        // The emitted value is both a list of player lists and the carrier of weekFilter; only its
        // first list is drawn.
        injuriesViewModel.getInjuryData().observe(this) { injuriesData ->
            injuriesData?.let {
                // Clearing first stops each emission from appending a second set of columns to the
                // old ones.
                binding.redesignInjuryTable.removeAllViews()

                // The week selector is shown only when the filter has at least one item; otherwise
                // it stays hidden.
                if (it.weekFilter.filterItems != null && it.weekFilter.filterItems.isNotEmpty()) {
                    setUpWeekFilters(it.weekFilter)
                    binding.selectedWeekFilter.text = selectedWeek.name
                    binding.weekFilter.show()
                } else binding.weekFilter.hide()

                // With no data, or an empty first list, the table is left empty after the clear
                // above.
                if (injuriesData.isNotEmpty() && injuriesData[0].isNotEmpty()) {
                    binding.redesignInjuryTable.addView(getInjuriesPlayerNamesColumn(injuriesData[0]))

                    //Adding support vertical separator view
                    addVerticalSeparator()

                    // Width 0 with weight 1 gives this scroll view whatever width the name column
                    // and separator leave, so names stay fixed while the info columns scroll
                    // sideways.
                    val injuriesTableScrollView = HorizontalScrollView(this)
                    injuriesTableScrollView.layoutParams =
                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
                    binding.redesignInjuryTable.addView(injuriesTableScrollView)

                    val injuryInfoContainer = LinearLayout(this)
                    injuryInfoContainer.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    injuryInfoContainer.orientation = LinearLayout.HORIZONTAL
                    injuriesTableScrollView.addView(injuryInfoContainer)

                    // Every column is built from the same player list with the same row layout and
                    // the same striping, so row i lines up across all columns; left to right the
                    // order is position, injury, Wed, Thu, Fri, status.
                    injuryInfoContainer.addView(
                        getInjuriesPlayerInfoColumn(
                            injuriesData[0],
                            PlayerInfo.POSITION
                        )
                    )

                    injuryInfoContainer.addView(
                        getInjuriesPlayerInfoColumn(
                            injuriesData[0],
                            PlayerInfo.INJURY
                        )
                    )

                    injuryInfoContainer.addView(
                        getInjuriesPlayerInfoColumn(
                            injuriesData[0],
                            PlayerInfo.WED
                        )
                    )
                    injuryInfoContainer.addView(
                        getInjuriesPlayerInfoColumn(
                            injuriesData[0],
                            PlayerInfo.THU
                        )
                    )
                    injuryInfoContainer.addView(
                        getInjuriesPlayerInfoColumn(
                            injuriesData[0],
                            PlayerInfo.FRI
                        )
                    )
                    injuryInfoContainer.addView(
                        getInjuriesPlayerInfoColumn(
                            injuriesData[0],
                            PlayerInfo.STATUS
                        )
                    )
                }
            }
        }

        // Maps the view model's loading flag to the inherited spinner helpers; a null value is
        // ignored.
        injuriesViewModel.getSpinnerAction().observe(this){
            it?.let {
                when(it){
                    true -> postShowSpinner()
                    false -> postHideSpinner()
                }
            }
        }

        // Ads are drawn separately from the table, and populateInlineAds handles a null value.
        injuriesViewModel.getInlineAdsData().observe(this){
            populateInlineAds(it)
        }
    }

    /**
     * Builds the fixed left column: a header, then one row per player showing first and last name
     * joined by a space.
     */
    private fun getInjuriesPlayerNamesColumn(players: List<InjuryPlayer>): LinearLayout {
        val playersTableLayout = inflater.inflate(
            R.layout.card_stats_f22_column, binding.redesignInjuryTable,
            false
        ) as LinearLayout
        playersTableLayout.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        playersTableLayout.addView(
            getHeaderItem(
                resources.getString(
                    R.string.card_injury_player
                )
            )
        )

        // An empty list gives the header plus a single "none" row instead of player rows.
        if (players.isEmpty()) {
            val row = inflater.inflate(
                R.layout.activity_redesign_injuries_row_data,
                playersTableLayout, false
            ) as LinearLayout
            (row.findViewById(R.id.activity_redesign_injuries_row_player_stat) as FontTextView).text =
                resources.getString(R.string.card_injury_none)

            playersTableLayout.addView(row)
            return playersTableLayout
        }

        //Loop through players
        for (i in players.indices) {
            val row = inflater.inflate(
                R.layout.activity_redesign_injuries_row_data,
                playersTableLayout, false
            ) as LinearLayout
            (row.findViewById(R.id.activity_redesign_injuries_row_player_stat) as FontTextView).text =
                players[i].firstName + " " + players[i].lastName

            // Even indexes get the gray background, so rows 0, 2 and 4 are gray while rows 1 and 3
            // keep the default, giving alternating stripes.
            if (i % 2 == 0) row.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.activity_redesign_injuries_BG_gray
                )
            )

            playersTableLayout.addView(row)
        }

        return playersTableLayout
    }

    /**
     * Builds one scrolling column for the chosen field: a header from getPlayerInfoHeader, then
     * one row per player from getPlayerInfo.
     */
    private fun getInjuriesPlayerInfoColumn(
        players: List<InjuryPlayer>,
        requestedInfo: PlayerInfo
    ): LinearLayout {
        val playerInfoTableLayout = inflater.inflate(
            R.layout.card_stats_f22_column, binding.redesignInjuryTable, false
        ) as LinearLayout
        playerInfoTableLayout.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        playerInfoTableLayout.addView(getHeaderItem(getPlayerInfoHeader(requestedInfo)))

        //Loop through players
        for (i in players.indices) {
            val row = inflater.inflate(
                R.layout.activity_redesign_injuries_row_data,
                playerInfoTableLayout, false
            ) as LinearLayout
            (row.findViewById(R.id.activity_redesign_injuries_row_player_stat) as FontTextView).text =
                getPlayerInfo(players[i], requestedInfo)

            // Uses the same even-index rule as the name column, so the stripes match across the
            // table.
            if (i % 2 == 0) row.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.activity_redesign_injuries_BG_gray
                )
            )

            playerInfoTableLayout.addView(row)
        }

        return playerInfoTableLayout
    }

    private fun getHeaderItem(headerText: String): LinearLayout {
        // Reuses the data row layout for header cells and inverts the colours: the text takes the
        // card background colour and the cell takes the primary tint.
        val headerRow = inflater.inflate(
            R.layout.activity_redesign_injuries_row_data, null,
            false
        ) as LinearLayout
        (headerRow.findViewById(R.id.activity_redesign_injuries_row_player_stat) as FontTextView).text =
            headerText
        (headerRow.findViewById(R.id.activity_redesign_injuries_row_player_stat) as FontTextView).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.cards_BG_color
            )
        )
        headerRow.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.cards_tint_primary_color
            )
        )

        return headerRow
    }

    /**
     * Rebuilds the week list from the filter and finds the current selection by id while copying
     * the items.
     */
    private fun setUpWeekFilters(weekFilter: Filter) {
        weekFilters.clear()
        var itemIndex = 0
        weekFilter.filterItems?.let {
            for (filter in it) {
                // If several items share the current id the last one wins; if none match,
                // selectedWeek and selectedWeekIndex keep their earlier values.
                if (filter.id == weekFilter.currentSelectionId) {
                    selectedWeek = filter
                    selectedWeekIndex = itemIndex
                }
                weekFilters.add(filter)
                itemIndex++
            }
        }
    }

    private fun showWeekFiltersDropdown() {
        // The item views are rebuilt on every open, so they always reflect the latest weekFilters
        // and selection.
        binding.weekFilterDropdownContainer.removeAllViews()

        //Adding filter views
        for (filter in weekFilters) {
            // The selected week is left out, so the list shows only the other weeks to switch to.
            if (filter.id != selectedWeek.id) binding.weekFilterDropdownContainer.addView(
                getWeekFilterView(
                    binding.weekFilterDropdownContainer, filter
                )
            )
        }

        binding.weekFilterDropdownContainer.show()
    }

    private fun hideWeekFiltersDropdown() {
        binding.weekFilterDropdownContainer.hide()
    }

    /**
     * Inflates one dropdown entry that shows the week name and, when tapped, makes that week the
     * selection.
     */
    private fun getWeekFilterView(container: ViewGroup, category: FilterItem): View {
        val view = inflater.inflate(
            R.layout.activity_redesign_injuries_dropdown_filter_category,
            container, false
        )
        (view.findViewById(R.id.roster_carousel_filter_category_name) as FontTextView).text =
            category.name
        // selectedWeekIndex is not touched here; it is set again only by setUpWeekFilters when the
        // next data emission arrives.
        view.setOnClickListener {
            selectedWeek = category
            binding.selectedWeekFilter.text = category.name

            injuriesViewModel.fetchWeeklyInjuriesData(category.id)
            hideWeekFiltersDropdown()
            isWeekFilterDropdownVisible = false
        }

        return view
    }

    /**
     * With four weeks and index 2, the index becomes 3 and week 3 is fetched; at index 3 the call
     * does nothing.
     */
    private fun showNextWeekInjuryData() {
        if (weekFilters.isNotEmpty() && selectedWeekIndex != weekFilters.size - 1) {
            // The pre-increment moves the index before the element is read, so the next week is
            // the one loaded.
            selectedWeek = weekFilters[++selectedWeekIndex]
            binding.selectedWeekFilter.setText(selectedWeek.name)

            injuriesViewModel.fetchWeeklyInjuriesData(selectedWeek.id)
            hideWeekFiltersDropdown()
            isWeekFilterDropdownVisible = false
        }
    }

    /**
     * Mirrors showNextWeekInjuryData: at index 0 it does nothing, otherwise it steps back one week
     * and fetches it.
     */
    private fun showPrevWeekInjuryData() {
        if (weekFilters.isNotEmpty() && selectedWeekIndex != 0) {
            selectedWeek = weekFilters[--selectedWeekIndex]
            binding.selectedWeekFilter.setText(selectedWeek.name)

            injuriesViewModel.fetchWeeklyInjuriesData(selectedWeek.id)
            hideWeekFiltersDropdown()
            isWeekFilterDropdownVisible = false
        }
    }

    private fun hideSeeMoreButton() {
        binding.seeMoreButton.hide()
        isSeeMoreActive = false
    }

    private fun showSeeMoreButton() {
        binding.seeMoreButton.show()
        isSeeMoreActive = true
    }

    /**
     * Picks the InjuryPlayer field to show for a column; the when covers every PlayerInfo value,
     * so no else branch is needed.
     */
    private fun getPlayerInfo(player: InjuryPlayer, requestedInfo: PlayerInfo): String {
        return when (requestedInfo) {
            PlayerInfo.POSITION -> player.position
            PlayerInfo.INJURY -> player.injury
            PlayerInfo.WED -> player.wedStatus
            PlayerInfo.THU -> player.thuStatus
            PlayerInfo.FRI -> player.friStatus
            PlayerInfo.STATUS -> player.week_status
        }
    }

    /**
     * Gives the header text for each column from string resources, matching the mapping in
     * getPlayerInfo.
     */
    private fun getPlayerInfoHeader(requestedInfo: PlayerInfo): String {
        return when (requestedInfo) {
            PlayerInfo.POSITION -> resources.getString(R.string.card_injury_position)
            PlayerInfo.INJURY -> resources.getString(R.string.card_injury_injury)
            PlayerInfo.WED -> resources.getString(R.string.card_injury_wed)
            PlayerInfo.THU -> resources.getString(R.string.card_injury_thu)
            PlayerInfo.FRI -> resources.getString(R.string.card_injury_fri)
            PlayerInfo.STATUS -> resources.getString(R.string.card_injury_status)
        }
    }

    /**
     * Adds a 3 dp wide, full-height coloured bar between the fixed name column and the scrolling
     * columns.
     */
    private fun addVerticalSeparator() {
        val verticalSeparator = View(this)
        verticalSeparator.layoutParams = LinearLayout.LayoutParams(
            UiUtils.dpToPixels(3),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        verticalSeparator.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.activity_redesign_injuries_vertical_separator_bg
            )
        )
        binding.redesignInjuryTable.addView(verticalSeparator)
    }

    /**
     * Only the first ad is used; an image URL takes priority, and the ad manager banner is used
     * only when there is no image URL and a doubleclick id exists.
     */
    private fun populateInlineAds(inlineAds: InlineAds?) {
        inlineAds?.let {
            if (it.ads.isNotEmpty()) {
                binding.adContainer.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(it.ads[0].image_url)) {
                    binding.adImage.visibility = View.VISIBLE
                    binding.adViewContainer.visibility = View.GONE

                    val creator: RequestCreator =
                        Picasso.get().load(it.ads[0].image_url)

                    creator.into(binding.adImage)


                    // The click event is logged before navigation, so it is recorded even when no
                    // intent comes of the click.
                    binding.adContainer.setOnClickListener {
                        AnalyticsManager.registerInlineClickEvent(
                            analyticsMajorRes,
                            null,
                            inlineAds.ads[0].id,
                            getString(R.string.app_id)
                        )

                        if (!TextUtils.isEmpty(inlineAds.ads[0].clickthrough_url))  {
                            var queryIntent: Intent? = null
                            // A URL that starts with "http" opens in WebActivity with the URL,
                            // title and ad id as extras; any other URL is turned into an intent by
                            // YCUrlResolver without launching it, and a null result means nothing
                            // starts.
                            if (inlineAds.ads[0].clickthrough_url.startsWith("http")) {
                                queryIntent = Intent(this, WebActivity::class.java)
                                queryIntent.putExtra(
                                    "YinzMenuActivity url param",
                                    inlineAds.ads[0].clickthrough_url
                                )
                                queryIntent.putExtra(
                                    "YinzMenuActivity title param", inlineAds.ads[0].title
                                )
                                queryIntent.putExtra(
                                    "YinzMenuActivity major res param",
                                    "AD_WEB"
                                )
                                queryIntent.putExtra(
                                    "YinzMenuActivity minor res param",
                                    inlineAds.ads[0].id
                                )
                            } else {
                                queryIntent = YCUrlResolver.get().intentForUrl(
                                    inlineAds.ads[0].clickthrough_url, this,
                                    URLResolver.LaunchType.DO_NOT_LAUNCH
                                )
                            }
                            queryIntent?.let { intent ->
                                startActivity(intent)
                            }
                        }
                    }
                } else if (inlineAds.ads[0].doubleclick_id != null) {
                    // Hides the image and clears old banners, so each emission shows at most one
                    // ad manager view.
                    binding.adImage.visibility = View.GONE
                    //Init ad view
                    binding.adViewContainer.removeAllViews()
                    val adManagerAdView = AdManagerAdView(this)
                    adManagerAdView.setAdSizes(AdsHelper.getDFPInlineAdaptiveBannerAdSize(this))
                    adManagerAdView.adUnitId = inlineAds.ads[0].doubleclick_id
                    //Init ad request
                    val adRequestBuilder = AdManagerAdRequest.Builder()
                    val extras = Bundle()
                    // "npa" is "0" when ad consent is given and "1" otherwise; AdMob reads "1" as
                    // a request for non-personalized ads.
                    extras.putString(
                        "npa",
                        if (YCConsentManager.getInstance(this).adMobConsentStatus) "0" else "1")
                    adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    adManagerAdView.loadAd(adRequestBuilder.build())
                    adManagerAdView.layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    binding.adViewContainer.addView(adManagerAdView)
                    binding.adViewContainer.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Reports the same key that onCreate may default to "INJ", which is also used for ad fetches
     * and click events.
     */
    override fun getAnalyticsMajorString(): String {
        return analyticsMajorRes
    }

    /**
     * The table columns are added one by one by name in the observer, so reordering these values
     * does not change the column order.
     */
    enum class PlayerInfo {
        POSITION, INJURY, WED, THU, FRI, STATUS
    }
}
