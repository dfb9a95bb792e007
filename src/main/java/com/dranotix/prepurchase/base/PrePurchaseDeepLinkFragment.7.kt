package com.dranotix.prepurchase.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.webkit.WebSettings
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import com.dranotix.analytics.google.Event
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.ScreenName
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.utils.isReactTab
import com.dranotix.discoveryapi.utils.toTMMarketDomain
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.TMDiscoveryListener
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.util.getCustomDomain
import com.dranotix.prepurchase.util.needsPrePurchaseCustomDomain
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK

import timber.log.Timber

class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, MenuProvider {

    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private var tmAuthentication: TMAuthentication? = null


    private var mActionBarBackgroundDrawable: Drawable? = null
    private var mBrandHomeAsUpIndicator: Drawable? = null


    @ColorInt
    private var brandColor: Int = Color.parseColor("#121212")

    private lateinit var domain: String
    private var isSearch: Boolean = false
    private var isPageLoading: Boolean = false
    private var isHome: Boolean = false

    private var attractionID: String? = null
    private lateinit var appID: String
    private lateinit var appInstallerID: String

    private var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    private var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    private lateinit var tmPrePurchase: TMPrePurchase

    private var brandName: String? = null

    private fun setToolbarNotHome(shouldShowMenu: Boolean) {
        // Make sure the activity is valid
        val currentActivity = activity
        // Skipped when detached or finishing, because the toolbar setup below needs a live
        // activity.
        if (currentActivity != null && !currentActivity.isFinishing) {
            tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(false)
            PrePurchaseSDK.isDiscoveryHomeScreen = false
            isHome = false
            isSearch = viewModel.currentPage === TMDiscoveryState.BrowsingSearch
            // A transparent bar is used when the menu is shown, so the global detail layout shows
            // through. Otherwise the brand colour applies to both the action bar and the status
            // bar.
            val backgroundColor = if (shouldShowMenu) Color.TRANSPARENT else brandColor
            binding.appbar.setVisibility(View.VISIBLE)
            updateToolbarVisibility(true)
            binding.countryPickerLayout.layout.setVisibility(
                if (shouldShowMenu) View.GONE else View.VISIBLE
            )
            binding.globalDetailLayout.root.setVisibility(if (shouldShowMenu) View.VISIBLE else View.GONE)
            // The support action bar needs an AppCompatActivity. With another activity type, the
            // app bar visibility set above still applies but the toolbar keeps its styling.
            if (currentActivity is AppCompatActivity) {
                mBrandHomeAsUpIndicator =
                    ResourcesCompat.getDrawable(currentActivity.getResources(),
                        com.dranotix.prepurchase.R.drawable.ignite_back_button,
                        currentActivity.getTheme()
                    )
                mActionBarBackgroundDrawable = ColorDrawable(backgroundColor)
                // The toolbar must be installed as the support action bar before its background
                // and up indicator are set. Otherwise those calls reach the old bar or null.
                currentActivity.setSupportActionBar(binding.toolbarPrepurchase)
                currentActivity.getSupportActionBar()?.setBackgroundDrawable(
                    mActionBarBackgroundDrawable
                )
                currentActivity.getSupportActionBar()
                    ?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
                viewModel.updateMenuVisibility(shouldShowMenu)
                requireActivity().window.statusBarColor = backgroundColor
                Timber.i("Setting ToolBarNot Home with color: $backgroundColor")
                Timber.i("Setting ToolBarNot Home with Activity: ${requireActivity().javaClass.name}")
            }
        }
    }

    private fun setTMLogoVisibility() {
        // The logo is shown only on the home page, so isHome must be updated before this is
        // called.
        binding.countryPickerLayout.ivTmLogo.visibility = if (isHome) View.VISIBLE else View.GONE
    }

    /**
     * This closes pre-purchase when there is no web history, while onBackPressed instead reports a
     * back press to the listener.
     */
    private fun onActionPressed() {
        if (binding.discoveryLayout.discoveryWebView.canGoBack()) {
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            tmPrePurchaseNavigationListener?.onPrePurchaseClosed()
        }
    }

    private fun onBackPressed() {
        if (binding.discoveryLayout.discoveryWebView.canGoBack()) {
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            tmPrePurchaseNavigationListener?.onPrePurchaseBackPressed()
        }
    }

    /**
     * The hero is not collapsed on React tab URLs. On other pages it collapses with animation
     * before going back.
     */
    private fun shouldCollapseHero() {
        val url: String? = binding.discoveryLayout.discoveryWebView.url
        if (url?.isReactTab() == true)
            return
        binding.appbar.setExpanded(false, true)
    }

    private fun setupWebView() {
        with(binding.discoveryLayout.discoveryWebView) {
            setBrandName(
                    brandName
            )
            addJavascriptInterface(
                viewModel.discoveryJSInterface, viewModel.javascriptInterfaceName
            )
            setListener(viewModel as TMDiscoveryListener)
        }

        val settings: WebSettings = binding.discoveryLayout.discoveryWebView.settings

        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true

        // Extends the WebView's default agent. An empty string is passed if the platform returns
        // null.
        settings.userAgentString =
            viewModel.buildUserAgentString(settings.userAgentString ?: "")

        // The authentication locale takes precedence over the configured host type
        val domain =
            tmAuthentication?.configuration?.base?.localeString.toTMMarketDomain()
                ?: tmPrePurchaseWebsiteConfiguration.hostType

        setDomain(domain)
    }

