package com.dranotix.prepurchase.base

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.Insets
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.cookie.datasource.SaveAuthCookieParams
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.isAttraction
import com.dranotix.discoveryapi.utils.isEvent
import com.dranotix.discoveryapi.utils.isMajorUrl
import com.dranotix.discoveryapi.utils.isMinorUrl
import com.dranotix.discoveryapi.utils.isReview
import com.dranotix.discoveryapi.utils.isSearch
import com.dranotix.discoveryapi.utils.isVenue
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.WebViewFragment
import com.dranotix.prepurchase.action.TMAnalyticsState
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.DiscoveryWebPageLoads
import com.dranotix.prepurchase.internal.LocationMarketModel
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.isFastlyDebug
import com.dranotix.prepurchase.util.extractTitle
import com.dranotix.prepurchase.util.isHomePage
import com.dranotix.prepurchase.util.isIdentity
import com.dranotix.prepurchase.util.isInternational
import com.dranotix.prepurchase.util.isIntentAvailable
import com.dranotix.prepurchase.util.isNetworkOffline
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hosts the discovery WebView opened from a deep link and turns view-model state events into
 * navigation, toolbar, market and login changes.
 */
class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, MenuProvider {
    companion object {
        fun newInstance(): Fragment {
            return PrePurchaseDeepLinkFragment()
        }
    }

    private var reloadPage = false
    private var expandAppBar = false
    internal var clearHistory = false
    private var shareMenu: MenuItem? = null
    private var favoriteMenu: MenuItem? = null
    private var statusBarInsets: Insets? = null
    private lateinit var domain: String
    private var isSearch: Boolean = false
    private var isPageLoading = false
    private var homeActionDrawable: Int? = null
    private var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    private var mActionBarBackgroundDrawable: Drawable? = null
    private var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private var tmAuthentication: TMAuthentication? = null
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration

