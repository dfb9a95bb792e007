/*
 * Hosts a web view that shows discovery pages and turns the page states, location updates and
 * view-model events it receives into toolbar, hero image, menu and navigation changes. onCreate
 * reads the launch arguments through getExtras and picks the starting page. onCreateView inflates
 * the binding and sets up insets and URL rules. onViewCreated wires the web view, toolbar, country
 * selector, menu and observers, and the browsing-market observer then loads the first page. Web
 * view events reach setObservers as TMDiscoveryState pairs, and most loads end in pageFinished,
 * which applies the one-shot flags (clearHistory, expandAppBar, isPageLoading) set earlier and
 * pushes any pending location. The entity IDs and domain fields, plus global PrePurchaseSDK state
 * such as currentMarketDomain and currentLocationPayload, are shared by all of these paths. The
 * binding exists only from onCreateView until cleanUpLayoutListeners clears it in onDestroyView.
 */
package com.dranotix.prepurchase.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.Insets
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.dranotix.foundation.FavoritesStateUtil
import com.dranotix.prepurchase.data.ArraySupportedUrl
import com.dranotix.prepurchase.util.CountrySelectorUtils
import android.os.Build
import android.os.Parcelable
import androidx.core.content.res.ResourcesCompat
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.exception.TmInvalidConfigurationException
import kotlin.text.substringAfter
import org.koin.core.parameter.parametersOf
import android.net.Uri
import androidx.lifecycle.Observer
import com.dranotix.cookie.datasource.SaveAuthCookieParams
import com.dranotix.discoveryapi.utils.isAttraction
import com.dranotix.discoveryapi.utils.isEvent
import com.dranotix.discoveryapi.utils.isMajorUrl
import com.dranotix.discoveryapi.utils.isMinorUrl
import com.dranotix.discoveryapi.utils.isReview
import com.dranotix.discoveryapi.utils.isSearch
import com.dranotix.discoveryapi.utils.isVenue
import com.dranotix.prepurchase.WebViewFragment
import com.dranotix.prepurchase.action.TMAnalyticsState
import com.dranotix.prepurchase.data.DiscoveryWebPageLoads
import com.dranotix.prepurchase.internal.LocationMarketModel
import com.dranotix.prepurchase.util.isFastlyDebug
import com.dranotix.prepurchase.util.extractTitle
import com.dranotix.prepurchase.util.isHomePage
import com.dranotix.prepurchase.util.isIdentity
import com.dranotix.prepurchase.util.isInternational
import com.dranotix.prepurchase.util.isIntentAvailable
import com.dranotix.prepurchase.util.isNetworkOffline
import com.dranotix.prepurchase.util.needsPrePurchaseCustomDomain
import com.dranotix.prepurchase.util.openInCustomTabs
import java.net.URL
import com.bumptech.glide.request.RequestOptions
import com.dranotix.discoveryapi.enums.DiscoveryAPIError
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.utils.extractSecondToLastPath
import com.dranotix.discoveryapi.utils.getIDFromURL
import com.dranotix.discoveryapi.utils.getPathValue
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.util.setScrollBehavior
import jp.wasabeef.glide.transformations.BlurTransformation
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuHost
import com.dranotix.prepurchase.internal.extensions.showErrorDialog
import com.dranotix.prepurchase.util.updateMaxWidth
import com.dranotix.prepurchase.util.updateVisibility
import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.dranotix.analytics.google.Event
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.ScreenName
import com.dranotix.discoveryapi.utils.isReactTab
import com.dranotix.discoveryapi.utils.toTMMarketDomain
import com.dranotix.prepurchase.TMDiscoveryListener
import com.dranotix.prepurchase.util.getCustomDomain
import android.view.Menu
import android.view.MenuInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.datastore.preferences.core.Preferences
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import com.dranotix.prepurchase.internal.TMUrlBuilder
import com.dranotix.prepurchase.util.parcelable
import androidx.appcompat.app.AlertDialog
import com.dranotix.promoted.model.PromotedJSON

/**
 * <h1>PrePurchaseBaseFragment</h1>
 * Fragment hosting the pre-purchase discovery web view.
 */
@Suppress("TooManyFunctions")
class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, MenuProvider {
    /**
     * Assigned in onCreateView and set back to null at the end of cleanUpLayoutListeners; every
     * view access goes through binding, which requires this to be non-null.
     */
    private var _binding: FragmentDiscoveryWebViewBinding? = null
    var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null
    /**
     * Filled in getExtras from the fragment arguments; if it is missing, getExtras throws
     * TmInvalidConfigurationException, so every later read can assume it is set.
     */
    internal lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    /**
     * Optional; when null, every country-selector visibility check here treats the selector as
     * disabled (the "?: false" and "== true" tests).
     */
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    private var dropDown: TMPrePurchaseDropDown? = null
    private var favoriteMenu: MenuItem? = null
    private var shareMenu: MenuItem? = null
    /**
     * Drawable resource for the toolbar's home indicator, taken from tmPrePurchase; when null,
     * setupBaseToolbar and setupToolbarHome fall back to R.drawable.tm_menu.
     */
    private var homeActionDrawable: Int? = null
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * One-shot flag. Loading a detail, category or review page sets it, and shouldExpandHero reads
     * it and clears it once the page has finished, so the hero expands only after content has
     * arrived.
     */
    private var expandAppBar = false
    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null
    /**
     * Replaced by setHeroGlideTarget or setUpCategoryHeroTarget before each hero image load; the
     * heroTarget!! in the hero loaders depends on that order.
     */
    private var heroTarget: BitmapImageViewTarget? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * Created in setupCountrySelector only when checkIfTmApp passes on the home page; otherwise it
     * stays null and showBottomSheet cannot expand the sheet.
     */
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private lateinit var tmPrePurchase: TMPrePurchase
    /**
     * Captured by the insets listener in adjustToFitSystemUI; used as the content top margin when
     * no hero is shown, and treated as 0 before the first insets pass.
     */
    private var statusBarInsets: Insets? = null
    var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    override var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null

    /**
     * Throws NullPointerException if read before onCreateView or after cleanUpLayoutListeners has
     * cleared _binding.
     */
    @get:JvmName("getBinding")
    internal override val binding get() = _binding!!
    private var appID: String? = null
    private var appInstallerID: String? = null
    /**
     * attractionID, venueID and venueCode name the entity page on screen. getLegacyID and
     * checkIfNewId keep at most one of attractionID and venueID set, cleanUpHero clears all of
     * them, and collectDiscoveryDetails uses them to pick the request.
     */
    private var attractionID: String? = null
    private var venueID: String? = null
    private var venueCode: String? = null
    /**
     * Host string computed by setDomain; the code turns absolute URLs into paths by cutting
     * everything up to "$domain/".
     */
    internal var domain: String = ""
    /**
     * Set before a load that should start a fresh back stack; shouldClearHistory consumes it once
     * the page has finished.
     */
    internal override var clearHistory = false
    private var isSearch = false
    /**
     * Set when an identity URL is intercepted, so that the next cookiesSetLiveData event reloads
     * the page instead of only updating the login status.
     */
    private var reloadPage = false
    private var mBrandHomeAsUpIndicator: Drawable? = null
    private var mActionBarBackgroundDrawable: Drawable? = null
    private var tmAuthenticationParams: TMAuthenticationParams? = null
    internal var tmAuthentication: TMAuthentication? = null
    internal var tmAuthenticationBuilder: TMAuthentication.Builder? = null
    internal lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    private var firstLaunch = true
    /**
     * True from PageStarted or loadDiscoveryHome until pageFinished; while it is true, a
     * same-market location update is not pushed straight to the web view and stays pending for
     * pageFinished.
     */
    private var isPageLoading = false
    private var categoryID = ""
    private var cameFrom = ""
    /**
     * The part of the venue's share URL after "$domain/". Kotlin's substringAfter returns the
     * whole string when that prefix is absent.
     */
    private var venueKeyPath: String? = null
    /**
     * Overwritten in getExtras by the configured brand color or a resource color; it tints the
     * status bar, the home toolbar background and the progress bar.
     */
    private var brandColor: Int = Color.parseColor("#121212")
    /**
     * Read from the BOTTOM_NAV_ENABLED argument. When true, the web view gets no navigation-bar
     * bottom margin and the home toolbar hides its up indicator.
     */
    private var isBottomNavEnabled = false

    /**
     * Resolved through Koin under the qualifier "PrepurchaseVM" and scoped to this fragment, so it
     * outlives view recreation while the fragment itself survives.
     */
    internal val viewModel: PrePurchaseViewModel by viewModel(named("PrepurchaseVM"))

    /**
     * True until setToolbarNotHome runs. It gates the favorites menu, the logo, the first-run
     * country prompts, and whether an error dialog navigates back.
     */
    private var isHome = true
    private var brandName = ""
    private val glide: RequestManager by inject()
    /**
     * When true, the next location-update event is swallowed and the flag cleared. Each market
     * change sets it back to true, so the first location callback after a switch is not forwarded
     * to onDidUpdateLocation.
     */
    internal override var isFirstLocationJSCallBack = true

    /**
     * Registered during construction, because registerForActivityResult must be called before the
     * fragment is created. Other result codes are ignored.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    // If the result has no ACCESS_TOKEN_DATA extra, an empty AccessTokenData is
                    // passed on instead of null.
                    val accessTokenData =
                        it.data?.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA") ?: AccessTokenData()
                    viewModel.onLoginSuccess(accessTokenData)
                    Timber.i("Login success")
                }

                Activity.RESULT_CANCELED -> {
                    Timber.i("Login Failed/Canceled")
                    binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
                }
            }
        }

    companion object {
        /**
         * Creates the fragment without arguments. The caller must attach the argument bundle
         * before onCreate, because getExtras reads it with requireArguments, which throws when no
         * bundle is present.
         */
        fun newInstance(): Fragment {
            return PrePurchaseBaseFragment()
        }

