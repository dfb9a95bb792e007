package com.dranotix.prepurchase.base

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.dranotix.foundation.FavoritesStateUtil
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.data.ArraySupportedUrl
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import timber.log.Timber

@Suppress("unused")
class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, MenuProvider {

    private var _binding: FragmentDiscoveryWebViewBinding? = null
    private var domain: String? = null
    private var attractionID: String? = null

    private var venueID: String? = null
    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null
    private var dropDown: TMPrePurchaseDropDown? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private var statusBarInsets: Insets? = null
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    private var heroTarget: BitmapImageViewTarget? = null
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    private var isFirstLocationJSCallBack: Boolean = false

    private var homeActionDrawable: Int? = null

    private var isBottomNavEnabled: Boolean = false

    override fun onResume() {
        super.onResume()
        Timber.i("XXX-PrePurchaseBaseFragment SDK onResume() invoked marketDomain: ${PrePurchaseSDK.getCurrentMarketDomain()}")

        if(PrePurchaseSDK.getLocationlistener() == null) {
            PrePurchaseSDK.registerLocationListener(this)
        }
        // Edge-to-edge drawing is turned on while this fragment is resumed, and onDestroyView
        // turns it back off, so the activity window is restored for other screens.
        shouldFitSystemUI(false)
        // The pending favorites flag is read once and then cleared, so a later resume does not
        // apply the same update again.
        if (isFavoritesVisible() && FavoritesStateUtil.updatedFavoritesForDiscoveryEvent != null) {
            FavoritesStateUtil.updatedFavoritesForDiscoveryEvent.toString()
            FavoritesStateUtil.updatedFavoritesForDiscoveryEvent
                ?.let { updatedFavoritesState ->
                    if (updatedFavoritesState) {
                        // Only a true value refreshes the menu; a false value is still cleared
                        // below without any menu change.
                        updateFavoriteMenu(true)
                    }
                }
            FavoritesStateUtil.updatedFavoritesForDiscoveryEvent = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on pause keeps the dialog from outliving the visible fragment, and nulling it
        // stops a second dismiss on the next pause.
        if (errorDialog != null) {
            errorDialog?.dismiss()
            errorDialog = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.i("XXX-PrePurchaseBaseFragment SDK onDestroyView() invoked")
        shouldFitSystemUI(true)
        removeObservers()
        cleanUpLayoutListeners()
        // Ends the SDK session after the view is gone, so the web view and observers are already
        // released before this call.
        PrePurchaseSDK.destroyPrePurchase()
    }

    private fun cleanUpLayoutListeners() {
        // Glide requests are cleared first so no pending image load writes into views that are
        // about to be detached.
        with(glide) {
            clear(heroTarget)
            clear(binding.collapsingHero.ivIgniteHeroImageBlur)
        }
        binding.appbar.removeOnOffsetChangedListener(offsetChangedListener)
        binding.appbar.removeAllViews()
        bottomSheetCallback = null
        dropDown?.onDestroy()
        dropDown = null
        offsetChangedListener = null
        countryDropDownListener = null
        heroTarget = null
        binding.countryPickerLayout.ivCountrySelector.setOnClickListener(null)
        // The web view's clients and JavaScript interface are detached before destroy(), so no
        // callback can reach this fragment after the view is torn down.
        with(binding.discoveryLayout.discoveryWebView) {
            webChromeClient = null
            destroyClient()
            removeJavascriptInterface(viewModel.getJavascriptInterfaceName())
            removeAllViews()
            destroy()
        }
        binding.discoveryLayout.root.removeView(binding.discoveryLayout.discoveryWebView)
        binding.discoveryLayout.root.removeAllViews()
        binding.mainContent.removeAllViews()
        // After this point binding must not be read; every view access above has to come before
        // it.
        _binding = null
        countrySwitchBottomSheetBehavior = null
    }

    private fun removeObservers() {
        viewModel.apply {
            // Observers are removed by view lifecycle owner, so this must run before the view
            // lifecycle owner is cleared in onDestroyView.
            getDiscoveryStateLiveData().removeObservers(viewLifecycleOwner)
            cookiesSetLiveData.removeObservers(viewLifecycleOwner)
            token.removeObservers(viewLifecycleOwner)
            shareLiveData.removeObservers(viewLifecycleOwner)
            favoriteLiveData.removeObservers(viewLifecycleOwner)
            visibilityLiveData.removeObservers(viewLifecycleOwner)
            openLoginLiveData.removeObservers(viewLifecycleOwner)
            loadEventDetailLiveData.removeObservers(viewLifecycleOwner)
            webErrorLiveData.removeObservers(viewLifecycleOwner)
            webAnalyticsLiveData.removeObservers(viewLifecycleOwner)
            menuVisibilityLiveData.removeObservers(viewLifecycleOwner)
            locationJSONString.removeObservers(viewLifecycleOwner)
            locationUpdateLiveData.removeObservers(viewLifecycleOwner)
            countryMarket.removeObservers(viewLifecycleOwner)
            searchLiveData.removeObservers(viewLifecycleOwner)
            shareLiveData.removeObservers(viewLifecycleOwner)
            errorLiveData.removeObservers(viewLifecycleOwner)
            abstractEntityLiveData.removeObservers(viewLifecycleOwner)
            categoryPageLiveData.removeObservers(viewLifecycleOwner)
            tmPromotedAdLiveData.removeObservers(viewLifecycleOwner)
            browsingMarket.removeObservers(viewLifecycleOwner)
        }
    }

    private fun setSupportedUrls() {
        val stream = resources.openRawResource(R.raw.supported_urls)
        val supportedUrls = stream.bufferedReader().use { it.readText() }
        val supportedUrlsJson = Gson().fromJson(
            supportedUrls,
            ArraySupportedUrl::class.java
        )
        // Throws if the raw JSON parses to null, for example when the resource file is empty.
        viewModel.didSetSupportedUrls(supportedUrlsJson!!)
    }

    private fun setupMarketObserver() {
        viewModel.browsingMarket.observe(viewLifecycleOwner) { marketDomain ->
            //Swap the country flag
            binding.countryPickerLayout.ivCountrySelector.background =
                CountrySelectorUtils.getCountryFlag(
                    market = PrePurchaseSDK.getCurrentMarketDomain(),
                    context = requireContext()
                )
            //Make sure country selector is enabled with every browsing country update
            binding.countryPickerLayout.ivCountrySelector.isVisible =
                PrePurchaseSDK.checkIfTmApp(requireContext()) && (tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled
                    ?: false)
            // Every market change resets this flag, so the next location callback is handled as
            // the first one for the new market.
            isFirstLocationJSCallBack = true
            //Sync the update in the core library..
            marketDomain?.let {
                PrePurchaseSDK.setCurrentMarketDomain(it)
            }
            setDomain(marketDomain)
            // The discovery home is loaded only when no attraction or venue was requested; a
            // detail page keeps its own content across market changes.
            if (attractionID.isNullOrEmpty() && venueID.isNullOrEmpty()) {
                binding.appbar.setExpanded(false)
                setupToolbarHome(homeActionDrawable)
                Timber.i("XXX-PrePurchaseBaseFragment SDK setupMarketObserver() invoked from onViewCreated")
                loadDiscoveryHome(marketDomain)
            }
        }
    }

    private fun shouldFitSystemUI(shouldFit: Boolean) {
        Timber.i("XXX-PrePurchaseBaseFragment SDK Should Window fit Decor: $shouldFit")
        // Does nothing when the fragment is detached or the activity has no window.
        activity?.also { activity ->
            activity.window?.also { window ->
                WindowCompat.setDecorFitsSystemWindows(
                    window,
                    shouldFit
                )
            }
        }
    }

    private fun adjustToFitSystemUI() {
        //Note:this hack is needed as we are setting setDecorFitsSystemWindows false
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbarPrepurchase) { view, windowInsets ->
            statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val webviewLayoutParams =
                binding.discoveryLayout.discoveryWebView.layoutParams as ViewGroup.MarginLayoutParams
            val toolbarLayoutParams =
                binding.toolbarPrepurchase.layoutParams as ViewGroup.MarginLayoutParams
            val homePageView =
                binding.discoveryLayout.iccpHomePageHeaderView.layoutParams as ViewGroup.LayoutParams
            //Set the height of the home page layout the same as toolbar
            homePageView.height = toolbarLayoutParams.height
            binding.discoveryLayout.iccpHomePageHeaderView.layoutParams = homePageView
            //Add the topmargin of the toolbar same as the status bar margin
            toolbarLayoutParams.topMargin = statusBarInsets?.top ?: 0
            view.layoutParams = toolbarLayoutParams
            if (!isBottomNavEnabled) {
                // With the bottom nav enabled the web view keeps its existing bottom margin;
                // otherwise it is pushed up by the navigation bar height so content is not drawn
                // under it.
                webviewLayoutParams.bottomMargin = navigationBars.bottom
                binding.discoveryLayout.discoveryWebView.layoutParams = webviewLayoutParams
            }
            // Returning CONSUMED stops these insets from reaching child views, so the margins set
            // here are the only inset handling below the toolbar.
            WindowInsetsCompat.CONSUMED
        }
    }
}