    fun setDomain(market: TMMarketDomain?) {
        // The environment is set before getDiscoveryHost, which is expected to use it when
        // resolving the host.
        viewModel.setEnvironment(tmPrePurchase.environment)
        // A custom domain is only used in debug builds whose environment needs one. A market
        // without a custom domain, or a null market, falls back to the normal discovery host.
        domain = if (PrePurchaseSDK.isDebug() &&
            tmPrePurchase.environment.needsPrePurchaseCustomDomain()
        ) {
            market?.getCustomDomain(tmPrePurchase.environment)
                ?: viewModel.getDiscoveryHost(
                    market ?: tmPrePurchaseWebsiteConfiguration.hostType
                )
        } else {
            viewModel.getDiscoveryHost(market ?: tmPrePurchaseWebsiteConfiguration.hostType)
        }
        // The web view must get the domain before loadICCPPage, which loadDiscoveryHome calls with
        // an empty path relative to this domain.
        binding.discoveryLayout.discoveryWebView.setCustomDomain(
            domain,
            TMDiscoveryState.BrowsingDiscovery
        )
    }

    private fun loadDiscoveryHome(market: TMMarketDomain?) {
        setDomain(market)
        getGoogleAnalyticsTracker().trackData(
            config = GoogleAnalyticsConfiguration(
                gtmContainerId = appInstallerID,
                gtmAuth = appInstallerID,
                gtmPreview = appID,
                gtmEnv = ScreenName.HOME_PAGE,
                action = Event.PREPURCHASE,

                isLoggedIn = "Login Status: false"
            ), successListener = {
                Timber.i("PrePurchase Load Discovery - Google Analytics Succeeded")
            }, failureListener = {
                Timber.i("PrePurchase Load Discovery - Google Analytics Failed")
            })
        Timber.i("XXX-PrePurchaseDeepLinkFragment SDK loadDiscoveryHome() invoked ")
        // Marks a load in progress before the request so page callbacks can tell it apart.
        isPageLoading = true
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            "",
            TMDiscoveryState.BrowsingDiscovery
        )
    }

    private fun loadDiscoveryArtist(
        abstractEntity: DiscoveryAbstractEntity, @ColorInt brandColor: Int
    ) {
        setBrandColor(brandColor)
        var path: String =
            viewModel.currentURL?.run { Uri.parse(this)?.path } ?: "/artist/$attractionID"
        // The artist page is already shown, only finish it
        if (binding.discoveryLayout.discoveryWebView.url?.contains(attractionID ?: "") == true) {
            pageFinished(binding.discoveryLayout.discoveryWebView.url ?: "")
            return
        }
        // Special query parameters are kept only after the already-shown check, so that check
        // compares against the bare path.
        path = retainSpecialParams(path)
        getGoogleAnalyticsTracker().trackData(
            config = GoogleAnalyticsConfiguration(
                gtmContainerId = appInstallerID,
                gtmAuth = appInstallerID,
                gtmPreview = appID,
                gtmEnv = ScreenName.ARTIST_PAGE,

                action = Event.PREPURCHASE,
                eventCategory = attractionID,

                isLoggedIn = "Login Status: false"
            ), successListener = {
                Timber.i("PrePurchase Load Discovery Artist - Google Analytics Succeeded")
            }, failureListener = {
                Timber.i("PrePurchase Load Discovery Artist - Google Analytics Failed")
            })
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            path, TMDiscoveryState.BrowsingArtistDetailsPage
        )
    }

    private fun loadDiscoveryVenue(abstractEntity: DiscoveryAbstractEntity, @ColorInt brandColor: Int) {
        setBrandColor(brandColor)
        var hostID = ""
        if (abstractEntity.hostID.isNullOrEmpty()) {
            hostID = abstractEntity.discoveryID ?: ""
        } else {
            // Only reached when hostID is non-empty, so the fallbacks to the configuration's
            // hostID and to "" are never taken here.
            hostID = abstractEntity.hostID ?: tmPrePurchaseWebsiteConfiguration.abstractEntity?.hostID ?: ""
        }
        // Path order is the current URL, then the entity's share URL, then "/venue/<hostID>", so
        // the hostID is used only when neither URL is set.
        var path: String = viewModel.currentURL?.run { Uri.parse(this)?.path }
            ?: abstractEntity.shareURL?.run { Uri.parse(this)?.path } ?: "/venue/$hostID"
        // The venue page is already shown, only finish it
        if (binding.discoveryLayout.discoveryWebView.url?.contains(path) == true) {
            pageFinished(binding.discoveryLayout.discoveryWebView.url ?: "")
            return
        }
        path = retainSpecialParams(path)
        getGoogleAnalyticsTracker().trackData(
            config = GoogleAnalyticsConfiguration(
                gtmContainerId = appInstallerID,
                gtmAuth = appInstallerID,
                gtmPreview = appID,
                gtmEnv = ScreenName.VENUE_PAGE,
                venueId = hostID,

                action = Event.PREPURCHASE,

                isLoggedIn = "Login Status: false"
            ), successListener = {
                Timber.i("PrePurchase Load Discovery Venue - Google Analytics Succeeded")
            }, failureListener = {
                Timber.i("PrePurchase Load Discovery Venue - Google Analytics Failed")
            })

        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            path, TMDiscoveryState.BrowsingVenueDetailsPage
        )
    }
}
