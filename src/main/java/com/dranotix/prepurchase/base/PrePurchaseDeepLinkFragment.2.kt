package com.dranotix.prepurchase.base

import android.graphics.Typeface
import android.view.View
import androidx.core.view.MenuProvider
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.foundation.FavoritesStateUtil
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.data.ArraySupportedUrl
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Deep-link screen that hosts the pre-purchase web view and wires it to the view model, the
 * country picker and the location callback; teardown order in onDestroyView matters because
 * binding is nulled at the end of cleanup.
 */
class PrePurchaseDeepLinkFragment() : BaseFragment(), LocationUpdate, MenuProvider {

    private var isHome: Boolean = false
    private var isSearch: Boolean = false
    // These variables are for country picker's stuff
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var domain: String? = null
    private var dropDown: TMPrePurchaseDropDown? = null
    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null

    private var _binding: FragmentDiscoveryWebViewBinding? = null
    private var tmAuthentication: TMAuthentication? = null
    internal var isFirstLocationJSCallBack: Boolean = false

    lateinit var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener
    lateinit var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener
    lateinit var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener
    lateinit var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener
    lateinit var tmPrePurchaseShareListener: TMPrePurchaseSharingListener
    var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private lateinit var tmDiscoveryAPI:TMDiscoveryAPI

    private var tmAuthenticationBuilder: TMAuthentication.Builder? = null
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private var heroTarget: BitmapImageViewTarget? = null
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null