    private var brandColor = Color.parseColor("#121212")
    private var brandName: String? = null
    internal var isFirstLocationJSCallBack = false
    /**
     * Sign-in runs in a separate activity; a successful result only sets reloadPage, and the
     * actual reload waits until cookiesSetLiveData fires so the WebView never reloads before the
     * new auth cookies exist.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                reloadPage = true
            }
        }

    /**
     * Every observer is bound to viewLifecycleOwner, so this must run after the view exists and is
     * re-run for each new view; the binding calls inside would fail otherwise.
     */
    private fun setObservers() {
        viewModel.run {
            cookiesSetLiveData.observe(viewLifecycleOwner) {
                Timber.i("XXX-PrePurchaseDeepLinkFragment cookiesSetLiveData called")
                // reloadPage is consumed here and cleared first so a second cookie emission does
                // not reload again; without a pending reload the page is only told that the user
                // is now logged in.
                if (reloadPage) {
                    reloadPage = false
                    // The page-load limit is raised to the signed-in tier before the reload so the
                    // reloaded page already counts under the new limit.
                    PrePurchaseSDK.setPageLoadCountLimit(DiscoveryWebPageLoads.SIGNED_IN)
                    binding.discoveryLayout.discoveryWebView.reload()
                } else {
                    binding.discoveryLayout.discoveryWebView.updateLoginStatus(true)
                }
            }

            token.observe(viewLifecycleOwner) {
                // A null token emits nothing; a missing half of the pair is sent as an empty
                // string rather than skipping the cookie save.
                it?.run {
                    Timber.i("XXX-PrePurchaseDeepLinkFragment token livedata called")
                    viewModel.saveOAuthCookies(
                        SaveAuthCookieParams(
                            currentMarketDomain = PrePurchaseSDK.currentMarketDomain,
                            uuidAuth = it.first ?: "",
                            vistaUserToken = it.second ?: "",
                            languageParam = PrePurchaseSDK.languageParam
                        )
                    )
                }
            }

            favoriteLiveData.observe(viewLifecycleOwner) {
                showFavoritesState = it
                Timber.i("XXX-PrePurchaseDeepLinkFragment favoriteLiveData called value: $it")
                updateFavoriteMenu(showFavoritesState)
            }


            visibilityLiveData.observe(viewLifecycleOwner) {
                it.contentIfNotConsumed?.run {
                    updateICCPHeaderVisibility(second)
                    updateToolbarVisibility(second)
                }
            }

            discoveryStateLiveData.observe(viewLifecycleOwner) {
                it.contentIfNotConsumed?.run {
                    // When offline, the connection dialog is shown once and the event is dropped;
                    // if an error dialog is already up, the event is handled normally instead of
                    // stacking a second dialog.
                    if (context?.isNetworkOffline() == true && errorDialog?.isShowing != true) {
                        displayNetworkConnectionDialog()
                        return@observe
                    } else {
                        PrePurchaseSDK.checkIfTmApp(requireContext())
                        Timber.i("Current State: $first URL: $second")
                        // currentURL is recorded before dispatch because the share action later
                        // sends whatever was stored here.
                        viewModel.currentURL = second
                        when (first) {
                            TMDiscoveryState.BrowsingDiscovery -> {
                                viewModel.setCurrentPage(first)
                                Timber.i("XXX-PrePurchaseDeepLinkFragment BrowsingDiscovery state")
                                binding.discoveryLayout.discoveryWebView.setCustomDomain(
                                    domain,
                                    TMDiscoveryState.BrowsingDiscovery
                                )
                                // The discovery home is the root, so history is cleared and Back
                                // cannot return to pages browsed before it.
                                binding.discoveryLayout.discoveryWebView.clearHistory()
                                setupToolbarHome(homeActionDrawable)
                            }
                            TMDiscoveryState.BrowsingArtistDetailsPage,
                            TMDiscoveryState.BrowsingVenueDetailsPage,
                            TMDiscoveryState.BrowsingCategoryPage -> {
                                viewModel.setCurrentPage(first)
                                updateICCPHeaderVisibility(false)
                                setToolbarNotHome(true)
                            }
                            TMDiscoveryState.BrowsingResults,
                            TMDiscoveryState.ReviewSuccessPage,
                            TMDiscoveryState.BrowsingSearch -> {
                                Timber.i("Discovery Browse State: $first, URL: $second")
                                viewModel.setCurrentPage(first)
                                isSearch = first == TMDiscoveryState.BrowsingSearch
                                expandAppBar = false
                                // update title
                                val title = if (first == TMDiscoveryState.ReviewSuccessPage) {
                                    discoveryAbstractData?.run {
                                        name
                                    } ?: second.extractTitle()
                                } else {
                                    second.extractTitle()
                                }

                                // Results and search pages are offset below the status bar; with
                                // no insets recorded yet the offset is 0.
                                setWebViewTopMargin(statusBarInsets?.top ?: 0)
                                setToolbarNotHome(false)
                                setBrowsingView(title)
                            }
                            TMDiscoveryState.ReviewPage -> {
                                viewModel.setCurrentPage(first)
                                viewModel.updateMenuVisibility(false)
                            }
                            TMDiscoveryState.ExternalURL -> {
                                viewModel.setCurrentPage(first)
                                updateProgressBarVisibility(false)
                                val browserIntent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(second))
                                val packageManager =
                                    requireContext().packageManager
                                // An installed app that can handle the URL takes priority; only
                                // when none exists is the URL opened in an in-app WebViewFragment,
                                // and only that path reports the URL as unsupported.
                                if (packageManager.isIntentAvailable(browserIntent)) {
                                    context?.startActivity(browserIntent)
                                    return@observe
                                }
                                val webFragment = WebViewFragment.newInstance(
                                    ExternalWebParams(
                                        second,
                                        brandName,
                                        brandColor
                                    )
                                )
                                // Added over android.R.id.content with a back-stack entry so Back
                                // closes the in-app page and returns here.
                                requireActivity().supportFragmentManager.beginTransaction()
                                    .add(android.R.id.content, webFragment)
                                    .addToBackStack(null)
                                    .commit()
                                tmPrePurchaseUserAnalyticsListener?.openURLNotSupported(second)
                            }
                            TMDiscoveryState.LoginRequested -> {
                                viewModel.getOAuth()
                            }
                            // The WebView is hidden and the progress bar shown before routing, so
                            // the intercepted page never flashes while it is replaced.
                            TMDiscoveryState.InterceptUrl -> {
                                hideCountrySelector()
                                binding.appbar.setExpanded(false, true)
                                binding.countryPickerLayout.ivTmLogo.visibility =
                                    View.GONE
                                setWebViewVisibility(false)
                                updateProgressBarVisibility(true)
                                viewModel.getThirdPartyCookies()
                                // An empty URL stops after the loading state is set; no route is
                                // chosen.
                                if (second.isNotEmpty()) {
                                    val uri = Uri.parse(second)
                                    when {
                                        // A home-page path reloads the discovery home for the
                                        // current market and clears history so the deep-linked
                                        // path is not behind it.
                                        uri.path?.isHomePage() == true -> {
                                            clearHistory = true
                                            loadDiscoveryHome(PrePurchaseSDK.currentMarketDomain)
                                        }
                                        else -> {
                                            // The checks run top to bottom and the first match
                                            // wins, so order matters; for example an event URL
                                            // that also matched the search pattern is still
                                            // handled as an event.
                                            when {
                                                uri.toString()
                                                    .isFastlyDebug() -> {
                                                    binding.discoveryLayout.discoveryWebView.loadUrl(
                                                        second
                                                    )
                                                    clearHistory = true
                                                }

                                                uri.toString()
                                                    .isIdentity() -> {
                                                    // Identity URLs start OAuth with reloadPage set, so
                                                    // the page is reloaded once the auth cookies are
                                                    // saved.
                                                    reloadPage = true
                                                    viewModel.getOAuth()
                                                }

                                                uri.toString()
                                                    .isEvent() -> {
                                                    interceptEvent(this)
                                                }

                                                uri.toString()
                                                    .isAttraction() || uri.toString()
                                                    .isVenue() -> {
                                                    getLegacyID(this)
                                                }

                                                uri.toString()
                                                    .isMajorUrl() || uri.toString()
                                                    .isMinorUrl() -> {
                                                    viewModel.setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                                                    updateICCPHeaderVisibility(false)
                                                    // Category loading suspends, so it runs in
                                                    // lifecycleScope and finishes after this observer
                                                    // returns.
                                                    lifecycleScope.launch {
                                                        loadCategoryUpdate(
                                                            viewModel, this@run
                                                        )
                                                    }
                                                }
                                                uri.toString()
                                                    .isReview() -> {
                                                    expandAppBar = true
                                                    // Alpha 1 of 255 leaves the toolbar background
                                                    // almost fully transparent on review pages while the
                                                    // app bar is marked for expansion.
                                                    mActionBarBackgroundDrawable?.alpha = 1
                                                    viewModel.setCurrentPage(TMDiscoveryState.ReviewPage)
                                                    loadDiscoveryInterceptedUrl(
                                                        uri.toString()
                                                            .substringAfter("$domain/")
                                                    )
                                                }
                                                uri.toString()
                                                    .isSearch() -> {
                                                    setBrowsingView(getString(R.string.tm_menu_label_search))
                                                    loadDiscoveryInterceptedUrl(
                                                        uri.toString()
                                                            .substringAfter("$domain/")
                                                    )
                                                }
                                                else -> {
                                                    // In debug builds a URL on another host is still
                                                    // loaded by taking the path after that host;
                                                    // category pages are marked first so the toolbar
                                                    // matches.
                                                    if (!domain.contains(uri.host ?: "") && PrePurchaseSDK.isDebug()) {
                                                        // Strip the host and load the remaining path
                                                        when {
                                                            uri.toString().isMajorUrl() -> viewModel.setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                                                            uri.toString().isMinorUrl() -> viewModel.setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                                                        }
                                                        loadDiscoveryInterceptedUrl(
                                                            second.substringAfter(uri.host + "/")
                                                        )
                                                    } else {
                                                        loadDiscoveryInterceptedUrl(
                                                            uri.toString()
                                                                .substringAfter("$domain/")
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            TMDiscoveryState.PageStarted -> {
                                Timber.i("Started Loading URL: $second")
                                setWebViewVisibility(false)
                                updateProgressBarVisibility(true)
                                // URL() throws MalformedURLException for a value without a valid
                                // scheme; nothing here catches it.
                                viewModel.onPageStarted(URL(second))
                                // isPageLoading stops the location observer from pushing a
                                // location update into a page that is still loading.
                                isPageLoading = true
                            }
                            TMDiscoveryState.PageFinished -> {
                                viewModel.getThirdPartyCookies()
                                pageFinished(second)
                            }
                            TMDiscoveryState.GetCurrentLocation -> {
                                Timber.i("DISCO WEB", "Requesting Current Location")
                                viewModel.onRequestCurrentLocation()
                            }
                            TMDiscoveryState.OpenLocationSelector -> {
                                Timber.i("DISCO WEB", "Requesting Native Location Selector")
                                viewModel.onRequestNativeLocationSelector()
                            }
                            else -> {}
                        }
                    }
                }
            }
            openLoginLiveData.observe(viewLifecycleOwner) {
                // Launching requires a TMAuthentication instance; without one the login request is
                // consumed and nothing opens.
                if (it?.contentIfNotConsumed != null) {
                    tmAuthentication?.let {
                        loginLauncher.launch(it.getLoginIntent(requireActivity()))
                    }
                }
            }
            loadEventDetailLiveData.observe(viewLifecycleOwner) {
                it?.contentIfNotConsumed?.run {
                    Timber.i("DISCO WEB $this")
                    viewModel.openEventDetails(this)
                }
            }
            webErrorLiveData.observe(viewLifecycleOwner) {
                Timber.i("DISCO WEB Error $it")
                viewModel.onError(
                    binding.discoveryLayout.discoveryWebView.url
                        ?: "", it.toString()
                )
            }
            webAnalyticsLiveData.observe(viewLifecycleOwner) {
                when (it.first) {
                    TMAnalyticsState.ViewPage -> {
                        Timber.i("View Page: ${it.second}")
                        // The payload is cast unchecked to a string map; non-string values surface
                        // only when the map is read.
                        viewModel.onViewPage(it.second as Map<String, String>)
                    }
                    else -> {
                        viewModel.didPerformAction(
                            it.second as Map<String, String>,
                            requireActivity().applicationContext
                        )
                    }
                }
            }
            menuVisibilityLiveData.observe(viewLifecycleOwner) { show ->
                Timber.i("XXX-PrePurchaseDeepLinkFragment menuVisibilityLiveData observe value: $show")
                updateToolbarVisibility(true)
                // Favorites need both the menu-visible flag and the TM app check; share follows
                // the website configuration instead.
                favoriteMenu?.isVisible = show && PrePurchaseSDK.checkIfTmApp(requireContext())
                shareMenu?.isVisible = show && tmPrePurchaseWebsiteConfiguration.showShareToolbarButton
            }
            locationJSONString.observe(viewLifecycleOwner) { location ->
                Timber.i("ABC-PrePurchaseDeepLinkFragment SDK locationJSONString viewmodel observe location: $location")
                // Any parse failure, a null country code or a code that is not a TMMarketDomain
                // name is caught and logged, leaving the market unchanged.
                try {
                    val locationModel = Gson().fromJson(location, LocationMarketModel::class.java)
                    val marketPayload = Gson().toJson(locationModel)
                    val newDomain =
                        TMMarketDomain.valueOf(locationModel.countryCode!!.uppercase(Locale.ROOT))
                    PrePurchaseSDK.currentLocationPayload = marketPayload
                    Timber.i("Location JSON String invoked, market Payload $marketPayload")
                    // Same non-international market: the location is pushed into the current page,
                    // but only when no page is loading and the current market is not
                    // international; otherwise the payload stays stored for later.
                    if (PrePurchaseSDK.currentMarketDomain.name.equals(
                            locationModel.countryCode, true
                        ) && !newDomain.isInternational()
                    ) {
                        if (!isPageLoading && !PrePurchaseSDK.currentMarketDomain.isInternational()) {
                            Timber.i("Location JSON String invoked, updating location for current Market")
                            Timber.i("Location JSON String invoked, Current Market: ${PrePurchaseSDK.currentMarketDomain} New Market: $locationModel")
                            Timber.i("Current Webview URL: ${binding.discoveryLayout.discoveryWebView.url}")
                            binding.discoveryLayout.discoveryWebView.updateLocation(
                                PrePurchaseSDK.currentLocationPayload ?: ""
                            )
                            // The payload is cleared once delivered so it is not sent a second
                            // time.
                            PrePurchaseSDK.currentLocationPayload = null
                        }
                    } else {
                        Timber.i("Location JSON String invoked, Current Market: ${PrePurchaseSDK.currentMarketDomain} New Market: ${locationModel.countryCode}")
                        // A market switch sets this flag so the next location-update event, caused
                        // by the switch itself, is not reported as a user location change.
                        isFirstLocationJSCallBack = true
                        PrePurchaseSDK.currentMarketDomain = newDomain
                        clearHistory = true
                        binding.countryPickerLayout.ivCountrySelector.background =
                            CountrySelectorUtils.getCountryFlag(
                                newDomain,
                                requireContext()
                            )
                        setDomain(newDomain)
                        updateBrowsingMarket(newDomain)
                    }
                } catch (e: Exception) {
                    Timber.i("Could not get Location Model", e)
                }
            }

            locationUpdateLiveData.observe(viewLifecycleOwner) {
                it?.contentIfNotConsumed?.run {
                    // Each location update scrolls to the top; the first update after a market
                    // change is swallowed by clearing the flag instead of being reported.
                    binding.discoveryLayout.discoveryWebView.scrollTo(0, 0)
                    if (isFirstLocationJSCallBack) {
                        isFirstLocationJSCallBack = false
                    } else {
                        viewModel.onDidUpdateLocation(this)
                    }
                }
            }

            countryMarket.observe(viewLifecycleOwner) { country ->
                country?.run {
                    PrePurchaseSDK.currentMarketDomain = this
                    binding.countryPickerLayout.ivCountrySelector.background =
                        CountrySelectorUtils.getCountryFlag(
                            PrePurchaseSDK.currentMarketDomain,
                            requireContext()
                        )
                    // The country selector shows only inside the TM app and when the country
                    // configuration enables it.
                    binding.countryPickerLayout.ivCountrySelector.visibility =
                        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled == true) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    tmPrePurchaseCountryPickerListener?.onMarketChange(this)
                    Timber.i("XXX-PrePurchaseDeepLinkFragment SDK Selected Market Browsing Domain: $this")
                    updateBrowsingMarket(this)
                    // Changing market clears history and marks the next location callback as
                    // self-caused, same as a location-driven switch.
                    clearHistory = true
                    isFirstLocationJSCallBack = true
                }
            }

            searchLiveData.observe(viewLifecycleOwner) {
                binding.discoveryLayout.discoveryWebView.showSearch()
            }
            shareLiveData.observe(viewLifecycleOwner) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, viewModel.currentURL)
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        getString(R.string.tm_share_via)
                    )
                )
            }
            errorLiveData.observe(viewLifecycleOwner) {
                displayErrorDialog(it)
            }
            abstractEntityLiveData.observe(viewLifecycleOwner) {
                it.contentIfNotConsumed?.run {
                    loadDiscovery(this)
                }
            }
            categoryPageLiveData.observe(viewLifecycleOwner) {
                it.contentIfNotConsumed?.run {
                    loadCategoryPage(this)
                }
            }
        }
    }

}
