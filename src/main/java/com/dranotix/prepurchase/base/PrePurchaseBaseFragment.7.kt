package com.dranotix.prepurchase.base

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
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
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMDiscoveryListener
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.util.getCustomDomain
import com.dranotix.prepurchase.util.needsPrePurchaseCustomDomain
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel
import timber.log.Timber

class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, MenuProvider {
  /**
   * The ViewModel is scoped to this fragment, not to the activity, so each instance of this
   * fragment gets its own state.
   */
  val viewModel: PrePurchaseViewModel by viewModels(ownerProducer = { this })

  private var isSearch = false
  var attractionID: String? = null
  private var isHome = false
  private var brandName: String? = null
  private var brandColor: Int = Color.parseColor("#121212")
  private lateinit var domain: String
  private var mBrandHomeAsUpIndicator: Drawable? = null
  private var mActionBarBackgroundDrawable: Drawable? = null
  private var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
  private var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
  lateinit var binding: FragmentDiscoveryWebViewBinding
  private var isPageLoading = false
  var tmAuthentication: TMAuthentication? = null
  private lateinit var tmPrePurchase: TMPrePurchase
  lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
  private lateinit var appID: String
  private lateinit var appInstallerID: String

  fun setToolbarNotHome(shouldShowMenu: Boolean) {
    val fragmentActivity = activity
    // This returns early when there is no activity or the activity is finishing, because the
    // toolbar and window work below would fail there.
    if (fragmentActivity == null || fragmentActivity.isFinishing) return
    tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(false)
    PrePurchaseSDK.setDiscoveryHomeScreen(false)
    isHome = false
    isSearch = viewModel.currentPage == TMDiscoveryState.BrowsingSearch
    // When the menu is shown, the colour is 0, which is fully transparent in ARGB. The action bar
    // and status bar become see-through instead of taking the brand colour.
    val color = if (shouldShowMenu) 0 else brandColor
    binding.let {
      it.appbar.visibility = View.VISIBLE
      updateToolbarVisibility(true)
      // The country picker and the global detail header are never visible at the same time.
      // shouldShowMenu decides which one is shown.
      it.countryPickerLayout.layout.visibility =
        if (shouldShowMenu) View.GONE else View.VISIBLE
      it.globalDetailLayout.root.visibility =
        if (shouldShowMenu) View.VISIBLE else View.GONE
    }
    (activity as? AppCompatActivity)?.let { activity ->
      mBrandHomeAsUpIndicator = ResourcesCompat.getDrawable(
        activity.resources, R.drawable.ignite_back_button, activity.theme
      )
      mActionBarBackgroundDrawable = ColorDrawable(color)
      // The support action bar is only replaced after setSupportActionBar, so the background and
      // indicator calls that follow apply to this toolbar.
      activity.setSupportActionBar(binding.toolbarPrepurchase)
      activity.supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
      activity.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
      activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
      activity.supportActionBar?.setDisplayShowHomeEnabled(true)
      viewModel.updateMenuVisibility(shouldShowMenu)

      // Color the status bar
      requireActivity().window.statusBarColor = color
      Timber.i("Setting ToolBarNot Home with color: $color")
      Timber.i("Setting ToolBarNot Home with Activity: ${requireActivity().javaClass.name}")
    }
  }

  private fun pageFinished(url: String) {
    if (activity == null) {
      return
    }
    tmPrePurchaseNavigationListener?.onPrePurchasePageFinished(url)
    // The home and search flags are only re-checked if they were already set. Each one is
    // recomputed from the page the ViewModel reports once loading has finished, and that decides
    // the toolbar style.
    if (isHome) {
      isHome = viewModel.currentPage == TMDiscoveryState.BrowsingDiscovery
      if (isHome) {
        setToolbarHome()
      } else {
        setToolbarNotHome(true)
      }
    }
    if (isSearch) {
      isSearch = viewModel.currentPage == TMDiscoveryState.BrowsingSearch
      if (isSearch) {
        setToolbarNotHome(false)
      } else {
        setToolbarNotHome(true)
      }
    }
    // This clears the loading flag and hides the spinner that loadDiscoveryHome and the back
    // navigation turned on.
    isPageLoading = false
    updateProgressBarVisibility(false)
  }