    internal fun setWebViewVisibility(isVisible: Boolean) {
        binding.discoveryLayout.discoveryWebView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setupViewModel() {
        lifecycleScope.launch {
            // Authentication is built inside the coroutine and may come back null when the builder
            // is missing or build fails; onLoad receives that null as is.
            tmAuthentication = tmAuthenticationBuilder?.build(requireActivity())?.getOrNull()
            // Every lateinit listener and configuration must be assigned before setupViewModel
            // runs, or this call throws when it reads them.
            viewModel.onLoad(tmPrePurchaseWebsiteConfiguration,
                tmPrePurchaseNavigationListener,
                tmPrePurchaseWebAnalyticsListener,
                tmPrePurchaseUserAnalyticsListener,
                tmPrePurchaseFavoritesListener,
                tmPrePurchaseShareListener,
                tmDiscoveryAPI,
                tmPrePurchaseCountryPickerListener,
                tmAuthentication,
                binding.discoveryLayout.discoveryWebView
            )
            setMemberInfo()
            Timber.i("XXX-PrePurchaseDeepLinkFragment setupViewModel invoked")
            // Discovery details are requested only after onLoad and member info, so they see the
            // loaded view model state.
            getDiscoveryDetails()
        }
    }

    override fun onStart() {
        super.onStart()
        Timber.i("XXX-PrePurchaseBaseFragment SDK onStart(): LocationListener: "+PrePurchaseSDK.locationlistener)
        // Registration happens only when no listener is set, so an existing listener is never
        // replaced by this fragment.
        if(PrePurchaseSDK.locationlistener == null){
            PrePurchaseSDK.registerLocationListener(this as LocationUpdate)
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.i("XXX-PrePurchaseDeepLinkFragment SDK onResume() invoked marketDomain: "+PrePurchaseSDK.currentMarketDomain)
        // Repeated on resume because the listener may have been cleared while the fragment was
        // stopped.
        if(PrePurchaseSDK.locationlistener == null){
            PrePurchaseSDK.registerLocationListener(this as LocationUpdate)
        }
            this@PrePurchaseDeepLinkFragment.shouldFitSystemUI(false);
            if (PrePurchaseSDK.checkIfTmApp(requireContext())) {
                if(!isHome && !isSearch) {
                       // The shared flag is read once, acted on only when true, and then reset to
                       // null so the same change is not applied on the next resume.
                       if (FavoritesStateUtil.getUpdatedFavoritesForDiscoveryEvent() != null) {
                           if (FavoritesStateUtil.getUpdatedFavoritesForDiscoveryEvent()!!)
                               updateFavoriteMenu(true)
                           FavoritesStateUtil.setUpdatedFavoritesForDiscoveryEvent(null)
                       }
                }
            }

    }

    override fun onPause() {
        super.onPause()
         // Dismissed and dropped on pause so the dialog does not outlive the visible screen.
         if (errorDialog != null) {
            errorDialog?.dismiss()
            errorDialog = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.i("XXX-PrePurchaseDeepLinkFragment SDK onDestroyView() invoked")
            this@PrePurchaseDeepLinkFragment.shouldFitSystemUI(true)
        // Observers are removed before cleanUpLayoutListeners nulls the binding, so no late
        // LiveData emission reaches a view that is already gone.
        removeObservers()
        cleanUpLayoutListeners()

        // Runs after the view cleanup, so the SDK state is released only once this fragment no
        // longer holds its web view.
        PrePurchaseSDK.destroyPrePurchase()
    }

    private fun cleanUpLayoutListeners() {
        val glide = glide

        // Removing Glide Memory Target Image Views
        glide.clear(heroTarget)
        glide.clear(binding.collapsingHero.ivIgniteHeroImageBlur)

        // Collapsing Hero: Removing Listener
        binding.appbar.removeOnOffsetChangedListener(offsetChangedListener)
        binding.appbar.removeAllViews()
        bottomSheetCallback = null
        dropDown?.onDestroy()

        // Ticketmaster Drop Down
        dropDown = null
        offsetChangedListener = null
        countryDropDownListener = null
        heroTarget = null

        // Country Switcher Layout ImageView
        binding.countryPickerLayout.ivCountrySelector.setOnClickListener(null)

        // DiscoveryWebView Settings : Removing WebView JavascriptInterface
        binding.discoveryLayout.discoveryWebView.run {
            setWebChromeClient(null)
            destroyClient()
            // The interface is removed before destroy() so the page can no longer call into the
            // view model while the web view is being torn down.
            removeJavascriptInterface(viewModel.javascriptInterfaceName)
            removeAllViews()
            destroy()
        }

        // The web view is detached from its parent explicitly before clearing the container, so it
        // is not left attached to a layout that outlives it.
        binding.discoveryLayout.root.removeView(binding.discoveryLayout.discoveryWebView as View)
        binding.discoveryLayout.root.removeAllViews()
        binding.mainContent.removeAllViews()
        // After this point binding must not be touched; any later access in this fragment would
        // throw, so cleanup has to be the last use of views.
        _binding = null
        countrySwitchBottomSheetBehavior = null
    }

    private fun removeObservers() {
        viewModel.run {
            discoveryStateLiveData.removeObservers(viewLifecycleOwner)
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
            // shareLiveData is also cleared above; clearing it twice has no further effect.
            shareLiveData.removeObservers(viewLifecycleOwner)
            errorLiveData.removeObservers(viewLifecycleOwner)
            abstractEntityLiveData.removeObservers(viewLifecycleOwner)
            categoryPageLiveData.removeObservers(viewLifecycleOwner)
            tmPromotedAdLiveData.removeObservers(viewLifecycleOwner)
            browsingMarket.removeObservers(viewLifecycleOwner)
        }
    }

    private fun setSupportedUrls() {

        val inputStream = resources.openRawResource(R.raw.supported_urls)

        val jsonString = inputStream.bufferedReader().use { reader ->
            reader.readText()
        }
        // The raw resource is read fully into memory and parsed with Gson; the reader is closed by
        // use even if reading fails.
        val urls = Gson().fromJson(jsonString,ArraySupportedUrl::class.java)
        viewModel.didSetSupportedUrls(urls)
    }

    private fun setupMarketObserver() {
        viewModel.browsingMarket.observe(viewLifecycleOwner) { domain: TMMarketDomain? ->
            binding.countryPickerLayout.ivCountrySelector.background =
                CountrySelectorUtils.getCountryFlag(PrePurchaseSDK.currentMarketDomain, requireContext())

            // The flag is shown only inside the host app and only when the country selector is
            // enabled; a missing configuration counts as disabled.
            binding.countryPickerLayout.ivCountrySelector.isVisible = (PrePurchaseSDK.checkIfTmApp(requireContext())) && (tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled() ?: false)
            // Marks that the next location JavaScript callback follows a market change.
            isFirstLocationJSCallBack = true
            // A null market leaves the SDK's current domain unchanged, but setDomain still
            // receives the null.
            domain?.let {market ->

                PrePurchaseSDK.setCurrentMarketDomain(market)
            }
            setDomain(domain)
        }
    }

    private fun setFont() {

        // Discovery View + Drop Down: TextView
        if (!PrePurchaseSDK.checkIfTmApp(requireContext())) {
            val heroFontName = "fonts/OpenSans-SemiBold.ttf"
            val regularFontName = "fonts/OpenSans-Regular.ttf"

            val heroFont = Typeface.createFromAsset(resources.assets, heroFontName)
            val regularFont = Typeface.createFromAsset(resources.assets, regularFontName)

            binding.globalDetailLayout.toolbarTitle.typeface = regularFont
            binding.collapsingHero.tvHeroTitle.typeface = heroFont


        }
    }

    // ---------------------------------------
    // ------------ Edge to Edge -------------
    // ---------------------------------------
    private fun shouldFitSystemUI(fit: Boolean) {
        Timber.i("XXX-PrePurchaseDeepLinkFragment SDK Should Window fit Decor: ${fit}");
        // false lets content draw behind the system bars while this screen is shown; onDestroyView
        // passes true to restore the default.
        activity?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, fit) }
    }

}