        val TAG: String = PrePurchaseBaseFragment::class.java.simpleName
        const val KEY_SEARCH = "search"
        private const val KEY_ARTIST_ID = "artist_id"
        private const val KEY_VENUE_ID = "VENUE_ID"
    }

    /**
     * The back callback is added here, before any view exists, so the back key is handled from the
     * moment the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.i("XXX-PrePurchaseBaseFragment SDK onAttach() invoked")
        setOnBackPressedDispatcher()
    }

    /**
     * getExtras must run first, since it fills the configuration fields that everything else
     * reads. Resetting pageLoadCount makes the home-screen location push in pageFinished count
     * loads from zero for this instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(requireContext())
        getExtras()
        activity?.invalidateOptionsMenu()
        // brandName has already been set by getExtras, so the fallback is the configured brand
        // name or the app-name resource.
        appInstallerID = context?.packageName ?: brandName
        appID = "com.dranotix.prepurchase"
        PrePurchaseSDK.registerLocationListener(this)
        PrePurchaseSDK.pageLoadCount = 0
        Timber.i("XXX-PrePurchaseBaseFragment SDK onCreate() invoked")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated first, because the two calls that follow and setSupportedUrls all read the
        // binding.
        _binding = FragmentDiscoveryWebViewBinding.inflate(inflater, container, false)
        // Lets content draw behind the system bars; adjustToFitSystemUI re-adds the margins by
        // hand, and onDestroyView restores fitting with true.
        shouldFitSystemUI(false)
        adjustToFitSystemUI()
        setSupportedUrls()
        return binding.root
    }

    private fun updateBrowsingMarket(market: TMMarketDomain) {
        viewModel.updateBrowsingMarket(market)
    }

    /**
     * Order matters. The web view is hidden behind the progress bar until the first PageFinished.
     * setupWebView sets the domain and JS interface before setupMarketObserver, whose observer can
     * load the home page at once if the market live data already holds the value set in getExtras.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        setProgressColor()
        setWebViewVisibility(false)
        updateProgressBarVisibility(true)
        setupWebView()
        setupBaseToolbar()
        setToolbarNavigation()
        setupCountrySelector()
        setUpMenu()
        setObservers()
        setupMarketObserver()
        setCollapsableListener()
        setIgniteLayoutVisibility()
    }

    /**
     * Builds the callback that showBottomSheet attaches. Collapsing the sheet dismisses the
     * tutorial overlay, and every slide event resets the sheet's animation duration to 300 ms.
     */
    private fun setBottomSheetListener() {
        bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        removeTutorialOverlay()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                bottomSheet.animate().duration = 300
            }
        }
    }

    private fun setHeroGlideTarget(abstractEntity: DiscoveryAbstractEntity) {
        // The target sets the image's accessibility description from the entity name (empty when
        // null) before showing the bitmap.
        heroTarget = object : BitmapImageViewTarget(binding.collapsingHero.ivIgniteHeroImage) {

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                super.onResourceReady(resource, transition)
                binding.collapsingHero.ivIgniteHeroImage.contentDescription =
                    getString(R.string.image_description, abstractEntity.name ?: "")
                binding.collapsingHero.ivIgniteHeroImage.setImageBitmap(resource)
            }
        }
    }

    /**
     * Called from pageFinished on every finished load, so each finished page starts another
     * collection tied to the view lifecycle, and each one is cancelled when the view is destroyed.
     */
    internal fun setMemberInfo() {
        // Scoping the collection to this view's lifecycle, repeated each time it reaches CREATED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                memberInfoCollector(this@PrePurchaseBaseFragment)
            }
        }
    }

    private fun setupViewModel() {
        // Scoping the viewmodel observers to this view's lifecycle, repeated each time it reaches CREATED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModelCollector(this@PrePurchaseBaseFragment)
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden web view takes no layout space while the progress
     * bar shows.
     */
    internal override fun setWebViewVisibility(isVisible: Boolean) {
        binding.discoveryLayout.discoveryWebView.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Puts this fragment back as the SDK's location listener whenever the SDK currently holds
     * none.
     */
    override fun onStart() {
        super.onStart()
        Timber.i("XXX-PrePurchaseBaseFragment SDK onStart(): LocationListener: ${PrePurchaseSDK.getLocationlistener()}")
        if (PrePurchaseSDK.getLocationlistener() == null) {
            PrePurchaseSDK.registerLocationListener(this)
        }
    }

    /**
     * Same listener check as onStart. The favorites update flag is shared through
     * FavoritesStateUtil; it is read once and reset to null, so each change is applied on only one
     * resume.
     */
    override fun onResume() {
        super.onResume()
        Timber.i("XXX-PrePurchaseBaseFragment SDK onResume() invoked marketDomain: ${PrePurchaseSDK.currentMarketDomain}")

        if(PrePurchaseSDK.getLocationlistener() == null) {
            PrePurchaseSDK.registerLocationListener(this)
        }
        shouldFitSystemUI(false)
        // Only a true value marks the item as favorite; false leaves the menu as it is, and the
        // flag is cleared either way.
        if (isFavoritesVisible() && FavoritesStateUtil.updatedFavoritesForDiscoveryEvent != null) {
            FavoritesStateUtil.updatedFavoritesForDiscoveryEvent.toString()
            FavoritesStateUtil.updatedFavoritesForDiscoveryEvent
                ?.let { updatedFavoritesState ->
                    if (updatedFavoritesState) {
                        updateFavoriteMenu(true)
                    }
                }
            FavoritesStateUtil.updatedFavoritesForDiscoveryEvent = null
        }
    }

    /**
     * Drops the reference after dismissing, so a paused screen keeps no open dialog and a later
     * error builds a new one.
     */
    override fun onPause() {
        super.onPause()
        if (errorDialog != null) {
            errorDialog?.dismiss()
            errorDialog = null
        }
    }

    /**
     * removeObservers and cleanUpLayoutListeners still use viewLifecycleOwner and the binding.
     * cleanUpLayoutListeners clears the binding, so nothing after it may touch views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Timber.i("XXX-PrePurchaseBaseFragment SDK onDestroyView() invoked")
        shouldFitSystemUI(true)
        removeObservers()
        cleanUpLayoutListeners()
        PrePurchaseSDK.destroyPrePurchase()
    }

    /**
     * Glide requests are cleared first, so no image callback writes into views that are being torn
     * down. The web view then loses its chrome client, its client and its JS interface before
     * destroy(), and the binding is cleared only after its last use.
     */
    private fun cleanUpLayoutListeners() {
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
        with(binding.discoveryLayout.discoveryWebView) {
            webChromeClient = null
            destroyClient()
            // Uses the same interface name that setupWebView registered.
            removeJavascriptInterface(viewModel.javascriptInterfaceName)
            removeAllViews()
            destroy()
        }
        binding.discoveryLayout.root.removeView(binding.discoveryLayout.discoveryWebView)
        binding.discoveryLayout.root.removeAllViews()
        binding.mainContent.removeAllViews()
        _binding = null
        countrySwitchBottomSheetBehavior = null
    }

    /**
     * Detaches the observers that were registered on the view lifecycle from each of the view
     * model's live data streams.
     */
    private fun removeObservers() {
        viewModel.apply {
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

    /**
     * The raw resource must hold a non-empty JSON object matching ArraySupportedUrl. Gson returns
     * null for empty input, which the !! turns into an exception. use closes the reader, and with
     * it the stream.
     */
    private fun setSupportedUrls() {
        val stream = resources.openRawResource(R.raw.supported_urls)
        val supportedUrls = stream.bufferedReader().use { it.readText() }
        val supportedUrlsJson = Gson().fromJson(
            supportedUrls,
            ArraySupportedUrl::class.java
        )
        viewModel.didSetSupportedUrls(supportedUrlsJson!!)
    }

    /**
     * Runs for each browsing-market value. It redraws the flag, resets the location-callback flag,
     * syncs the SDK market, recomputes the domain, and reloads the home page only when no
     * attraction or venue is open, so an entity page opened from the arguments keeps its content.
     */
    private fun setupMarketObserver() {
        viewModel.browsingMarket.observe(viewLifecycleOwner) { marketDomain ->
            //Swap the country flag
            binding.countryPickerLayout.ivCountrySelector.background =
                CountrySelectorUtils.getCountryFlag(
                    marketDomain = PrePurchaseSDK.currentMarketDomain,
                    context = requireContext()
                )
            //Make sure country selector is enabled with every browsing country update
            binding.countryPickerLayout.ivCountrySelector.isVisible =
                PrePurchaseSDK.checkIfTmApp(requireContext()) && (tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled
                    ?: false)
            isFirstLocationJSCallBack = true
            //Sync the update in the core library..
            marketDomain?.let {
                PrePurchaseSDK.currentMarketDomain = it
            }
            setDomain(marketDomain)
            if (attractionID.isNullOrEmpty() && venueID.isNullOrEmpty()) {
                binding.appbar.setExpanded(false)
                setupToolbarHome(homeActionDrawable)
                Timber.i("XXX-PrePurchaseBaseFragment SDK setupMarketObserver() invoked from onViewCreated")
                loadDiscoveryHome(marketDomain)
            }
        }
    }

    /**
     * Passing false lets the window draw under the system bars; the listener in
     * adjustToFitSystemUI then supplies the spacing.
     */
    private fun shouldFitSystemUI(shouldFit: Boolean) {
        Timber.i("XXX-PrePurchaseBaseFragment SDK Should Window fit Decor: $shouldFit")
        activity?.also { activity ->
            activity.window?.also { window ->
                WindowCompat.setDecorFitsSystemWindows(
                    window,
                    shouldFit
                )
            }
        }
    }

    /**
     * With decor fitting off, the insets are applied by hand. For example, a status-bar top inset
     * of 63 px becomes the toolbar's top margin of 63, and a navigation-bar bottom inset of 126 px
     * becomes the web view's bottom margin unless bottom navigation is enabled. Returning CONSUMED
     * stops child views from applying the insets again.
     */
    private fun adjustToFitSystemUI() {
        //Note:this hack is needed as we are setting setDecorFitsSystemWindows false
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbarPrepurchase) { view, windowInsets ->
            statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val webviewLayoutParams =
                binding.discoveryLayout.discoveryWebView.layoutParams as ViewGroup.MarginLayoutParams
            val toolbarLayoutParams =
                binding.toolbarPrepurchase.layoutParams as ViewGroup.MarginLayoutParams
            val homePageLayoutParams =
                binding.discoveryLayout.iccpHomePageHeaderView.layoutParams as ViewGroup.LayoutParams
            //Set the height of the home page layout the same as toolbar
            homePageLayoutParams.height = toolbarLayoutParams.height
            binding.discoveryLayout.iccpHomePageHeaderView.layoutParams = homePageLayoutParams
            //Add the topmargin of the toolbar same as the status bar margin
            toolbarLayoutParams.topMargin = statusBarInsets?.top ?: 0
            view.layoutParams = toolbarLayoutParams
            if (!isBottomNavEnabled) {
                webviewLayoutParams.bottomMargin = navigationBars.bottom
                binding.discoveryLayout.discoveryWebView.layoutParams = webviewLayoutParams
            }
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Reads the launch arguments. A missing TMPrePurchase or website configuration throws
     * TmInvalidConfigurationException. The discovery API is built through Koin from the API key
     * and host type, and an authentication builder only when authentication parameters were
     * passed. The entity in the configuration then picks the starting page: none means the home
     * page, a venue means venue details, and an attraction means artist details.
     */
    private fun getExtras() {
        isBottomNavEnabled = requireArguments().getBoolean("BOTTOM_NAV_ENABLED", false)
        tmPrePurchase = requireArguments().parcelable(TMPrePurchase::class.java.name)
            ?: throw TmInvalidConfigurationException()
        tmPrePurchaseWebsiteConfiguration =
            requireArguments().parcelable(
                TMPrePurchaseWebsiteConfiguration::class.java.name
            ) ?: throw TmInvalidConfigurationException()
        tmDiscoveryAPI = getKoin().get(parameters = {
            parametersOf(
                tmPrePurchase.discoveryAPIKey,
                tmPrePurchaseWebsiteConfiguration.hostType
            )
        })
        tmDiscoveryAPI?.setContext(requireContext())

        tmAuthenticationParams =
            requireArguments().parcelable(TMAuthenticationParams::class.java.name)
        tmAuthenticationParams?.let {
            tmAuthenticationBuilder = getKoin().get(parameters = {
                parametersOf(
                    tmAuthenticationParams
                )
            })
        }

        tmPrePurchaseCountryConfiguration =
            requireArguments().parcelable(
                TMPrePurchaseCountryConfiguration::class.java.name
            )
        // Called even when the country configuration is null, so the utility always sees this
        // fragment's value.
        CountrySelectorUtils.setCountrySelectorConfiguration(tmPrePurchaseCountryConfiguration)


        val abstractEntity = tmPrePurchaseWebsiteConfiguration.abstractEntity

        setBrandColor(
            tmPrePurchase.brandColor ?: ResourcesCompat.getColor(
                resources,
                R.color.tm_rebrand_status_bar_color,
                null
            )
        )
        brandName =
            tmPrePurchaseWebsiteConfiguration.brandName
                ?: resources.getString(R.string.tm_app_name)
        homeActionDrawable = tmPrePurchase.brandToolBarActionIcon

        updateBrowsingMarket(tmPrePurchaseWebsiteConfiguration.hostType)
        // Must be computed before the venue branch, because venueKeyPath is cut from the share URL
        // after "$domain/".
        domain = viewModel.getDiscoveryHost(tmPrePurchaseWebsiteConfiguration.hostType)
        if (abstractEntity == null) {
            // With no entity, the home page is only allowed when checkIfTmApp passes; otherwise
            // configuration fails here with an explanatory message.
            if(!PrePurchaseSDK.checkIfTmApp(requireContext()))throw TmInvalidConfigurationException("Missing attraction or venue id. Please refer to the documentation.")
            viewModel.currentPage = TMDiscoveryState.BrowsingDiscovery
            return
        }
        if (abstractEntity is DiscoveryVenue) {
            viewModel.currentPage = TMDiscoveryState.BrowsingVenueDetailsPage

            // Falls back from discoveryID to venueSystemID to hostID, taking the first that is not
            // null.
            this.venueID = abstractEntity.discoveryID ?: abstractEntity.venueSystemID
            ?: abstractEntity.hostID
            this.venueCode = abstractEntity.venueCodeString ?: ""
            this.venueKeyPath =
                abstractEntity.shareURL?.substringAfter("$domain/")
        } else if (abstractEntity is DiscoveryAttraction) {
            viewModel.currentPage = TMDiscoveryState.BrowsingArtistDetailsPage
            // For attractions the order is reversed: hostID first, then discoveryID.
            this.attractionID = abstractEntity.hostID ?: abstractEntity.discoveryID
        }
    }

    private fun setCollapsableListener() {
        // Fades the collapsed toolbar title in as the app bar collapses. verticalOffset is 0 when
        // fully expanded and minus the scroll range when collapsed; with a range of 400 and an
        // offset of -100, the alpha is 100 / 400 = 0.25, clamped to 0..1.
        offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            Timber.i("XXX-PrePurchaseBaseFragment SDK OnOffsetChanged invoked")
            val totalScrollRange = binding.appbar.getTotalScrollRange()
            val alpha = (-verticalOffset)/totalScrollRange.toFloat()
            val clampAlphaValue = alpha.coerceIn(0f, 1f)
            binding.globalDetailLayout.toolbarTitle.alpha = clampAlphaValue
        }
        binding.appbar.addOnOffsetChangedListener(offsetChangedListener)
    }

   /**
    * Wires the view model's live data to the web view, toolbar, menus and country selector.
    */
   private fun setObservers() {
      viewModel.run {
         // After an identity URL sets reloadPage, the first cookie event reloads the page and
         // raises pageLoadCountLimit to SIGNED_IN; any other cookie event only tells the web page
         // that the user is logged in.
         cookiesSetLiveData.observe(viewLifecycleOwner, Observer {
            Timber.i("XXX-PrePurchaseFragment cookiesSetLiveData called")
            if (reloadPage) {
               reloadPage = false
               PrePurchaseSDK.pageLoadCountLimit = DiscoveryWebPageLoads.SIGNED_IN
               binding.discoveryLayout.discoveryWebView.reload()
            } else {
               binding.discoveryLayout.discoveryWebView.updateLoginStatus(true)
            }

         })

         // A null token is ignored. Null parts of the pair become empty strings in the cookie
         // parameters, which also carry the current market and language.
         token.observe(viewLifecycleOwner, Observer {

               if(it == null) return@Observer
               Timber.i("XXX-PrePurchaseFragment token livedata called")
               val params = SaveAuthCookieParams(
                   PrePurchaseSDK.currentMarketDomain,
                   it.first ?: "",
                   it.second ?: "",
                   PrePurchaseSDK.getLanguageParam()
               )
               viewModel.saveOAuthCookies(params)


         })

         // The state is kept in the view model so that updateMenuVisibility can apply it again
         // when the menu is prepared later.
         favoriteLiveData.observe(viewLifecycleOwner, Observer {
            showFavoritesState = it
            Timber.i("XXX-PrePurchaseFragment favoriteLiveData called value: $it")
            updateFavoriteMenu(showFavoritesState)
         })

         // Each event is consumed once; its Boolean drives both the home header and the toolbar.
         visibilityLiveData.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotConsumed()?.run {
               updateICCPHeaderVisibility(second)
               updateToolbarVisibility(second)
            }
         })

         // Each state event is consumed once. Offline, with no error dialog showing, the network
         // dialog appears and the event is dropped; if a dialog is already showing, the event is
         // processed as usual. currentURL is recorded for every processed state.
         discoveryStateLiveData.observe(viewLifecycleOwner, Observer {

            it.getContentIfNotConsumed()?.run {
               if (context?.isNetworkOffline() == true) {
                  if (errorDialog?.isShowing != true) {
                     displayNetworkConnectionDialog()
                     return@Observer
                  }
               }
               Timber.i("Current State: $first URL: $second")
               currentURL = this.second
               when (this.first) {
                  TMDiscoveryState.BrowsingDiscovery -> {
                     currentPage = this.first
                     Timber.i("XXX-PrePurchaseFragment BrowsingDiscovery state")
                     // Resets the web view's domain and back stack, so back from the home page
                     // goes to the navigation listener instead of earlier pages.
                     binding.discoveryLayout.discoveryWebView.setCustomDomain(domain, TMDiscoveryState.BrowsingDiscovery)
                     binding.discoveryLayout.discoveryWebView.clearHistory()
                     setupToolbarHome(homeActionDrawable)
                  }
                  // The title comes from the URL, except that a review success page shows the
                  // entity name when the view model has one.
                  TMDiscoveryState.BrowsingResults, TMDiscoveryState.ReviewSuccessPage, TMDiscoveryState.BrowsingSearch -> {
                     Timber.i("Discovery Browse State: $first, URL: $second")
                     currentPage = this.first
                     isSearch = this.first == TMDiscoveryState.BrowsingSearch
                     expandAppBar = false
                     val title = if (this.first == TMDiscoveryState.ReviewSuccessPage) {
                        viewModel.discoveryAbstractData?.name ?: this.second.extractTitle()
                     } else {
                        this.second.extractTitle()
                     }
                     setWebviewTopMargin(statusBarInsets?.top ?: 0)
                     setToolbarNotHome(shouldShowMenu = false)
                     setBrowsingView(title)
                  }
                  // Entity and category pages use the see-through toolbar with menu items
                  // (setToolbarNotHome with true) over the hero.
                  TMDiscoveryState.BrowsingCategoryPage, TMDiscoveryState.BrowsingArtistDetailsPage, TMDiscoveryState.BrowsingVenueDetailsPage -> {
                     currentPage = this.first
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
                     if (second.isNotEmpty()) {
                        val uri = Uri.parse(second)
                        if (uri.path?.isHomePage() == true) {
                           clearHistory = true
                           loadDiscoveryHome(PrePurchaseSDK.currentMarketDomain)
                        } else if (uri.toString().isFastlyDebug()) {
                           binding.discoveryLayout.discoveryWebView.loadUrl(second)
                           clearHistory = true
                        } else if (uri.toString().isIdentity()) {
                           // Identity URLs are not loaded; OAuth runs instead, and reloadPage
                           // makes the following cookie event reload the current page.
                           reloadPage = true
                           viewModel.getOAuth()
                        } else if (uri.toString().isEvent()) {
                           interceptEvent(this)
                        } else if (uri.toString().isAttraction() || uri.toString().isVenue()) {
                           getLegacyID(this)
                        } else if (uri.toString().isMajorUrl() || uri.toString().isMinorUrl()) {
                           viewModel.currentPage = TMDiscoveryState.BrowsingCategoryPage
                           updateICCPHeaderVisibility(false)
                           viewLifecycleOwner.lifecycleScope.launch {
                              viewModel.getCategoryPage(second)
                           }
                        } else if (!domain.contains(uri.host ?: "") && PrePurchaseSDK.isDebug) {
                           if (uri.toString().isMajorUrl() || uri.toString().isMinorUrl()) {
                              viewModel.currentPage = TMDiscoveryState.BrowsingCategoryPage
                           }
                           loadDiscoveryInterceptedUrl(second.substringAfter(uri.host + "/"))
                        } else if (uri.toString().isReview()) {
                           // The hero expands only later, when shouldExpandHero runs at page
                           // finish.
                           expandAppBar = true
                           mActionBarBackgroundDrawable?.alpha = 1
                           viewModel.currentPage = TMDiscoveryState.ReviewPage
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
                     currentPage = this.first
                     viewModel.updateMenuVisibility(false)
                  }
                  // Tries custom tabs first. On any exception it falls back to an ACTION_VIEW
                  // intent if some activity can handle it; otherwise it shows the URL in an in-app
                  // WebViewFragment over android.R.id.content, on the back stack, and reports the
                  // unsupported URL to the analytics listener.
                  TMDiscoveryState.ExternalURL -> {
                     currentPage = this.first
                     updateProgressBarVisibility(false)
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
                  // Hides the web view until pageFinished shows it again, and marks a load in
                  // progress so location pushes wait.
                  TMDiscoveryState.PageStarted -> {
                     Timber.i("Started Loading URL: ${second}")
                     setWebViewVisibility(false)
                     updateProgressBarVisibility(true)
                     viewModel.onPageStarted(URL(second))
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

         // The event is consumed even when tmAuthentication is null, in which case no login screen
         // opens.
         openLoginLiveData.observe(viewLifecycleOwner, Observer {
            it?.getContentIfNotConsumed()?.let {
               tmAuthentication?.let {
                  loginLauncher.launch(it.getLoginIntent(requireActivity()))
               }

            }
         })

         loadEventDetailLiveData.observe(viewLifecycleOwner, Observer {
            it?.getContentIfNotConsumed()?.let {
               Timber.i("DISCO WEB " + it)
               viewModel.openEventDetails(it)
            }
         })

         // Reports the error against the web view's current URL, or an empty string if it has
         // none.
         webErrorLiveData.observe(viewLifecycleOwner, Observer {
            Timber.i("DISCO WEB Error $it")
            viewModel.onError(binding.discoveryLayout.discoveryWebView.url ?: "", it.toString())
         })

         // Only ViewPage is a page view; every other analytics state is reported as an action,
         // with the application context.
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

         // The toolbar is always shown. Favorites also need checkIfTmApp, and share also needs
         // showShareToolbarButton from the configuration.
         menuVisibilityLiveData.observe(viewLifecycleOwner, Observer {
            Timber.i("XXX-PrePurchaseFragment menuVisibilityLiveData observe value: $it")
            updateToolbarVisibility(true)
            favoriteMenu?.isVisible =
               it && PrePurchaseSDK.checkIfTmApp(requireContext())
            shareMenu?.isVisible = it && tmPrePurchaseWebsiteConfiguration.showShareToolbarButton
         })

         // The Gson round trip turns the incoming JSON into the payload string stored in the SDK.
         // An unknown country code makes valueOf throw; the exception is caught and logged, and
         // nothing changes.
         locationJSONString.observe(viewLifecycleOwner, Observer {
            Timber.i("ABC-PrePurchaseFragment SDK locationJSONString viewmodel observe location: $it")
            try {
               val locationModel = Gson().fromJson(it, LocationMarketModel::class.java)
               val newMarketPayloadString = Gson().toJson(locationModel)
               var newMarket = TMMarketDomain.valueOf(locationModel.countryCode.uppercase())
               dropDown?.onMarketUpdate(newMarket)
               PrePurchaseSDK.currentLocationPayload = newMarketPayloadString
               Timber.i("Location JSON String invoked, market Payload $newMarketPayloadString")
               // A different country (compared ignoring case), or an international market,
               // switches markets. For example, with the current market US and a country code of
               // "ca", the new market CA is set, history is marked for clearing, and
               // updateBrowsingMarket drives the home reload through setupMarketObserver.
               if(!PrePurchaseSDK.currentMarketDomain.name.equals(locationModel.countryCode, true) || newMarket.isInternational()){
                  Timber.i("Location JSON String invoked, Current Market: ${PrePurchaseSDK.currentMarketDomain} New Market: ${locationModel.countryCode}")
                  isFirstLocationJSCallBack = true
                  PrePurchaseSDK.currentMarketDomain = newMarket
                  clearHistory = true
                  binding.countryPickerLayout.ivCountrySelector.background = CountrySelectorUtils.getCountryFlag(newMarket,requireContext())
                  Timber.i("XXX-PrePurchase IS Debug: false Prepurchase Domain: ${tmPrePurchase.environment} Needs Custom Domain: ${tmPrePurchase.environment.needsPrePurchaseCustomDomain()}")
                  setDomain(newMarket)
                  viewModel.updateBrowsingMarket(newMarket)
               }else if(!isPageLoading && !PrePurchaseSDK.currentMarketDomain.isInternational()){
                  Timber.i("Location JSON String invoked, updating location for current Market")
                  Timber.i("Location JSON String invoked, Current Market: ${PrePurchaseSDK.currentMarketDomain} New Market: ${locationModel}")
                  Timber.i("Current Webview URL: ${binding.discoveryLayout.discoveryWebView.url}")
                  binding.discoveryLayout.discoveryWebView.updateLocation(PrePurchaseSDK.currentLocationPayload ?: "")
                  PrePurchaseSDK.currentLocationPayload = null
               }
            }catch (e:Exception){
               Timber.i("Could not get Location Model",e)
            }
         })

         // Always scrolls to the top. The first update after a market change only clears
         // isFirstLocationJSCallBack; later ones go to onDidUpdateLocation.
         locationUpdateLiveData.observe(viewLifecycleOwner, Observer {
            it?.getContentIfNotConsumed()?.let {
               binding.discoveryLayout.discoveryWebView.scrollTo(0,0)
               if(isFirstLocationJSCallBack){
                  isFirstLocationJSCallBack = false
               }else{
                  viewModel.onDidUpdateLocation(it)
               }

            }
         })

         // Handles a market chosen by the user: syncs the SDK and the flag, shows the selector
         // only under checkIfTmApp with the selector enabled, notifies the picker listener, and
         // reloads the home page with a fresh back stack.
         countryMarket.observe(viewLifecycleOwner, Observer {
            it?.let {
               PrePurchaseSDK.currentMarketDomain = it
               binding.countryPickerLayout.ivCountrySelector.background = CountrySelectorUtils.getCountryFlag(
                  PrePurchaseSDK.currentMarketDomain,
                  requireContext()
               )
               binding.countryPickerLayout.ivCountrySelector.visibility = if(PrePurchaseSDK.checkIfTmApp(requireContext())) {
                  if(tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled == true) View.VISIBLE else View.GONE
               }else View.GONE
               tmPrePurchaseCountryPickerListener?.onMarketChange(it)
               Timber.i("XXX-PrePurchaseBaseFragment SDK Selected Market Browsing Domain: $it")
               viewModel.updateBrowsingMarket(it)
               clearHistory = true
               isFirstLocationJSCallBack = true
               loadDiscoveryHome(it)
            }
         })

         searchLiveData.observe(viewLifecycleOwner, Observer {
            binding.discoveryLayout.discoveryWebView.showSearch()
         })

        shareLiveData.observe(viewLifecycleOwner, Observer {
           // Shares the view model's currentURL as plain text through the system chooser.
           val intent = Intent(Intent.ACTION_SEND).apply {
              type = "text/plain"
              putExtra(Intent.EXTRA_TEXT, viewModel.currentURL)
           }
           startActivity(Intent.createChooser(intent, getString(R.string.tm_share_via)))
        })

         errorLiveData.observe(viewLifecycleOwner, Observer {
            displayErrorDialog(it)

         })

         // Each entity is consumed once and starts its hero and page load.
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

         // Each promoted payload is consumed once, and the view-model call runs in a coroutine
         // tied to the view lifecycle.
         tmPromotedAdLiveData.observe(viewLifecycleOwner) {
            it.getContentIfNotConsumed()?.let { promotedJSON ->
               viewLifecycleOwner.lifecycleScope.launch {
                  handlePromotedAd(promotedJSON, this@PrePurchaseBaseFragment)
               }
            }
         }
      }

   }

    /**
     * Prepares the title size and a new hero target, and marks the hero to expand once the page
     * finishes. The images themselves load in checkIfCategoryPage. A null category URL loads an
     * empty path.
     */
    private fun loadCategoryPage(category: Category) {
        binding.appbar.setExpanded(false, true)
        adjustTitleMargin(category.name)
        setUpCategoryHeroTarget(category)

        expandAppBar = true

        val categoryPath = category.url?.let { Uri.parse(it) }?.path.orEmpty()
        loadDiscoveryInterceptedUrl(categoryPath)
    }

    private fun setUpCategoryHero(category: Category) {
        // A category with an ID uses the view model's drawable for that ID; otherwise the city
        // image is used. Both fall back to app_category_miscellaneous on error. Each source loads
        // twice: sharp into heroTarget, which must already be set, and blurred into the background
        // view.
        when {
            !category.id.isNullOrEmpty() -> {
                val placeholderImage = viewModel.getCategoryDrawable(category.id.orEmpty())
                glide
                    .asBitmap()
                    .load(placeholderImage)
                    .error(R.drawable.app_category_miscellaneous)
                    .apply(RequestOptions.noTransformation())
                    .into(heroTarget!!)

                // setDefaultRequestOptions changes the defaults of the shared RequestManager, so
                // the sharp loads apply noTransformation to keep this blur out of them.
                glide
                    .setDefaultRequestOptions(RequestOptions().transform(BlurTransformation(100)))
                    .load(placeholderImage)
                    .error(R.drawable.app_category_miscellaneous)
                    .into(binding.collapsingHero.ivIgniteHeroImageBlur)
            }
            else -> {
                glide
                    .asBitmap()
                    .load(category.cityImageLarge)
                    .error(R.drawable.app_category_miscellaneous)
                    .apply(RequestOptions.noTransformation())
                    .into(heroTarget!!)

                glide
                    .setDefaultRequestOptions(RequestOptions().transform(BlurTransformation(100)))
                    .load(category.cityImageLarge)
                    .listener(CategoryHeroListener())
                    .error(R.drawable.app_category_miscellaneous)
                    .into(binding.collapsingHero.ivIgniteHeroImageBlur)
            }
        }

        // The title prefers the city name, then the category name, then an empty string.
        val categoryTitle = category.cityName ?: category.name ?: ""
        binding.globalDetailLayout.toolbarTitle.apply {
            contentDescription = getString(R.string.title_description, categoryTitle)
            text = categoryTitle
        }

        binding.collapsingHero.tvHeroTitle.apply {
            contentDescription = getString(R.string.hero_title_description, categoryTitle)
            text = categoryTitle
        }
        // Switches the layout to hero scrolling and removes the top margin, because the hero sits
        // under the status bar.
        binding.setScrollBehavior(true)
        setWebviewTopMargin(0)
    }

    //endregion

    //region HeroTargets

    private fun setUpCategoryHeroTarget(category: Category) {
        // The accessibility description uses the same city-then-name order as the category title.
        heroTarget = object : BitmapImageViewTarget(binding.collapsingHero.ivIgniteHeroImage) {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                super.onResourceReady(resource, transition)
                binding.collapsingHero.ivIgniteHeroImage.apply {
                    contentDescription = getString(
                        R.string.image_description,
                        category.cityName ?: category.name ?: ""
                    )
                    setImageBitmap(resource)
                }
            }
        }
    }

    //endregion

    //region Discovery States

    private fun isFavoritesVisible(): Boolean {
        // Favorites apply only under checkIfTmApp, on a page that is neither home nor search.
        return (PrePurchaseSDK.checkIfTmApp(requireContext()) && !isHome && !isSearch)
    }

    /**
     * Runs for each finished load. It syncs member info and logo, detects a new entity or category
     * from the URL, shows the web view, then applies the one-shot flags for pointer, dialog,
     * history and hero. Clearing isPageLoading lets later location updates go straight to the web
     * view.
     */
    private fun pageFinished(url: String) {

        Timber.i("XXX- Finished Loading URL: $url")

        setMemberInfo()
        setTMLogoVisibility()

        checkIfNewId(url)
        checkIfCategoryPage(url)

        updateProgressBarVisibility(visibility = false)
        setWebViewVisibility(isVisible = true)

        viewModel.onPageComplete(URL(url))
        binding.discoveryLayout.discoveryWebView.trackURL(url)

        checkPointerDismissal()
        checkDialogDismissal()
        shouldClearHistory()
        shouldExpandHero()

        isPageLoading = false

        // On the home screen, push the pending location to the web view once enough pages have loaded
        PrePurchaseSDK.apply {
            // On the home page, the pending location is pushed once the load count passes the
            // limit; for a limit count of 1, the second finished load pushes it. The count and
            // payload are reset even when the payload is blank or the market is international, so
            // that payload is dropped.
            pageLoadCount++
            if (isDiscoveryHomeScreen && pageLoadCount > pageLoadCountLimit.count) {
                currentLocationPayload?.let {
                    Timber.i("XXX-PrePurchaseBaseFragment SDK TMDiscoveryState.PageFinished currentLocationPayload: $it")
                    if (it.isNotBlank() && !currentMarketDomain.isInternational()) {

                        binding.discoveryLayout.discoveryWebView.updateLocation(it)
                        Timber.i("XXX-PrePurchaseBaseFragment SDK TMDiscoveryState.PageFinished marketDomain: $currentMarketDomain")
                    }
                }
                pageLoadCount = 0
                currentLocationPayload = null
            }
        }
    }

    /**
     * Category pages collapse now and expand at the end of this same page-finish pass. The view
     * model supplies the category for the URL, which drives the tracking, the title size, the new
     * target and both hero images, in that order.
     */
    private fun checkIfCategoryPage(url: String) {
        if (viewModel.currentPage == TMDiscoveryState.BrowsingCategoryPage) {
            binding.appbar.setExpanded(false, true)
            expandAppBar = true
            viewModel.category?.let { viewModel.trackCategory(it, url) }
            viewModel.getCategory(url)?.let {
                adjustTitleMargin(it.cityName ?: it.name)
                setUpCategoryHeroTarget(it)
                setUpCategoryHero(it)
            }
        }
    }

    private fun interceptEvent(it: Pair<TMDiscoveryState, String>) {
        // An event URL with no value after "event/" yields an empty ID.
        val eventID = it.second.getPathValue("event/").orEmpty()
        val eventDetails = EventDetail(eventID = eventID, countryCode = PrePurchaseSDK.currentMarketDomain.name)
        setWebViewVisibility(true)
        updateProgressBarVisibility(false)

        // A missing ID shows an EventDetails error, which displayErrorDialog never follows with a
        // back navigation; otherwise the native event details open with the current market's
        // country code.
        when {
            eventID.isEmpty() -> displayErrorDialog(
                Pair(
                    Exception(getString(R.string.could_not_load_event_details)),
                    DiscoveryAPIError.EventDetails
                )
            )
            else -> viewModel.openEventDetails(eventDetails)
        }
    }

    /**
     * Hides the flag button and its first-run pointer together.
     */
    private fun hideCountrySelector() {
        binding.countryPickerLayout.ivCountrySelector.visibility = View.GONE
        binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
    }

    /**
     * Loads a path under the current domain; when no page state is known, InterceptUrl is passed
     * as the page type.
     */
    private fun loadDiscoveryInterceptedUrl(interceptedPath: String) {
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            path = interceptedPath,
            page = viewModel.currentPage ?: TMDiscoveryState.InterceptUrl
        )
    }

    private fun setBrowsingView(title: String) {
        // Replaces "search" ignoring case with the localized label, so "Search results" becomes
        // "<label> results".
        val filterTitle = when {
            title.contains("search", true) -> {
                title.replace("search", getString(R.string.tm_menu_label_search), true)
            }
            else -> {
                title
            }
        }
        Timber.i("XXX-PrePurchaseFragment setBrowsingView")
        binding.apply {
            appbar.setExpanded(false, true)
            setScrollBehavior(false)
            countryPickerLayout.apply {
                ivTmLogo.visibility = View.GONE
                toolbarTitle.text = filterTitle
                toolbarTitle.visibility = View.VISIBLE
            }
        }

        // Also clears the entity IDs and hero, so the next artist or venue URL is seen as new by
        // checkIfNewId.
        hideCountrySelector()
        cleanUpHero()
        viewModel.updateMenuVisibility(false)
        updateICCPHeaderVisibility(true)
    }

    /**
     * Resetting the IDs is what lets checkIfNewId and getLegacyID treat the next entity URL as a
     * different page.
     */
    private fun cleanUpHero() {
        attractionID = null
        venueID = null
        venueCode = null
        venueKeyPath = null
        binding.apply {
            globalDetailLayout.toolbarTitle.text = null
            collapsingHero.tvHeroTitle.text = null
            collapsingHero.ivIgniteHeroImage.setImageDrawable(null)
            appbar.setExpanded(false, true)
        }
    }

    /**
     * Consumes expandAppBar: the margin is dropped and hero scrolling enabled before expanding, so
     * the hero shows under the status bar.
     */
    private fun shouldExpandHero() {
        if (expandAppBar) {
            setWebviewTopMargin(0)
            binding.setScrollBehavior(true)
            binding.appbar.setExpanded(expandAppBar, true)
            expandAppBar = false
        }
    }

    /**
     * Runs once the new page has finished loading, so the back stack left behind begins at that
     * page.
     */
    private fun shouldClearHistory() {
        if (clearHistory) {
            clearHistory = false
            binding.discoveryLayout.discoveryWebView.clearHistory()
        }
    }

    /**
     * Moves the whole discovery layout, not only the web view: 0 when a hero sits behind the
     * status bar, the status-bar inset otherwise.
     */
    private fun setWebviewTopMargin(topMargin: Int) {
        val mlp = binding.discoveryLayout.root.layoutParams as ViewGroup.MarginLayoutParams
        mlp.topMargin = topMargin
        binding.discoveryLayout.root.layoutParams = mlp
    }

    /**
     * Resolves an intercepted artist or venue URL. The domain is reset first because venueKeyPath
     * is cut from it. A URL containing the open entity's ID reloads that page with its special
     * parameters. Any other venue URL, and any non-venue URL (handled as an attraction), replaces
     * the IDs and fetches details. An empty URL does nothing.
     */
    private fun getLegacyID(it: Pair<TMDiscoveryState, String>) {
        val legacyUrl = it.second
        val entityId = attractionID ?: venueID
        if (legacyUrl.isNotEmpty()) {
            setDomain(PrePurchaseSDK.currentMarketDomain) // Reset Domain
            when {
                (entityId != null && legacyUrl.contains(entityId)) -> {
                    val venuePath = retainSpecialParams(Uri.parse(legacyUrl).path.orEmpty())
                    binding.discoveryLayout.discoveryWebView.loadICCPPage(
                        path = venuePath,
                        page = TMDiscoveryState.BrowsingVenueDetailsPage
                    )
                }
                legacyUrl.isVenue() -> {
                    venueID = legacyUrl.getIDFromURL().orEmpty()
                    venueCode = legacyUrl.extractSecondToLastPath()
                    venueKeyPath = legacyUrl.substringAfter("$domain/")
                    attractionID = null
                    getDiscoveryDetails()
                }
                else -> {
                    attractionID = legacyUrl.getIDFromURL().orEmpty()
                    venueID = null
                    venueCode = null
                    venueKeyPath = null
                    getDiscoveryDetails()
                }
            }
        }
    }

    private fun checkIfNewId(url: String) {
        // The ID taken from the URL also builds the cache key: "/venue/<id>" for venue URLs and
        // "/artist/<id>" for all others.
        var newEntityId = url.getIDFromURL().orEmpty()
        val eventKey = when {
            url.isVenue() -> "/venue/$newEntityId"
            else -> "/artist/$newEntityId"
        }

        // A new ID replaces the IDs and fetches details only when it is non-empty and differs from
        // the current one, so reloading the same page never refetches.
        if (url.isVenue()) {
            if (venueID != newEntityId && newEntityId.isNotEmpty()) {
                attractionID = null
                venueID = newEntityId
                venueCode = url.extractSecondToLastPath()
                venueKeyPath = url.substringAfter("$domain/")
                retrieveEntityDetails(eventKey)
            }
        } else if (url.isAttraction() && newEntityId != attractionID && newEntityId.isNotEmpty()) {
            venueID = null
            venueCode = null
            attractionID = newEntityId
            retrieveEntityDetails(eventKey)
        }
    }

    /**
     * A cached entity is reused only when it belongs to the current market; a missing or
     * foreign-market entry triggers a fresh fetch.
     */
    private fun retrieveEntityDetails(key: String) {
        val details = viewModel.getAbstractEntity(key)
        binding.discoveryLayout.discoveryWebView.setCustomDomain(domain, TMDiscoveryState.InterceptUrl)
        if (details?.tmMarketDomain == PrePurchaseSDK.currentMarketDomain) {
            viewModel.updateCurrentAbstractEntity(details, key)
        } else {
            getDiscoveryDetails()
        }
    }

    private fun loadDiscovery(abstractEntity: DiscoveryAbstractEntity) {
        binding.appbar.setExpanded(false, true)
        // The key prefers the venue ID and matches the "/venue/" or "/artist/" form that
        // checkIfNewId uses.
        val eventID = venueID?.let { "/venue/$it" } ?: "/artist/$attractionID"
        viewModel.setAbstractEntity(abstractEntity, eventID)
        setUpAbstractHero(abstractEntity)
        expandAppBar = true
        when (abstractEntity) {
            is DiscoveryAttraction -> loadDiscoveryArtist(abstractEntity, brandColor)
            else -> loadDiscoveryVenue(abstractEntity, brandColor)
        }
    }

    /**
     * Attractions use their prismic image, then the first metadata image; venues take their image
     * URL from the view model. Both loads fall back to venue_img on error.
     */
    private fun setUpAbstractHero(abstractEntity: DiscoveryAbstractEntity) {
        val imgUrl = when (abstractEntity) {
            is DiscoveryAttraction -> {
                abstractEntity.prismicImage ?: abstractEntity.imageMetadataList?.firstOrNull()?.url
            }
            else -> {
                viewModel.getVenueImgSrcURL(requireContext())
            }
        }

        adjustTitleMargin(abstractEntity.name)
        setHeroGlideTarget(abstractEntity)

        glide
            .asBitmap()
            .load(imgUrl)
            .error(R.drawable.venue_img)
            .apply(RequestOptions.noTransformation())
            .into(heroTarget!!)

        glide.setDefaultRequestOptions(
            RequestOptions().transform(BlurTransformation(100))
        ).load(imgUrl)
            .listener(AbstractHeroListener())
            .error(R.drawable.venue_img)
            .into(binding.collapsingHero.ivIgniteHeroImageBlur)

        binding.globalDetailLayout.toolbarTitle.apply {
            contentDescription = getString(R.string.title_description, abstractEntity.name ?: "")
            text = abstractEntity.name
            // Starts hidden; the offset listener fades it in as the app bar collapses.
            alpha = 0f
        }

        binding.collapsingHero.tvHeroTitle.apply {
            contentDescription = getString(
                R.string.hero_title_description, abstractEntity.name ?: ""
            )
            text = abstractEntity.name ?: ""
        }
        binding.setScrollBehavior(true)
        setWebviewTopMargin(0)
    }

    private fun adjustTitleMargin(title: String?) {
        // Titles longer than 30 characters use the smaller size: 31 characters give 24, and a null
        // title counts as 0 and gives 32 (sp, as TextView.setTextSize takes).
        binding.collapsingHero.tvHeroTitle.updateMaxWidth(true)
        val textSize = if ((title?.length ?: 0) > 30) 24F else 32F
        binding.collapsingHero.tvHeroTitle.textSize = textSize
    }

    private fun displayErrorDialog(message: Pair<Exception, DiscoveryAPIError>) {
        // The reference is kept so onPause can dismiss the dialog.
        errorDialog = showErrorDialog(
            message.second.name,
            R.string.sorry,
            R.string.error_retrieving_data,
            R.string.tm_ok,
            message.first.message
        ) { dialog, _ ->
            dialog.dismiss()
            // After OK, the screen goes back unless the error came from event details or the user
            // is on the home page.
            if (message.second.code != DiscoveryAPIError.EventDetails.code && !isHome) {
                onActionPressed()
            }
        }
        errorDialog?.show()
    }

    private fun checkDialogDismissal() {
        // First-run prompts run only on the home page under checkIfTmApp; each passes its stored
        // interacted flag to showUntilInteracted.
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    collectDialogDismissal()
                }
            }
        }
    }

    private fun checkPointerDismissal() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    collectPointerDismissal()
                }
            }
        }
    }

    internal fun showCountryPointer() {
        binding.countryPickerLayout.pointerLayout.root.visibility = View.VISIBLE
    }

    private fun updateToolbarVisibility(visibility: Boolean) {
        binding.toolbarPrepurchase.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    private fun updateProgressBarVisibility(visibility: Boolean) {
        binding.progressBar.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * The title background follows checkIfTmApp, and the app bar starts collapsed.
     */
    private fun setIgniteLayoutVisibility() {
        val visibility = if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE
        binding.collapsingHero.vTitleBackground.updateVisibility(visibility)
        binding.appbar.setExpanded(false)
    }

    /**
     * Starts the fetch that collectDiscoveryDetails does for the current attraction or venue ID;
     * the result arrives through abstractEntityLiveData.
     */
    internal fun getDiscoveryDetails() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectDiscoveryDetails()
            }
        }
    }

    private fun setToolbarNavigation() {
        // The toolbar's navigation icon acts like the menu's home item: back in the web view
        // first, then close.
        binding.toolbarPrepurchase.setNavigationOnClickListener { onActionPressed() }
    }

    private fun setupBaseToolbar() {
        (activity as? AppCompatActivity)?.let {
            mBrandHomeAsUpIndicator = ResourcesCompat.getDrawable(
                it.resources,
                homeActionDrawable ?: R.drawable.tm_menu,
                activity?.theme
            )

            // When launchingNonDiscoveryHomeScreen is true, only the configured icon is used, and
            // the indicator is null without one; otherwise the brand indicator, with its tm_menu
            // fallback, is used.
            val homeIndicator: Drawable? = when (PrePurchaseSDK.launchingNonDiscoveryHomeScreen) {
                false -> mBrandHomeAsUpIndicator
                true -> homeActionDrawable?.let { symbol ->
                    ResourcesCompat.getDrawable(
                        it.resources,
                        symbol,
                        activity?.theme
                    )
                }
            }

            it.setSupportActionBar(binding.toolbarPrepurchase)
            it.supportActionBar?.setHomeAsUpIndicator(homeIndicator)
            // All display options start off; setupToolbarHome and setToolbarNotHome turn them on
            // per page.
            it.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            it.supportActionBar?.setDisplayShowHomeEnabled(false)
            it.supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    private fun setUpMenu() {
        (requireActivity() as? MenuHost)?.let { menuHost ->
            menuHost.invalidateMenu()
            // Tied to the view lifecycle, so the provider is removed when the view is destroyed.
            menuHost.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        }
    }

    private fun setBrandColor(@ColorInt color: Int) {
        brandColor = color
    }

    /**
     * Skipped while the activity is finishing. It clears entity state, restores brand colors for
     * the status bar and toolbar, hides the menu, and shows the up indicator only without bottom
     * navigation.
     */
    private fun setupToolbarHome(@DrawableRes symbol: Int?) {
        if (activity?.isFinishing == true) return
        tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(true)
        PrePurchaseSDK.isDiscoveryHomeScreen = true
        cleanUpHero()
        updateToolbarVisibility(true)
        mBrandHomeAsUpIndicator = ResourcesCompat.getDrawable(
            resources,
            symbol ?: R.drawable.tm_menu,
            activity?.theme
        )

        mActionBarBackgroundDrawable = ColorDrawable(brandColor)
        isHome = true
        isSearch = false
        binding.setScrollBehavior(false)
        setWebviewTopMargin(statusBarInsets?.top ?: 0)

        Timber.i("XXX-PrePurchaseFragment setupToolbarHome")
        updateICCPHeaderVisibility(true)
        with(binding.countryPickerLayout) {
            root.visibility = View.VISIBLE
            ivCountrySelector.visibility =
                if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE
            toolbarTitle.text = null
            toolbarTitle.visibility = View.GONE
        }

        requireActivity().window.statusBarColor = brandColor

        viewModel.updateMenuVisibility(false)

        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(binding.toolbarPrepurchase)
            it.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(!isBottomNavEnabled)
            it.supportActionBar?.setDisplayShowHomeEnabled(!isBottomNavEnabled)
            it.supportActionBar?.setDisplayShowTitleEnabled(false)
            it.supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
        }
    }

  /**
   * With shouldShowMenu true, the toolbar and status bar become transparent (color 0) over the
   * hero, the country layout hides and the detail title layout shows. With false, the brand color
   * is used and the country layout stays, since it holds the page title.
   */
  fun setToolbarNotHome(shouldShowMenu: Boolean) {
    val fragmentActivity = activity
    if (fragmentActivity == null || fragmentActivity.isFinishing) return
    tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(false)
    PrePurchaseSDK.isDiscoveryHomeScreen = false
    isHome = false
    isSearch = viewModel.currentPage == TMDiscoveryState.BrowsingSearch
    val color = if (shouldShowMenu) 0 else brandColor
    binding.let {
      it.appbar.visibility = View.VISIBLE
      updateToolbarVisibility(true)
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

  private fun setTMLogoVisibility() {
    binding.countryPickerLayout.ivTmLogo.visibility = if (isHome) View.VISIBLE else View.GONE
  }

  /**
   * Goes back in the web view when it can; otherwise the navigation listener's close callback is
   * called.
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

  /**
   * Same as onActionPressed, but the final step reports a back press instead of a close.
   */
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
   * React tab URLs keep the hero as it is when going back.
   */
  private fun shouldCollapseHero() {
    val url = binding.discoveryLayout.discoveryWebView.url
    if (url != null && url.isReactTab()) {
      return
    }
    binding.appbar.setExpanded(false, true)
  }

  /**
   * The JS interface name registered here is the one cleanUpLayoutListeners removes. The user
   * agent is built on the platform default.
   */
  @SuppressLint("SetJavaScriptEnabled")
  private fun setupWebView() {
    binding.discoveryLayout.discoveryWebView.setBrandName(brandName)
    binding.discoveryLayout.discoveryWebView.addJavascriptInterface(
      viewModel.getDiscoveryJSInterface(), viewModel.javascriptInterfaceName
    )
    val tmDiscoveryListener: TMDiscoveryListener = viewModel
    binding.discoveryLayout.discoveryWebView.setListener(tmDiscoveryListener)
    val webSettings = binding.discoveryLayout.discoveryWebView.settings
    webSettings.javaScriptEnabled = true
    webSettings.domStorageEnabled = true
    webSettings.useWideViewPort = true
    webSettings.loadWithOverviewMode = true
    webSettings.userAgentString =
      viewModel.buildUserAgentString(webSettings.userAgentString ?: "")

    // The domain comes from the authentication locale when that maps to a market; otherwise the
    // configured host type is used.
    val hostType = tmAuthentication?.configuration?.base?.localeString.let {
      it.toTMMarketDomain()
    } ?: tmPrePurchaseWebsiteConfiguration.hostType
    setDomain(hostType)
  }

  /**
   * In debug builds whose environment needs a custom domain, the market's custom domain is used,
   * falling back to the discovery host. A null market falls back to the configured host type. The
   * web view's domain is then reset for home browsing.
   */
  override fun setDomain(market: TMMarketDomain?) {
    viewModel.environment = tmPrePurchase.environment
    domain = if (PrePurchaseSDK.isDebug && tmPrePurchase.environment.needsPrePurchaseCustomDomain()) {
      market?.getCustomDomain(tmPrePurchase.environment) ?: viewModel.getDiscoveryHost(
        market
          ?: tmPrePurchaseWebsiteConfiguration.hostType
      )
    } else {
      viewModel.getDiscoveryHost(market ?: tmPrePurchaseWebsiteConfiguration.hostType)
    }
    binding.discoveryLayout.discoveryWebView.setCustomDomain(
      domain, TMDiscoveryState.BrowsingDiscovery
    )
  }

  /**
   * Marks a load in progress before loading "/", so location updates wait for pageFinished.
   */
  private fun loadDiscoveryHome(market: TMMarketDomain) {
    Timber.i(
      ("XXX-PrePurchase IS Debug: false"
        + " Prepurchase Domain: " + tmPrePurchase.environment
        + " Needs Custom Domain: "
        + tmPrePurchase.environment.needsPrePurchaseCustomDomain()
        + "Build Type: release")
    )
    setDomain(market)
    getGoogleAnalyticsTracker().trackData(
      GoogleAnalyticsConfiguration(
        appInstallerId = appInstallerID,
        appInstallerDeviceID = appInstallerID,
        appId = appID,
        screenName = ScreenName.HOME_PAGE,
        event = Event.PREPURCHASE,
        loginStatus = "Login Status: false"
      ), {
        Timber.i("PrePurchase Load Discovery - Google Analytics Succeeded")
      }
    ) {
      Timber.i("PrePurchase Load Discovery - Google Analytics Failed")
    }

    Timber.i("XXX-PrePurchaseBaseFragment SDK loadDiscoveryHome() invoked ")
    isPageLoading = true
    binding.discoveryLayout.discoveryWebView.loadICCPPage(
      "/",
      TMDiscoveryState.BrowsingDiscovery
    )
  }

  private fun loadDiscoveryArtist(abstractEntity: DiscoveryAbstractEntity, brandColor: Int) {
    setBrandColor(brandColor)

    // Uses the path of the last reported URL, else "/artist/<attractionID>".
    val path = viewModel.currentURL?.let { Uri.parse(it) }?.path ?: "/artist/${attractionID}"
    // If the web view already shows this artist, the page is finished again instead of reloaded,
    // which re-runs the hero and flag handling.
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
        event = Event.PREPURCHASE,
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
    // A null or empty hostID falls back to discoveryID; this local venueID is separate from the
    // field.
    val venueID = if (abstractEntity.hostID.isNullOrEmpty())
      abstractEntity.discoveryID.orEmpty()
    else abstractEntity.hostID ?: tmPrePurchaseWebsiteConfiguration.abstractEntity?.hostID
    ?: ""
    val path = viewModel.currentURL?.let { Uri.parse(it) }?.path ?: "/venue/${venueID}"
    // Here the whole path is compared, not only the ID as on the artist side.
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
        event = Event.PREPURCHASE,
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

    /**
     * Build url with the special parameters.
     */
    private fun retainSpecialParams(attractionPath: String): String {
        // Keep DiscreteId, OriginId and SubChannelId in the url
        TMUrlBuilder(attractionPath).run {
            // Discrete and sub-channel IDs are added only when non-empty, and trimmed.
            tmPrePurchaseWebsiteConfiguration.discreteId?.let {
                if (it.isNotEmpty()) addDiscreteId(it.trim())
            }

            // The origin ID needs both its value and its parameter name; if either is null, it is
            // left out.
            tmPrePurchaseWebsiteConfiguration.originId?.let { value ->
                tmPrePurchaseWebsiteConfiguration.originIdParamName?.let {
                    addOriginId(it.trim(), value.trim())
                }
            }

            tmPrePurchaseWebsiteConfiguration.subChannelId?.let {
                if (it.isNotEmpty()) addSubChannelId(it.trim())
            }

            return this.build()
        }
    }

    /**
     * Tints whichever drawable the bar currently uses with brandColor in SRC_IN mode; nothing
     * happens if no filter is returned for this platform.
     */
    private fun setProgressColor() {
        BlendModeColorFilterCompat
            .createBlendModeColorFilterCompat(brandColor, BlendModeCompat.SRC_IN)?.let {
                if (binding.progressBar.isIndeterminate) {
                    binding.progressBar.indeterminateDrawable?.let { indeterminateDrawable ->
                        indeterminateDrawable.colorFilter = it
                    }
                } else {
                    binding.progressBar.progressDrawable?.let { progressDrawable ->
                        progressDrawable.colorFilter = it
                    }
                }
            }
    }

    /**
     * Favorites show only under checkIfTmApp, off the home and search pages.
     */
    private fun prepareFavoriteOptionsMenu(menu: Menu?) {
        Timber.i("XXX-PrePurchaseFragment prepareFavoriteOptionsMenu called")
        shareMenu = menu?.findItem(R.id.prepurchase_menu_item_share)
        favoriteMenu = menu?.findItem(R.id.prepurchase_menu_item_favorite)
        updateMenuVisibility(
            favoriteItem = favoriteMenu,
            shareItem = shareMenu,
            isVisible = PrePurchaseSDK.checkIfTmApp(requireContext())
                    && !isHome && !isSearch,
            isShareVisible = tmPrePurchaseWebsiteConfiguration.showShareToolbarButton
        )
    }

    private fun updateICCPHeaderVisibility(isVisible: Boolean) {
        binding.discoveryLayout.iccpHomePageHeaderView.isVisible = isVisible
    }

    /**
     * Does nothing until the menu has been prepared and favoriteMenu is set.
     */
    private fun updateFavoriteMenu(isFavorite: Boolean) {
        Timber.i("XXX-PrePurchaseFragment updateMenuVisibility isFavorite: $isFavorite favoriteMenu: $favoriteMenu")
        favoriteMenu?.let {
            if (isFavorite) {
                it.isChecked = true
                this.favoriteMenu?.setIcon(R.drawable.ignite_favorite_icon_filled)
                this.favoriteMenu?.contentDescription = getString(
                    R.string.remove_favorite
                )
            } else {
                it.isChecked = false
                this.favoriteMenu?.setIcon(R.drawable.ignite_favorite_icon_empty)
                this.favoriteMenu?.contentDescription = getString(
                    R.string.add_favorite
                )
            }
        }
    }

    private fun updateMenuVisibility(
        favoriteItem: MenuItem?,
        shareItem: MenuItem?,
        isVisible: Boolean,
        isShareVisible: Boolean
    ) {
        Timber.i("XXX-PrePurchaseFragment updateMenuVisibility called")
        // On pages where onCreateMenu emptied the menu, both items are null and nothing changes.
        if (favoriteItem == null || shareItem == null) return

        shareItem.isVisible = isShareVisible
        val isAppVisible = if (isVisible) {
            PrePurchaseSDK.checkIfTmApp(requireActivity().applicationContext)
        } else false
        Timber.i("XXX-PrePurchaseFragment updateMenuVisibility isVisible: $isVisible")
        favoriteItem.isVisible = isAppVisible

        updateFavoriteMenu(viewModel.showFavoritesState)
    }

    /**
     * Called when menu is created.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // The menu is kept only on artist and venue detail pages; every other page gets an empty
        // menu.
        menuInflater.inflate(R.menu.prepurchase_menu, menu)
        if (viewModel.currentPage == TMDiscoveryState.BrowsingArtistDetailsPage ||
            viewModel.currentPage == TMDiscoveryState.BrowsingVenueDetailsPage
        ) {
        } else {
            menu.clear()
        }
    }

    /**
     * Called when preparing menu items after navigation event.
     */
    override fun onPrepareMenu(menu: Menu) {
        // Runs each time the menu is prepared, so visibility and favorite state follow the current
        // page.
        prepareFavoriteOptionsMenu(menu)
        super.onPrepareMenu(menu)
    }

    /**
     * Called when Menu item is selected.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // The home item goes back or closes, just like the toolbar's navigation icon.
            android.R.id.home -> {
                onActionPressed()
                return true
            }

            R.id.prepurchase_menu_item_favorite -> {
                Timber.i("XXX-PrePurchaseFragment onMenuItemSelected called")

                viewModel.onFavoriteMenuItemClicked()
                return true
            }

            R.id.prepurchase_menu_item_share -> {
                viewModel.onShareMenuItemClicked()
                return true
            }

            else -> return false
        }
    }

    private fun setOnBackPressedDispatcher() {
        // Owned by the fragment's lifecycle and always enabled, so this screen handles every back
        // press while it is attached.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        )
    }

    /**
     * Each call builds a new callback before adding it to the sheet, and records the dialog as
     * seen so it is not shown again.
     */
    fun showBottomSheet() {
        setBottomSheetListener()
        binding.discoveryLayout.transparentBackground.visibility = VISIBLE
        binding.persistentBottomSheetLayout.root.visibility = VISIBLE
        binding.countryPickerLayout.pointerLayout.root.visibility = VISIBLE

        binding.discoveryLayout.transparentBackground.setOnClickListener {
            removeTutorialOverlay()
        }

        bottomSheetCallback?.let {
            countrySwitchBottomSheetBehavior?.addBottomSheetCallback(it)
        }
        countrySwitchBottomSheetBehavior?.let {
            it.state = BottomSheetBehavior.STATE_EXPANDED
        }

        setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN)
    }

    /**
     * Hides the overlay and sheet and notifies the picker listener; the sheet's own collapse leads
     * here too.
     */
    private fun removeTutorialOverlay() {
        binding.discoveryLayout.transparentBackground.visibility = GONE
        bottomSheetCallback = null
        binding.discoveryLayout.transparentBackground.setOnClickListener(null)
        binding.persistentBottomSheetLayout.root.visibility = GONE
        tmPrePurchaseCountryPickerListener?.onCountryPickerDialogDismissed()
    }

    private fun setNewFeatureInteracted(feature: Preferences.Key<Boolean>) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.setNewFeatureInteracted(feature)
        }
    }

    /**
     * Runs only on the home page under checkIfTmApp. A tap marks the pointer as seen if it is
     * visible, dismisses an expanded tutorial sheet, and notifies the listener.
     */
    private fun setupCountrySelector() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            val currentDomain = PrePurchaseSDK.currentMarketDomain

            binding.countryPickerLayout.ivCountrySelector.apply {
                background = CountrySelectorUtils.getCountryFlag(
                    currentDomain,
                    requireContext()
                )

                visibility = VISIBLE
                countryDropDownListener = CountrySelectorDropDownClickListener(this, this@PrePurchaseBaseFragment)
                setOnClickListener {
                    if (binding.countryPickerLayout.pointerLayout.root.visibility == VISIBLE) {
                        setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN)
                        binding.countryPickerLayout.pointerLayout.root.visibility = GONE
                    }

                    countrySwitchBottomSheetBehavior?.let {
                        // If the bottom sheet is expanded, dismiss the overlay.
                        if (it.state == BottomSheetBehavior.STATE_EXPANDED) {
                            removeTutorialOverlay()
                        }
                    }

                    tmPrePurchaseCountryPickerListener?.onCountryPickerOpened()
                    binding.countryPickerLayout.pointerLayout.root.visibility = GONE
                }
                countrySwitchBottomSheetBehavior = BottomSheetBehavior.from(binding.persistentBottomSheetLayout.bottomSheet)
            }
        }
    }

    /**
     * Location arrives from the SDK and goes through the view model, which feeds the
     * locationJSONString observer.
     */
    override fun onLocationReceived(location: Location) {
        viewModel.postLocationJSON(location)
    }

    /**
     * Hides the progress bar so it is not left showing when the screen returns.
     */
    override fun onStop() {
        super.onStop()
        updateProgressBarVisibility(false)
    }

    /** Hands the signed-in member (none when signed out) to the SDK and the discovery page. */
    private suspend fun memberInfoCollector(fragment: PrePurchaseBaseFragment) {
        // With no member, neither the SDK nor the page is updated.
        val memberInfo = fragment.viewModel.getMemberInfo() ?: return
        PrePurchaseSDK.memberInfo = memberInfo
        fragment.binding.discoveryLayout.discoveryWebView.updateSignedInMember(memberInfo)
    }

    private suspend fun viewModelCollector(fragment: PrePurchaseBaseFragment) = fragment.loadViewModel()

    private suspend fun collectDialogDismissal() =
        showUntilInteracted(viewModel.isNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN), ::showBottomSheet)

    private suspend fun collectPointerDismissal() =
        showUntilInteracted(viewModel.isNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN), ::showCountryPointer)

    /** Fetches the attraction or else the venue this screen was opened for; the result arrives as the abstract entity. */
    private suspend fun collectDiscoveryDetails() {
        // The venue request runs only when attractionID is null or the attraction call yields
        // null; the venue code defaults to an empty string.
        attractionID?.let { viewModel.fetchAttractionData(it) } ?: venueID?.let { viewModel.fetchVenueData(it, venueCode.orEmpty()) }
    }

    private suspend fun handlePromotedAd(promotedJSON: PromotedJSON, fragment: PrePurchaseBaseFragment) =
        fragment.viewModel.getPromotedAdCall(promotedJSON)
}
