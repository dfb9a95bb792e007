package com.dranotix.prepurchase.base

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.Insets
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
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
import com.dranotix.prepurchase.TMPrePurchase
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
import com.dranotix.prepurchase.util.needsPrePurchaseCustomDomain
import com.dranotix.prepurchase.util.openInCustomTabs
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import java.net.URL
import kotlinx.coroutines.launch
import timber.log.Timber

class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, MenuProvider {

   private var clearHistory = false
   private lateinit var domain: String
   private var dropDown: TMPrePurchaseDropDown? = null
   private var expandAppBar = false
   private var favoriteMenu: MenuItem? = null
   private var homeActionDrawable: Int? = null
   private var isPageLoading = false
   private var isSearch = false
   private var mActionBarBackgroundDrawable: Drawable? = null
   private var reloadPage = false
   private var shareMenu: MenuItem? = null
   private var statusBarInsets: Insets? = null
   private var tmAuthentication: TMAuthentication? = null
   private lateinit var tmPrePurchase: TMPrePurchase
   private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
   private var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
   private var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
   private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
   private var brandColor = Color.parseColor("#121212")
   private var brandName: String? = null
   private var isFirstLocationJSCallBack = false
   /**
    * This must be registered during fragment construction, as field initialisers are, because
    * registerForActivityResult may not be called once the fragment is started. Login proceeds to
    * OAuth only when the result is RESULT_OK.
    */
   private val loginLauncher: ActivityResultLauncher<Intent> =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
         if (result.resultCode == Activity.RESULT_OK) {
            viewModel.getOAuth()
         }
      }

   companion object {
      val TAG: String = PrePurchaseBaseFragment::class.java.simpleName

      fun newInstance(): Fragment = PrePurchaseBaseFragment()
   }

   /**
    * Wires the view model's live data to the web view, toolbar, menus and country selector.
    */
   private fun setObservers() {
      viewModel.run {
         cookiesSetLiveData.observe(viewLifecycleOwner, Observer {
            Timber.i("XXX-PrePurchaseFragment cookiesSetLiveData called")
            // reloadPage is cleared before reload so that later cookie saves only update login
            // status and do not trigger another reload.
            if (reloadPage) {
               reloadPage = false
               // The page-load limit is switched to the signed-in value before the reload, so the
               // reloaded page is counted under the signed-in limit.
               PrePurchaseSDK.setPageLoadCountLimit(DiscoveryWebPageLoads.SIGNED_IN)
               binding.discoveryLayout.discoveryWebView.reload()
            } else {
               binding.discoveryLayout.discoveryWebView.updateLoginStatus(true)
            }

         })

         token.observe(viewLifecycleOwner, Observer {

               // A null token pair is ignored; null halves of a non-null pair are sent as empty
               // strings.
               if(it == null) return@Observer
               Timber.i("XXX-PrePurchaseFragment token livedata called")
               val params = SaveAuthCookieParams(
                   PrePurchaseSDK.getCurrentMarketDomain(),
                   it.first ?: "",
                   it.second ?: "",
                   PrePurchaseSDK.getLanguageParam()
               )
               viewModel.saveOAuthCookies(params)


         })

         favoriteLiveData.observe(viewLifecycleOwner, Observer {
            setShowFavoritesState(it)
            Timber.i("XXX-PrePurchaseFragment favoriteLiveData called value: $it")
            updateFavoriteMenu(showFavoritesState)
         })

         visibilityLiveData.observe(viewLifecycleOwner, Observer {
            it.contentIfNotConsumed?.run {
               updateICCPHeaderVisibility(second)
               updateToolbarVisibility(second)
            }
         })

         discoveryStateLiveData.observe(viewLifecycleOwner, Observer {

            // contentIfNotConsumed delivers each event once, so a configuration change
            // re-attaching the observer does not replay navigation.
            it.contentIfNotConsumed?.run {
               // When offline and no error dialog is showing, the event is dropped after the
               // dialog opens. If a dialog is already showing, the state is still handled.
               if (context?.isNetworkOffline() == true) {
                  if (errorDialog?.isShowing != true) {
                     displayNetworkConnectionDialog()
                     return@Observer
                  }
               }
               Timber.i("Current State: $first URL: $second")
               setCurrentURL(this.second)
               when (this.first) {
                  TMDiscoveryState.BrowsingDiscovery -> {
                     setCurrentPage(this.first)
                     Timber.i("XXX-PrePurchaseFragment BrowsingDiscovery state")
                     binding.discoveryLayout.discoveryWebView.setCustomDomain(domain, TMDiscoveryState.BrowsingDiscovery)
                     // History is cleared on reaching discovery home so back navigation cannot
                     // return to pages from before the home load.
                     binding.discoveryLayout.discoveryWebView.clearHistory()
                     setupToolbarHome(homeActionDrawable)
                  }
                  TMDiscoveryState.BrowsingResults, TMDiscoveryState.ReviewSuccessPage, TMDiscoveryState.BrowsingSearch -> {
                     Timber.i("Discovery Browse State: $first, URL: $second")
                     setCurrentPage(this.first)
                     isSearch = this.first == TMDiscoveryState.BrowsingSearch
                     expandAppBar = false
                     // The review success page prefers the entity name held by the view model and
                     // falls back to a title taken from the URL.
                     val title = if (this.first == TMDiscoveryState.ReviewSuccessPage) {
                        viewModel.discoveryAbstractData?.name ?: this.second.extractTitle()
                     } else {
                        this.second.extractTitle()
                     }
                     // With no status bar insets recorded yet, the top margin falls back to 0.
                     setWebViewTopMargin(statusBarInsets?.top ?: 0)
                     setToolbarNotHome(shouldShowMenu = false)
                     setBrowsingView(title)
                  }
                  TMDiscoveryState.BrowsingCategoryPage, TMDiscoveryState.BrowsingArtistDetailsPage, TMDiscoveryState.BrowsingVenueDetailsPage -> {
                     setCurrentPage(this.first)
                     updateICCPHeaderVisibility(false)
                     setToolbarNotHome(shouldShowMenu = true)
                  }
                  //Loading a new URL
                  TMDiscoveryState.InterceptUrl -> {
                     hideCountrySelector()
                     binding.appbar.setExpanded(false, true)
                     binding.countryPickerLayout.ivTmLogo.visibility = View.GONE
                     setWebViewVisibility(false)
                     updateProgressBarVisibility(true)
                     viewModel.getThirdPartyCookies()
                     // An empty URL leaves the spinner up and the web view hidden, since nothing
                     // in this branch loads a page.
                     if (second.isNotEmpty()) {
                        val uri = Uri.parse(second)
                        // A home-page path reloads the market home rather than the intercepted
                        // URL, and clearHistory is set so the back stack starts fresh there.
                        if (uri.path?.isHomePage() == true) {
                           clearHistory = true
                           loadDiscoveryHome(PrePurchaseSDK.getCurrentMarketDomain())
                        } else if (uri.toString().isFastlyDebug()) {
                           binding.discoveryLayout.discoveryWebView.loadUrl(second)
                           clearHistory = true
                        } else if (uri.toString().isIdentity()) {
                           // Identity URLs are not loaded directly; reloadPage makes the cookie
                           // observer reload the current page once OAuth cookies are saved, in
                           // place of only updating login status.
                           reloadPage = true
                           viewModel.getOAuth()
                        } else if (uri.toString().isEvent()) {
                           interceptEvent(this)
                        } else if (uri.toString().isAttraction() || uri.toString().isVenue()) {
                           getLegacyID(this)
                        } else if (uri.toString().isMajorUrl() || uri.toString().isMinorUrl()) {
                           viewModel.setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                           updateICCPHeaderVisibility(false)
                           viewLifecycleOwner.lifecycleScope.launch {
                              viewModel.getCategoryPage(second)
                           }
                        } else if (!domain.contains(uri.host ?: "") && PrePurchaseSDK.isDebug()) {
                           // This inner check is never true here, because major and minor URLs are
                           // caught by the earlier branch before this one is reached.
                           if (uri.toString().isMajorUrl() || uri.toString().isMinorUrl()) {
                              viewModel.setCurrentPage(TMDiscoveryState.BrowsingCategoryPage)
                           }
                           // Outside debug builds a foreign host falls through to the branches
                           // below, which strip only the configured domain prefix from the URL.
                           loadDiscoveryInterceptedUrl(second.substringAfter(uri.host + "/"))
                        } else if (uri.toString().isReview()) {
                           expandAppBar = true
                           // An alpha of 1 out of 255 makes the action bar background almost fully
                           // transparent while the app bar is expanded for reviews.
                           mActionBarBackgroundDrawable?.alpha = 1
                           viewModel.setCurrentPage(TMDiscoveryState.ReviewPage)
                           loadDiscoveryInterceptedUrl(uri.toString().substringAfter("${domain}/"))
                        } else if (uri.toString().isSearch()) {
                           setBrowsingView(getString(R.string.tm_menu_label_search))
                           loadDiscoveryInterceptedUrl(uri.toString().substringAfter("${domain}/"))
                        } else {
                           loadDiscoveryInterceptedUrl(uri.toString().substringAfter("${domain}/"))
                        }
                     }
                  }

                  TMDiscoveryState.ReviewPage -> {
                     setCurrentPage(this.first)
                     viewModel.updateMenuVisibility(false)
                  }
                  TMDiscoveryState.ExternalURL -> {
                     setCurrentPage(this.first)
                     updateProgressBarVisibility(false)
                     // Custom Tabs is tried first. If it throws, the code tries any app that
                     // handles ACTION_VIEW, and if none exists it opens the in-app web view
                     // fragment and reports the URL as unsupported.
                     try {
                        this@PrePurchaseBaseFragment.openInCustomTabs(second)
                     } catch (e: Exception) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(second))
                        if (requireContext().packageManager.isIntentAvailable(intent)) {
                           context?.startActivity(intent)
                        } else {
                           val params = ExternalWebParams(second, brandName, brandColor)
                           val fragment = WebViewFragment.newInstance(params)
                           requireActivity().supportFragmentManager.beginTransaction()
                              .add(android.R.id.content, fragment)
                              .addToBackStack(null)
                              .commit()
                           tmPrePurchaseUserAnalyticsListener?.openURLNotSupported(second)
                        }
                     }
                  }

                  TMDiscoveryState.LoginRequested -> {
                     viewModel.getOAuth()
                  }
                  TMDiscoveryState.PageStarted -> {
                     Timber.i("Started Loading URL: ${second}")
                     setWebViewVisibility(false)
                     updateProgressBarVisibility(true)
                     // URL(second) throws MalformedURLException on a string that is not an
                     // absolute URL, and nothing here catches it.
                     viewModel.onPageStarted(URL(second))
                     // isPageLoading blocks in-place location updates in the locationJSONString
                     // observer while a page is loading.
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
                  else -> {

                  }
               }
            }
         })

         openLoginLiveData.observe(viewLifecycleOwner, Observer {
            it?.contentIfNotConsumed?.let {
               // With no authentication instance, the login request is consumed and nothing opens.
               tmAuthentication?.let {
                  loginLauncher.launch(it.getLoginIntent(requireActivity()))
               }

            }
         })

         loadEventDetailLiveData.observe(viewLifecycleOwner, Observer {
            it?.contentIfNotConsumed?.let {
               Timber.i("DISCO WEB " + it)
               viewModel.openEventDetails(it)
            }
         })

         webErrorLiveData.observe(viewLifecycleOwner, Observer {
            Timber.i("DISCO WEB Error $it")
            // An empty string stands in for the URL when the web view has none loaded.
            viewModel.onError(binding.discoveryLayout.discoveryWebView.url ?: "", it.toString())
         })

         webAnalyticsLiveData.observe(viewLifecycleOwner, Observer {
            when (it.first) {
               TMAnalyticsState.ViewPage -> {
                  Timber.i("View Page: ${it.second}")
                  viewModel.onViewPage(it.second)
               }
               else -> {
                  viewModel.didPerformAction(it.second, requireActivity().applicationContext)
               }
            }
         })

         menuVisibilityLiveData.observe(viewLifecycleOwner, Observer {
            Timber.i("XXX-PrePurchaseFragment menuVisibilityLiveData observe value: $it")
            updateToolbarVisibility(true)
            // Favorites appear only inside the TM app, and share only when the website
            // configuration enables it, even when the menu is meant to be visible.
            favoriteMenu?.isVisible =
               it && PrePurchaseSDK.checkIfTmApp(requireContext())
            shareMenu?.isVisible = it && tmPrePurchaseWebsiteConfiguration.showShareToolbarButton
         })

         locationJSONString.observe(viewLifecycleOwner, Observer {
            Timber.i("ABC-PrePurchaseFragment SDK locationJSONString viewmodel observe location: $it")
            try {
               val locationModel = Gson().fromJson(it, LocationMarketModel::class.java)
               // The payload is stored in the form Gson writes back from the parsed model, so
               // fields the model does not declare are dropped.
               val newMarketPayloadString = Gson().toJson(locationModel)
               // valueOf throws for a country code with no TMMarketDomain constant; the catch
               // below then logs it and drops the update.
               var newMarket = TMMarketDomain.valueOf(locationModel.countryCode.uppercase())
               dropDown?.onMarketUpdate(newMarket)
               PrePurchaseSDK.setCurrentLocationPayload(newMarketPayloadString)
               Timber.i("Location JSON String invoked, market Payload $newMarketPayloadString")
               // A new market, or any international market, switches the domain and browsing
               // market. Otherwise the current page's location is updated in place, but only when
               // no page is loading and the market is not international.
               if(!PrePurchaseSDK.getCurrentMarketDomain().name.equals(locationModel.countryCode, true) || newMarket.isInternational()){
                  Timber.i("Location JSON String invoked, Current Market: ${PrePurchaseSDK.getCurrentMarketDomain()} New Market: ${locationModel.countryCode}")
                  // This flag makes the next locationUpdateLiveData event skip
                  // onDidUpdateLocation, since the market switch already accounts for the new
                  // location.
                  isFirstLocationJSCallBack = true
                  PrePurchaseSDK.setCurrentMarketDomain(newMarket)
                  clearHistory = true
                  binding.countryPickerLayout.ivCountrySelector.background = CountrySelectorUtils.getCountryFlag(newMarket,requireContext())
                  Timber.i("XXX-PrePurchase IS Debug: false Prepurchase Domain: ${tmPrePurchase.environment} Needs Custom Domain: ${tmPrePurchase.environment.needsPrePurchaseCustomDomain()}")
                  setDomain(newMarket)
                  viewModel.updateBrowsingMarket(newMarket)
               }else if(!isPageLoading && !PrePurchaseSDK.getCurrentMarketDomain().isInternational()){
                  Timber.i("Location JSON String invoked, updating location for current Market")
                  Timber.i("Location JSON String invoked, Current Market: ${PrePurchaseSDK.getCurrentMarketDomain()} New Market: ${locationModel}")
                  Timber.i("Current Webview URL: ${binding.discoveryLayout.discoveryWebView.url}")
                  binding.discoveryLayout.discoveryWebView.updateLocation(PrePurchaseSDK.getCurrentLocationPayload() ?: "")
                  // The payload is cleared after being pushed into the page, so a later update
                  // does not send it again.
                  PrePurchaseSDK.setCurrentLocationPayload(null)
               }
            }catch (e:Exception){
               Timber.i("Could not get Location Model",e)
            }
         })

         locationUpdateLiveData.observe(viewLifecycleOwner, Observer {
            it?.contentIfNotConsumed?.let {
               binding.discoveryLayout.discoveryWebView.scrollTo(0,0)
               // The first location callback after a market change only resets the flag. Only
               // later callbacks are reported through onDidUpdateLocation.
               if(isFirstLocationJSCallBack){
                  isFirstLocationJSCallBack = false
               }else{
                  viewModel.onDidUpdateLocation(it)
               }

            }
         })

         countryMarket.observe(viewLifecycleOwner, Observer {
            it?.let {
               PrePurchaseSDK.setCurrentMarketDomain(it)
               binding.countryPickerLayout.ivCountrySelector.background = CountrySelectorUtils.getCountryFlag(
                  PrePurchaseSDK.getCurrentMarketDomain(),
                  requireContext()
               )
               // The country selector shows only inside the TM app with the selector enabled in
               // the country configuration, and is hidden otherwise.
               binding.countryPickerLayout.ivCountrySelector.visibility = if(PrePurchaseSDK.checkIfTmApp(requireContext())) {
                  if(tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled == true) View.VISIBLE else View.GONE
               }else View.GONE
               tmPrePurchaseCountryPickerListener?.onMarketChange(it)
               Timber.i("XXX-PrePurchaseBaseFragment SDK Selected Market Browsing Domain: $it")
               viewModel.updateBrowsingMarket(it)
               clearHistory = true
               // Set before loading the new market home so the location callback raised by that
               // load is not reported as a user location change.
               isFirstLocationJSCallBack = true
               loadDiscoveryHome(it)
            }
         })

         searchLiveData.observe(viewLifecycleOwner, Observer {
            binding.discoveryLayout.discoveryWebView.showSearch()
         })

        shareLiveData.observe(viewLifecycleOwner, Observer {
           val intent = Intent(Intent.ACTION_SEND).apply {
              type = "text/plain"
              putExtra(Intent.EXTRA_TEXT, viewModel.getCurrentURL())
           }
           startActivity(Intent.createChooser(intent, getString(R.string.tm_share_via)))
        })

         errorLiveData.observe(viewLifecycleOwner, Observer {
            displayErrorDialog(it)

         })

         abstractEntityLiveData.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotConsumed()?.run {
               loadDiscovery(this)
            }
         })

         categoryPageLiveData.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotConsumed()?.run {
               loadCategoryPage(this)
            }
         })

         tmPromotedAdLiveData.observe(viewLifecycleOwner) {
            // The promoted ad is handled in the view lifecycle scope, so the work is cancelled
            // when the view is destroyed.
            it.getContentIfNotConsumed()?.let { promotedJSON ->
               viewLifecycleOwner.lifecycleScope.launch {
                  handlePromotedAd(promotedJSON, this@PrePurchaseBaseFragment)
               }
            }
         }
      }

   }
}