  private fun updateToolbarVisibility(visibility: Boolean) {
    tmPrePurchaseNavigationListener?.onToolbarVisibilityChange(
      visibility
    )
  }

  private fun updateProgressBarVisibility(visibility: Boolean) {
    binding.progressBarPrePurchase.visibility =
      if (visibility) View.VISIBLE else View.GONE
  }

  private fun setBrandColor(brandColor: Int) {
    // The toolbar is reset to its not-home style with the current brandColor field. The fields and
    // views below then get repainted with the new colour.
    setToolbarNotHome(false)
    PrePurchaseSDK.setTMColor(brandColor)
    // A brandColor of 0 means no brand colour. In that case the pre_purchase_brand_color resource
    // is used instead, and that resolved value is what the app bar and status bar get.
    this.brandColor = if (brandColor == 0) {
      ContextCompat.getColor(requireContext(), R.color.pre_purchase_brand_color)
    } else {
      PrePurchaseSDK.setTMColor(brandColor)
      brandColor
    }
    binding.appbar.setBackgroundColor(this.brandColor)
    activity?.window?.statusBarColor = this.brandColor
    val url = binding.discoveryLayout.discoveryWebView.url
    // Pages that are not React tabs collapse the app bar without animation. With a null URL the
    // app bar is left as it is.
    if (url != null && !isReactTab(url)) {
      // Sets the status bar color for the ignite tab experience
      binding.appbar.setExpanded(false, false)
    }
  }

  private fun setTMLogoVisibility() {
    binding.countryPickerLayout.ivTmLogo.visibility = if (isHome) View.VISIBLE else View.GONE
  }

