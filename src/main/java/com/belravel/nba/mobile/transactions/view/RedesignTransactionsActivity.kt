/*
 * Shows a list of transactions grouped by month, with a year dropdown and one inline ad slot. On
 * creation it builds the view model, subscribes to its transactions, spinner and inline-ad
 * LiveData, and only then requests the latest data. Each non-null transactions emission clears and
 * rebuilds the whole list, inserting an ad placeholder before the second month and requesting ad
 * data for it. Picking a year in the dropdown asks the view model for that season, and the result
 * comes back through the same transactions observer. The placeholder held in inlineAdView is the
 * state shared between the list builder and populateInlineAds, which fills it with either an image
 * ad or a banner.
 */
package com.belravel.nba.mobile.transactions.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.squareup.picasso.Picasso
import com.belravel.common.android.ads.AdsData
import com.belravel.common.android.ads.AdsHelper
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.consents.YCConsentManager
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.statistics.player.data.FilterData
import com.belravel.nba.mobile.transactions.data.TransactionData
import com.belravel.nba.mobile.transactions.viewmodel.RedesignTransactionsViewModel
import com.belravel.nba.mobile.transactions.viewmodel.TransactionsViewModelFactory
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R
import com.belravel.nba.mobileapp.databinding.ActivityRedesignTransactionsBinding

class RedesignTransactionsActivity : YinzMenuActivity() {
    private lateinit var binding: ActivityRedesignTransactionsBinding
    private lateinit var inflater: LayoutInflater
    private lateinit var transactionsViewModel: RedesignTransactionsViewModel
    /**
     * Holds the filter items from the most recent data; the dropdown is built from this list.
     */
    private val yearFilters = ArrayList<FilterData.FilterItem>()
    /**
     * Set either from the item whose id equals the filter's current selection or from a dropdown
     * tap; the title and the dropdown read it after that.
     */
    private lateinit var selectedYear: FilterData.FilterItem
    /**
     * Points at the ad placeholder added during the last rebuild that had at least two months;
     * populateInlineAds does nothing while it is null.
     */
    private var inlineAdView: View? = null
    /**
     * Kept by hand because show and hide don't report the dropdown's state; every path that opens
     * or closes the dropdown must update it.
     */
    private var isYearFilterDropdownVisible = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The inflater is kept in a field because every month, day, dropdown and ad view is
        // inflated with it.
        inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ActivityRedesignTransactionsBinding.inflate(inflater)
        setContentView(binding.root)

        // Sets a default analytics key when none was supplied; it feeds getAnalyticsMajorString
        // and the inline-ad request.
        if (TextUtils.isEmpty(analyticsMajorRes)) analyticsMajorRes = "TRANSACTIONS"

        // setupViewModel must run before setupVMObservers, which reads the lateinit view model
        // field.
        setupUI()
        setupViewModel()
        setupVMObservers()

        transactionsViewModel.fetchLatestTransactionsData()
    }

    private fun setupUI() {
        // Toggles the dropdown: a tap closes it if it is open and opens it otherwise.
        binding.yearFilterContainer.setOnClickListener {
            when {
                isYearFilterDropdownVisible -> {
                    hideYearFiltersDropdown()
                    isYearFilterDropdownVisible = false
                }
                else -> {
                    isYearFilterDropdownVisible = true
                    showYearFiltersDropdown()
                }
            }
        }

        // A tap elsewhere in the layout closes an open dropdown and leaves a closed one alone.
        binding.parentLayout.setOnClickListener {
            if (isYearFilterDropdownVisible) {
                hideYearFiltersDropdown()
                isYearFilterDropdownVisible = false
            }
        }
    }

    private fun setupViewModel() {
        val viewModelFactory = TransactionsViewModelFactory(application)
        transactionsViewModel = ViewModelProvider(this, viewModelFactory).get(RedesignTransactionsViewModel::class.java)
    }

    private fun setupVMObservers() {
        transactionsViewModel.transactionsData.observe(this, Observer {
            it?.let {
                // Removes the previous render, including any earlier ad placeholder, so a season
                // switch doesn't stack lists.
                binding.transactionsContainer.removeAllViews()

                // A null or empty item list skips this block, so the year list and title from the
                // previous data stay.
                if (it.yearFilter.filterItems?.isNotEmpty() == true) {
                    setUpYearFilters(it.yearFilter)
                    binding.selectedYearFilter.text = selectedYear.name
                }
                if (it.months.isNotEmpty()) {

                    // The months [Jan, Feb, Mar] render as Jan, ad, Feb, Mar. A single month
                    // renders with no placeholder.
                    for ((index, value) in it.months.withIndex()) {
                        // The inline ad goes right after the first month
                        if (index == 1) {
                            inlineAdView = inflater.inflate(R.layout.inline_ad_layout, binding.transactionsContainer, false)
                            binding.transactionsContainer.addView(inlineAdView)
                            // Ad data arrives later through inlineAdsData and is drawn into the
                            // placeholder added just above.
                            transactionsViewModel.fetchInlineAdsData(analyticsMajorRes, "")
                        }
                        binding.transactionsContainer.addView(
                            getMonthTransactionView(
                                value,
                                binding.transactionsContainer
                            )
                        )
                    }
                }
            }
        })
        transactionsViewModel.spinnerAction.observe(this, Observer {
            it?.let {
                // A true value shows the spinner and false hides it; a null value does nothing.
                if (it) postShowSpinner() else postHideSpinner()
            }
        })

        transactionsViewModel.inlineAdsData.observe(this, Observer {
            populateInlineAds(it)
        })
    }

    private fun getMonthTransactionView(month: TransactionData.Month, parent: ViewGroup): View {
        // Each month card holds its title and one row per day, added in the order the days arrive.
        val view = inflater.inflate(R.layout.activity_redesign_transactions_month, parent, false) as CardView
        val monthTitle = view.findViewById<FontTextView>(R.id.activity_redesign_transactions_month_name)
        val daysContainer = view.findViewById<ViewGroup>(R.id.activity_redesign_transactions_days_container)

        monthTitle.text = month.label
        for (day in month.days) {
            daysContainer.addView(
                getDayTransactionView(
                    day,
                    daysContainer
                )
            )
        }

        return view
    }

    private fun getDayTransactionView(day: TransactionData.Day, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.activity_redesign_transactions_day, parent, false) as ConstraintLayout
        val dateView = view.findViewById<FontTextView>(R.id.activity_redesign_transactions_day_date)
        val transactionInfo = view.findViewById<FontTextView>(R.id.activity_redesign_transactions_day_transaction_info)

        dateView.text = day.date
        transactionInfo.text = day.transaction
        return view
    }

    private fun setUpYearFilters(yearData: FilterData.Filter) {
        yearFilters.clear()

        // Copies every item and marks the one whose id matches the current selection; if several
        // match, the last one wins.
        for (year in yearData.filterItems) {
            if (year.id == yearData.currentSelectionId) {
                selectedYear = year
            }
            yearFilters.add(year)
        }

    }

    private fun showYearFiltersDropdown() {
        // The dropdown is rebuilt on each opening so it reflects the current selection. With years
        // 2023, 2024 and 2025 and 2024 selected, it lists 2023 and 2025.
        binding.yearFilterDropdownContainer.removeAllViews()

        for (year in yearFilters) {
            if (year.id != selectedYear.id)
                binding.yearFilterDropdownContainer.addView(
                    getYearFilterView(
                        binding.yearFilterDropdownContainer,
                        year
                    )
                )
        }

        binding.yearFilterDropdownContainer.show()
    }

    private fun hideYearFiltersDropdown() {
        binding.yearFilterDropdownContainer.hide()
    }

    private fun getYearFilterView(container: ViewGroup, category: FilterData.FilterItem): View {
        val view = inflater.inflate(R.layout.activity_redesign_injuries_dropdown_filter_category, container, false)
        view.setBackgroundColor(Color.WHITE)

        val yearTextView = view.findViewById<FontTextView>(R.id.roster_carousel_filter_category_name)
        yearTextView.text = category.name

        // The title changes at once, while the list changes only when the season data reaches the
        // transactions observer.
        view.setOnClickListener {
            selectedYear = category
            binding.selectedYearFilter.text = category.name
            transactionsViewModel.fetchSeasonTransactionsData(category.id)
            hideYearFiltersDropdown()
            isYearFilterDropdownVisible = false
        }
        return view
    }

    private fun populateInlineAds(inlineAds: AdsData.InlineAds) {

        // Nothing happens unless there is at least one ad and a placeholder exists. Only the first
        // ad is ever used.
        if (inlineAds.ads.isEmpty() || inlineAdView == null) return

        inlineAdView!!.show()
        val adContainer = inlineAdView!!.findViewById<View>(com.belravel.nba.mobileapp.R.id.adContainer)
        val adImage = inlineAdView!!.findViewById<ImageView>(com.belravel.nba.mobileapp.R.id.adImage)
        val adViewContainer = inlineAdView!!.findViewById<ViewGroup>(com.belravel.nba.mobileapp.R.id.adViewContainer)
        // An image URL takes priority: the ad is drawn as a picture. Otherwise a banner is built
        // from the ad-unit id when there is one.
        if (!TextUtils.isEmpty(inlineAds.ads[0].image_url)) {
            adImage.visibility = View.VISIBLE
            adViewContainer.visibility = View.GONE
            Picasso.get().load(inlineAds.ads[0].image_url).into(adImage)
            // Each tap logs a click event before trying to open the ad's target.
            adContainer.setOnClickListener {
                AnalyticsManager.registerInlineClickEvent(
                    getAnalyticsMajorString(),
                    null,
                    inlineAds.ads[0].id,
                    getString(com.belravel.nba.mobileapp.R.string.app_id)
                )
                if (!TextUtils.isEmpty(inlineAds.ads[0].clickthrough_url)) {
                    var intent: Intent? = null
                    // Any URL starting with "http", https included, opens in the in-app web view
                    // with the ad's title and id as extras. Other URLs go to the URL resolver,
                    // which builds an intent without launching it.
                    if (inlineAds.ads[0].clickthrough_url.startsWith("http")) {
                        intent = Intent(
                            this,
                            WebActivity::class.java
                        ).apply {
                            putExtra("YinzMenuActivity url param", inlineAds.ads[0].clickthrough_url)
                            putExtra("YinzMenuActivity title param", inlineAds.ads[0].title)
                            putExtra("YinzMenuActivity major res param", "AD_WEB")
                            putExtra("YinzMenuActivity minor res param", inlineAds.ads[0].id)
                        }
                    } else {
                        val resolver: URLResolver =
                            YCUrlResolver.get()
                        intent = resolver.intentForUrl(
                            inlineAds.ads[0].clickthrough_url,
                            this,
                            URLResolver.LaunchType.DO_NOT_LAUNCH
                        )
                    }

                    // A null intent, such as one the resolver could not build, means the tap only
                    // logs the click.
                    intent?.let {
                        startActivity(it)
                    }
                }
            }
        } else if (inlineAds.ads[0].doubleclick_id != null) {
            adImage.visibility = View.GONE
            // Clears any banner left from an earlier ad before adding the new one.
            adViewContainer.removeAllViews()
            val yinzAdView = AdManagerAdView(this)
            // The banner size is an adaptive inline size computed for this activity.
            yinzAdView.setAdSizes(AdsHelper.getDFPInlineAdaptiveBannerAdSize(this))
            yinzAdView.adUnitId = inlineAds.ads[0].doubleclick_id
            val builder: AdManagerAdRequest.Builder = AdManagerAdRequest.Builder()
            val extras = Bundle()
            extras.putString(
                "npa",
                if (YCConsentManager.getInstance(this).adMobConsentStatus) "0" else "1"
            ) // Non-personalized ads unless consent was given
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            val adRequest = builder.build()
            yinzAdView.loadAd(adRequest)
            // The banner fills the container, and the container is shown only after the banner is
            // added.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            adViewContainer.addView(yinzAdView, layoutParams)
            adViewContainer.visibility = View.VISIBLE
        }
    }

    override fun getAnalyticsMajorString(): String {
        // Returns the analytics key that onCreate defaults to "TRANSACTIONS" when none was set.
        return analyticsMajorRes
    }
}