  private fun onActionPressed() {
    // This pops web history first. Only when there is no history does it report a close.
    // onBackPressed follows the same rule but reports a back press instead.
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

  private fun shouldCollapseHero() {
    val url = binding.discoveryLayout.discoveryWebView.url
    // React tab pages keep the hero expanded. Every other URL, including a null one, collapses it
    // with animation.
    if (url != null && isReactTab(url)) {
      return
    }
    binding.appbar.setExpanded(false, true)
  }

  @SuppressLint("SetJavaScriptEnabled")
  private fun setupWebView() {
    binding.discoveryLayout.discoveryWebView.setBrandName(brandName)
    // The JavaScript bridge and listener are attached here, before any page load, so pages can
    // reach the ViewModel as soon as they load.
    binding.discoveryLayout.discoveryWebView.addJavascriptInterface(
      viewModel.getDiscoveryJSInterface(), viewModel.getJavascriptInterfaceName()
    )
    val tmDiscoveryListener: TMDiscoveryListener = viewModel
    binding.discoveryLayout.discoveryWebView.setListener(tmDiscoveryListener)
    val webSettings = binding.discoveryLayout.discoveryWebView.settings
    webSettings.javaScriptEnabled = true
    webSettings.domStorageEnabled = true
    webSettings.useWideViewPort = true
    webSettings.loadWithOverviewMode = true
    // A null user agent becomes an empty string before the ViewModel builds on it.
    webSettings.userAgentString =
      viewModel.buildUserAgentString(webSettings.userAgentString ?: "")

    // let runs even when localeString is null. If toTMMarketDomain returns null, the website
    // configuration's hostType is used instead.
    val hostType = tmAuthentication?.configuration?.base?.localeString.let {
      toTMMarketDomain(it)
    } ?: tmPrePurchaseWebsiteConfiguration.hostType
    setDomain(hostType)
  }

  fun setDomain(market: TMMarketDomain?) {
    viewModel.setEnvironment(tmPrePurchase.environment)
    // A custom domain is only used in debug builds whose environment needs one. If the market has
    // no custom domain, or the market is null, the normal discovery host is used.
    domain = if (PrePurchaseSDK.isDebug() && needsPrePurchaseCustomDomain(tmPrePurchase.environment)) {
      market?.getCustomDomain(tmPrePurchase.environment) ?: viewModel.getDiscoveryHost(
        market
          ?: tmPrePurchaseWebsiteConfiguration.hostType
      )
    } else {
      viewModel.getDiscoveryHost(market ?: tmPrePurchaseWebsiteConfiguration.hostType)
    }
    // The web view must know the domain before loadICCPPage, because pages are loaded by relative
    // path such as "/".
    binding.discoveryLayout.discoveryWebView.setCustomDomain(
      domain, TMDiscoveryState.BrowsingDiscovery
    )
  }

  private fun loadDiscoveryHome(market: TMMarketDomain) {
    Timber.i(
      ("XXX-PrePurchase IS Debug: false"
        + " Prepurchase Domain: " + tmPrePurchase.environment
        + " Needs Custom Domain: "
        + needsPrePurchaseCustomDomain(tmPrePurchase.environment)
        + "Build Type: release")
    )
    setDomain(market)
    getGoogleAnalyticsTracker().trackData(
      GoogleAnalyticsConfiguration(
        appInstallerId = appInstallerID,
        appInstallerDeviceID = appInstallerID,
        appId = appID,
        screenName = ScreenName.HOME_PAGE,
        eventName = Event.PREPURCHASE,
        loginStatus = "Login Status: false"
      ), {
        Timber.i("PrePurchase Load Discovery - Google Analytics Succeeded")
      }
    ) {
      Timber.i("PrePurchase Load Discovery - Google Analytics Failed")
    }

    Timber.i("XXX-PrePurchaseBaseFragment SDK loadDiscoveryHome() invoked ")
    // This flag stays true until pageFinished clears it.
    isPageLoading = true
    binding.discoveryLayout.discoveryWebView.loadICCPPage(
      "/",
      TMDiscoveryState.BrowsingDiscovery
    )
  }

  private fun loadDiscoveryArtist(abstractEntity: DiscoveryAbstractEntity, brandColor: Int) {
    setBrandColor(brandColor)

    val path = viewModel.getCurrentURL()?.let { Uri.parse(it) }?.path ?: "/artist/${attractionID}"
    binding.discoveryLayout.discoveryWebView.url?.let { url ->
      if (url.contains(attractionID ?: "")) {
        pageFinished(binding.discoveryLayout.discoveryWebView.url ?: "")
        return
      }
    }
    val subPath = retainSpecialParams(path)
    getGoogleAnalyticsTracker().trackData(
      GoogleAnalyticsConfiguration(
        appInstallerId = appInstallerID,
        appInstallerDeviceID = appInstallerID,
        appId = appID,
        screenName = ScreenName.ARTIST_PAGE,
        eventName = Event.PREPURCHASE,
        attractionId = attractionID,
        loginStatus = "Login Status: false"
      ), {
        Timber.i("PrePurchase Load Discovery Artist - Google Analytics Succeeded")
      }
    ) {
      Timber.i("PrePurchase Load Discovery Artist - Google Analytics Failed")
    }
    binding.discoveryLayout.discoveryWebView.loadICCPPage(
      subPath, TMDiscoveryState.BrowsingArtistDetailsPage
    )
  }

  private fun loadDiscoveryVenue(abstractEntity: DiscoveryAbstractEntity, brandColor: Int) {
    setBrandColor(brandColor)
    // The venue ID prefers hostID when it is not empty and falls back to discoveryID. If both are
    // missing, it is an empty string.
    val venueID = if (abstractEntity.hostID.isNullOrEmpty())
      abstractEntity.discoveryID.orEmpty()
    else abstractEntity.hostID ?: tmPrePurchaseWebsiteConfiguration.abstractEntity?.hostID
    ?: ""
    val path = viewModel.getCurrentURL()?.let { Uri.parse(it) }?.path ?: "/venue/${venueID}"
    binding.discoveryLayout.discoveryWebView.url?.let { url ->
      if (url.contains(path)) {
        pageFinished(binding.discoveryLayout.discoveryWebView.url ?: "")
        return
      }
    }
    val subPath = retainSpecialParams(path)
    getGoogleAnalyticsTracker().trackData(
      GoogleAnalyticsConfiguration(
        appInstallerId = appInstallerID,
        appInstallerDeviceID = appInstallerID,
        appId = appID,
        screenName = ScreenName.VENUE_PAGE,
        eventName = Event.PREPURCHASE,
        venueId = venueID,
        loginStatus = "Login Status: false"
      ), {
        Timber.i("PrePurchase Load Discovery Venue - Google Analytics Succeeded")
      }
    ) {
      Timber.i("PrePurchase Load Discovery Venue - Google Analytics Failed")
    }
    binding.discoveryLayout.discoveryWebView.loadICCPPage(
      subPath, TMDiscoveryState.BrowsingVenueDetailsPage
    )
  }
}
