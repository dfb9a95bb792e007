/*
 * Hosts a discovery web view that opens on a deep-linked artist, venue or path, and reacts to page
 * events by switching toolbar modes, hero images, login cookies and the browsing market.
 * Configuration comes from the fragment arguments in onCreate. onViewCreated then wires the web
 * view, the DeepLinkViewModel and the LiveData observers, and setupViewModel starts the first load
 * through getDiscoveryDetails. After that the web view reports states into discoveryStateLiveData,
 * the large observer routes each state to a loader, and pageFinished settles the screen after
 * every load. Flags such as clearHistory, expandAppBar, reloadPage and isFirstLocationJSCallBack
 * are set before a load and used up when the next page finishes or the next callback arrives,
 * while the market domain is shared with the SDK through PrePurchaseSDK.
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.core.graphics.Insets
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.cookie.datasource.SaveAuthCookieParams
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.foundation.getAccessToken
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
import com.dranotix.prepurchase.util.toMemberInfo
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber
import android.graphics.Typeface
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.dranotix.foundation.FavoritesStateUtil
import com.dranotix.prepurchase.data.ArraySupportedUrl
import com.dranotix.prepurchase.util.CountrySelectorUtils
import android.os.Build
import android.os.Parcelable
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.exception.TmInvalidConfigurationException
import kotlin.ranges.coerceIn
import kotlin.text.substringAfter
import org.koin.core.parameter.parametersOf
import android.net.Uri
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
import java.net.URL
import java.util.Locale
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dranotix.discoveryapi.enums.DiscoveryAPIError
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.utils.extractSecondToLastPath
import com.dranotix.discoveryapi.utils.getIDFromURL
import com.dranotix.discoveryapi.utils.getPathValue
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.util.setScrollBehavior
import jp.wasabeef.glide.transformations.BlurTransformation
import android.graphics.drawable.ColorDrawable
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuHost
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dranotix.prepurchase.internal.extensions.showErrorDialog
import com.dranotix.prepurchase.util.updateMaxWidth
import com.dranotix.prepurchase.util.updateVisibility
import android.webkit.WebSettings
import com.dranotix.analytics.google.Event
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.ScreenName
import com.dranotix.discoveryapi.utils.isReactTab
import com.dranotix.discoveryapi.utils.toTMMarketDomain
import com.dranotix.prepurchase.TMDiscoveryListener
import com.dranotix.prepurchase.util.getCustomDomain
import com.dranotix.prepurchase.util.needsPrePurchaseCustomDomain
import android.view.Menu
import android.view.MenuInflater
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.datastore.preferences.core.Preferences
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import com.dranotix.prepurchase.internal.TMUrlBuilder

class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, MenuProvider {

    /**
     * Set in getExtras from the fragment arguments; reading it before onCreate runs throws, and
     * setDomain reads its environment on every call.
     */
    private lateinit var tmPrePurchase: TMPrePurchase

    /**
     * Backing field for binding; it is non-null only from onCreateView until
     * cleanUpLayoutListeners sets it back to null at the end of teardown.
     */
    private var _binding: FragmentDiscoveryWebViewBinding? = null

    /**
     * Set before a load that should start a fresh back stack, such as the home page, a market
     * change or a fastly debug URL; shouldClearHistory clears the web view history when the next
     * page finishes and resets the flag.
     */
    internal override var clearHistory: Boolean = false

    private var mActionBarBackgroundDrawable: Drawable? = null
    private var mBrandHomeAsUpIndicator: Drawable? = null
    /**
     * Configured deep link path, given a leading slash in getExtras; getDiscoveryDetails loads it
     * only when no cached entity and no attraction or venue id is available.
     */
    private var deepLinkPath: String? = null
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    private var tmAuthentication: TMAuthentication? = null
    /**
     * Set when an identity URL is intercepted; the next cookies-set event then reloads the page
     * instead of only reporting a signed-in status to it.
     */
    private var reloadPage: Boolean = false
    /**
     * Captured by the insets listener in adjustToFitSystemUI and reused as the web view top margin
     * on home and browsing pages; it is null until the first insets pass, and callers treat null
     * as 0.
     */
    private var statusBarInsets: Insets? = null
    /**
     * Request to expand the collapsing hero once the page now loading finishes; shouldExpandHero
     * acts on it and resets it to false.
     */
    private var expandAppBar = false
    /**
     * Current discovery host computed by setDomain; intercepted URLs are cut after "$domain/" to
     * get the path handed back to the web view.
     */
    private var domain: String = ""
    private var shareMenu: MenuItem? = null
    private var favoriteMenu: MenuItem? = null

    /**
     * True while the search page is shown; together with isHome it keeps the favorite item hidden
     * and blocks the favorites refresh in onResume.
     */
    private var isSearch = false

    private var homeActionDrawable: Int? = null
    /**
     * Id of the artist or venue on screen. getLegacyID and checkIfNewId keep only one side,
     * clearing attractionID when a venue id is stored and the venue fields when an attraction id
     * is stored, and cache keys check venueID first.
     */
    private var attractionID: String? = null
    private var venueID: String? = null
    private var venueCode: String? = null

    /**
     * Venue page path after the discovery host; it is reset together with the venue ids in
     * cleanUpHero and getLegacyID.
     */
    private var venueKeyPath: String? = null
    private var tmAuthenticationParams: TMAuthenticationParams? = null
    private var brandName = ""
    private var appInstallerID: String? = null
    private var appID: String? = null
    /**
     * Created only when authentication params came in the arguments. setupViewModel builds
     * tmAuthentication from it, so without params every login, token and member info step is
     * skipped by its null checks.
     */
    private var tmAuthenticationBuilder: TMAuthentication.Builder? = null
    /**
     * Assigned only in setupCountrySelector, so showBottomSheet expands nothing when the selector
     * was never set up.
     */
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null

    private var dropDown: TMPrePurchaseDropDown? = null

    /**
     * Public listeners that the host sets on the fragment; setupViewModel passes the values held
     * at that moment to the view model once, so they must be set before onViewCreated.
     */
    var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null
    var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? =
        null

    var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null

    var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    private var firstLaunch: Boolean = true
    private var categoryID: String = ""
    private var cameFrom = ""

    /**
     * Dark default that getExtras replaces with the configured brand color or the status bar color
     * resource; it tints the progress bar, the toolbar, the status bar and the external web
     * fragment.
     */
    @ColorInt
    private var brandColor: Int = Color.parseColor("#121212")
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * Resolved from Koin under the DeeplinkViewModel qualifier; getExtras already writes
     * currentPage on it during onCreate.
     */
    private val viewModel: DeepLinkViewModel by viewModel(named("DeeplinkViewModel"))
    /**
     * Starts true so that setupCountrySelector runs when the view is first created;
     * setupToolbarHome sets it true and setToolbarNotHome sets it false. It controls the logo, the
     * country pointer and dialog, the favorite item and whether an error dialog navigates back.
     */
    private var isHome = true
    /**
     * True from PageStarted or loadDiscoveryHome until pageFinished; while it is true, a location
     * for the current market is held back instead of being pushed to the page.
     */
    private var isPageLoading: Boolean = false
    /**
     * Target for the sharp hero bitmap, rebuilt for each entity or category; the loaders cast it
     * to BitmapImageViewTarget, so it must be created before setUpAbstractHero or
     * setUpCategoryHero requests an image.
     */
    private var heroTarget: BitmapImageViewTarget? = null
    /**
     * Shared RequestManager from Koin; setDefaultRequestOptions in the hero loaders changes its
     * defaults for every later request made through it.
     */
    private val glide: RequestManager by inject()

    /**
     * While true, the next location update from the page is dropped instead of forwarded; each
     * market change sets it back to true so the callback that follows a new market is not taken as
     * a user location change.
     */
    internal override var isFirstLocationJSCallBack = true

    var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null

    /**
     * Passed to the view model once in setupViewModel and told when the market changes, the picker
     * opens or the tutorial dialog closes.
     */
    override var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? =
        null

    /**
     * Throws when read while _binding is null, that is before onCreateView or after
     * cleanUpLayoutListeners.
     */
    internal override val binding: FragmentDiscoveryWebViewBinding
        get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.i("XXX-PrePurchaseDeepLinkFragment SDK onAttach() invoked")
        // Registered with this fragment as lifecycle owner, so the back callback is active only
        // while the fragment is started and is removed when the fragment is destroyed.
        setOnBackPressedDispatcher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(requireContext())
        // Must run before anything reads the lateinit configuration fields; it throws
        // TmInvalidConfigurationException when the TMPrePurchase or website configuration argument
        // is missing.
        this.getExtras()

        activity?.invalidateOptionsMenu()
        // Uses the package name when a context is attached, otherwise the brandName that getExtras
        // has just set; both ids are sent with every analytics event this fragment tracks.
        appInstallerID = context?.packageName ?: brandName
        appID = "com.dranotix.prepurchase"
        PrePurchaseSDK.registerLocationListener(this)
        // Restarts the page counter that pageFinished compares against pageLoadCountLimit before
        // pushing a pending location.
        PrePurchaseSDK.pageLoadCount = 0

        Timber.i("XXX-PrePurchaseDeepLinkFragment SDK onCreate() invoked")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentDiscoveryWebViewBinding.inflate(inflater, container, false)
        // Lets content draw behind the system bars; adjustToFitSystemUI then restores spacing from
        // the insets, and onDestroyView turns fitting back on.
        this.shouldFitSystemUI(false)
        this.adjustToFitSystemUI()
        // The supported URL list reaches the view model before onViewCreated attaches the web view
        // and the observers.
        this.setSupportedUrls()
        return binding.root
    }

    private fun updateBrowsingMarket(market: TMMarketDomain) {
        viewModel.updateBrowsingMarket(market)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The tint uses brandColor, which getExtras has already set in onCreate.
        this.setProgressColor()
        // The web view stays hidden behind the progress bar until the first pageFinished shows it.
        this.setWebViewVisibility(isVisible = false)
        this.updateProgressBarVisibility(true)
        this.setupWebView()

        // Launches a coroutine that builds authentication, hands the web view to the view model
        // and starts the first load, so setupWebView must already have added the JavaScript
        // interface and listener.
        this.setupViewModel()
        this.setupBaseToolbar()
        this.setToolbarNavigation()
        this.setupCountrySelector()
        this.setUpMenu()

        this.setListeners()
        this.setObservers()
        this.setupMarketObserver()

        this.setCollapsableListener()

        this.setIgniteLayoutVisibility()
        this.setFont()
    }

    private fun setBottomSheetListener() {
        this.bottomSheetCallback =
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int,
                ) {
                    // Collapsing the sheet by dragging is handled like tapping the dim background:
                    // the tutorial overlay is removed and the dialog is recorded as interacted
                    // with.
                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            removeTutorialOverlay()
                        }
                    }
                }

                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float,
                ) {
                    // Sets a 300 ms duration on the sheet view's animator at every slide step.
                    bottomSheet.animate().duration = 300
                }
            }
    }

    private fun setHeroGlideTarget(abstractEntity: DiscoveryAbstractEntity) {
        heroTarget =
            object : BitmapImageViewTarget(binding.collapsingHero.ivIgniteHeroImage) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    // super lets Glide set the bitmap; the description is then built from the
                    // entity name, or an empty string when it is null, and the same bitmap is set
                    // again.
                    super.onResourceReady(resource, transition)
                    binding.collapsingHero.ivIgniteHeroImage.apply {
                        contentDescription = getString(R.string.image_description, abstractEntity.name ?: "")
                        this.setImageBitmap(resource)
                    }
                }
            }
    }

    private fun setMemberInfo() {
        // Runs after setup and after every finished page, so the web view login state and the auth
        // cookies follow the current token.
        lifecycleScope.launch {
            // Token lookup depends on whether the current market is an MFX market; without
            // authentication the token is null and the page is told the user is not signed in.
            val accessToken = tmAuthentication?.getAccessToken(isMFXMarket(PrePurchaseSDK.currentMarketDomain))
            if (accessToken.isNullOrEmpty()) {
                val loggedOut = false
                binding.discoveryLayout.discoveryWebView.updateLoginStatus(loggedOut)
                return@launch
            }

            // With a token, member details are fetched and the access token and hmac id are saved
            // as cookies for the current market and language, with null values sent as empty
            // strings; an error or a missing authentication object saves nothing.
            when (val fetchResult = tmAuthentication?.fetchUserDetails()) {
                is Either.Data<TMMemberInfo> -> {
                    // TMMemberInfo received successfully
                    val memberInfo = fetchResult.data.toMemberInfo(accessToken)
                    val saveAuthCookieParams =
                        SaveAuthCookieParams(
                            tmMarketDomain = PrePurchaseSDK.currentMarketDomain,
                            accessToken = memberInfo.accessToken.orEmpty(),
                            hmacID = memberInfo.hmacId.orEmpty(),
                            language = PrePurchaseSDK.getLanguageParam(),
                        )
                    viewModel.saveOAuthCookies(saveAuthCookieParams)
                }
                is Either.Error -> {
                    // Something went wrong during the call
                }
                null -> {
                }
            }
        }
    }

    /**
     * Registered as a property so it exists before the fragment is created, as the Activity Result
     * API requires. On RESULT_OK the token comes from the ACCESS_TOKEN_DATA extra, or an empty
     * AccessTokenData when absent, and goes to onLoginSuccess; a cancel reports a false login
     * status to the web view, and other result codes are ignored.
     */
    private val loginLauncher =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    val tokenData =
                        result.data?.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")
                            ?: AccessTokenData()
                    viewModel.onLoginSuccess(tokenData)

                    Timber.i("Login success")
                }

                Activity.RESULT_CANCELED -> {
                    Timber.i("Login Failed/Canceled")
                    val loggedOut = false
                    binding.discoveryLayout.discoveryWebView.updateLoginStatus(
                        loggedOut,
                    )
                }
            }
        }

    companion object {
        private const val KEY_ARTIST_ID = "artist_id"
        private const val KEY_VENUE_ID = "VENUE_ID"

        /**
         * Returns a fragment with no arguments; getExtras calls requireArguments and needs at
         * least TMPrePurchase and the website configuration, so callers must attach them before
         * onCreate.
         */
        fun newInstance(): Fragment {
            return PrePurchaseDeepLinkFragment()
        }
    }

    internal override fun setWebViewVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden web view takes no layout space.
        binding.discoveryLayout.discoveryWebView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setupViewModel() {
        lifecycleScope.launch {
            // A failed build turns into null through getOrNull, leaving the fragment without login
            // support for its whole life.
            tmAuthentication = tmAuthenticationBuilder?.build(requireActivity())?.getOrNull()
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
            // Member info and discovery details run after onLoad in the same coroutine, so both
            // see the built authentication object and a loaded view model.
            setMemberInfo()
            Timber.i("XXX-PrePurchaseDeepLinkFragment setupViewModel invoked")
            getDiscoveryDetails()
        }
    }

    override fun onStart() {
        super.onStart()
        Timber.i("XXX-PrePurchaseBaseFragment SDK onStart(): LocationListener: "+PrePurchaseSDK.getLocationlistener())
        // Registers this fragment again when no location listener is set on the SDK.
        if(PrePurchaseSDK.getLocationlistener() == null){
            PrePurchaseSDK.registerLocationListener(this as LocationUpdate)
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.i("XXX-PrePurchaseDeepLinkFragment SDK onResume() invoked marketDomain: "+PrePurchaseSDK.currentMarketDomain)
        if(PrePurchaseSDK.getLocationlistener() == null){
            PrePurchaseSDK.registerLocationListener(this as LocationUpdate)
        }
            // Applies the edge-to-edge setting again each time the fragment returns to the
            // foreground.
            this@PrePurchaseDeepLinkFragment.shouldFitSystemUI(false);
            if (PrePurchaseSDK.checkIfTmApp(requireContext())) {
                if(!isHome && !isSearch) {
                       // A pending favorites change is applied only on detail pages when
                       // checkIfTmApp is true: true fills the icon, false leaves it as is, and any
                       // non-null value is then reset to null so it is handled only once.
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
         // Dismissing here keeps a dialog from outliving the paused screen; displayErrorDialog
         // creates a new one the next time it is needed.
         if (errorDialog != null) {
            errorDialog?.dismiss()
            errorDialog = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.i("XXX-PrePurchaseDeepLinkFragment SDK onDestroyView() invoked")
            // Gives the window back its system window fitting for whatever screen comes next.
            this@PrePurchaseDeepLinkFragment.shouldFitSystemUI(true)
        // Observers are removed before cleanUpLayoutListeners clears the binding, and
        // PrePurchaseSDK.destroyPrePurchase runs only after all view cleanup.
        removeObservers()
        cleanUpLayoutListeners()

        PrePurchaseSDK.destroyPrePurchase()
    }

    private fun cleanUpLayoutListeners() {
        // Glide requests are cleared while their target views still exist, so no pending load
        // lands on a destroyed view.
        val glide = glide

        // Removing Glide Memory Target Image Views
        glide.clear(heroTarget)
        glide.clear(binding.collapsingHero.ivIgniteHeroImageBlur)

        // Collapsing Hero: Removing Listener
        binding.appbar.removeOnOffsetChangedListener(offsetChangedListener)
        // The offset listener is removed before removeAllViews, using the same instance stored by
        // setCollapsableListener.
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
            // The web view loses its chrome client, its client and the JavaScript interface added
            // in setupWebView, then is destroyed and removed from its parent; the binding is
            // dropped last because every step above reads it.
            setWebChromeClient(null)
            destroyClient()
            removeJavascriptInterface(viewModel.javascriptInterfaceName)
            removeAllViews()
            destroy()
        }

        binding.discoveryLayout.root.removeView(binding.discoveryLayout.discoveryWebView as View)
        binding.discoveryLayout.root.removeAllViews()
        binding.mainContent.removeAllViews()
        _binding = null
        countrySwitchBottomSheetBehavior = null
    }

    private fun removeObservers() {
        // Undoes each observe call from setObservers and setupMarketObserver against the view
        // lifecycle owner.
        viewModel.run {
            discoveryStateLiveData.removeObservers(viewLifecycleOwner)
            getCookiesSetLiveData().removeObservers(viewLifecycleOwner)
            token.removeObservers(viewLifecycleOwner)
            shareLiveData.removeObservers(viewLifecycleOwner)
            favoriteLiveData.removeObservers(viewLifecycleOwner)
            visibilityLiveData.removeObservers(viewLifecycleOwner)
            getOpenLoginLiveData().removeObservers(viewLifecycleOwner)
            loadEventDetailLiveData.removeObservers(viewLifecycleOwner)
            webErrorLiveData.removeObservers(viewLifecycleOwner)
            webAnalyticsLiveData.removeObservers(viewLifecycleOwner)
            menuVisibilityLiveData.removeObservers(viewLifecycleOwner)
            locationJSONString.removeObservers(viewLifecycleOwner)
            locationUpdateLiveData.removeObservers(viewLifecycleOwner)
            countryMarket.removeObservers(viewLifecycleOwner)
            searchLiveData.removeObservers(viewLifecycleOwner)
            shareLiveData.removeObservers(viewLifecycleOwner)
            getErrorLiveData().removeObservers(viewLifecycleOwner)
            abstractEntityLiveData.removeObservers(viewLifecycleOwner)
            getCategoryPageLiveData().removeObservers(viewLifecycleOwner)
            tmPromotedAdLiveData.removeObservers(viewLifecycleOwner)
            browsingMarket.removeObservers(viewLifecycleOwner)
        }
    }

    private fun setSupportedUrls() {

        // Reads the raw supported_urls JSON; use closes the reader after reading, and JSON that
        // does not match ArraySupportedUrl makes Gson throw here, inside onCreateView.
        val inputStream = resources.openRawResource(R.raw.supported_urls)

        val jsonString = inputStream.bufferedReader().use { reader ->
            reader.readText()
        }
        val urls = Gson().fromJson(jsonString,ArraySupportedUrl::class.java)
        viewModel.didSetSupportedUrls(urls)
    }

    private fun setupMarketObserver() {
        // Runs on each browsing market change: redraws the flag, shows the selector only when
        // checkIfTmApp is true and the selector is enabled, re-arms the location skip flag, stores
        // a non-null market as the SDK market and recomputes the host. A null market keeps the SDK
        // market, and setDomain then falls back to the configured host type.
        viewModel.browsingMarket.observe(viewLifecycleOwner) { domain: TMMarketDomain? ->
            binding.countryPickerLayout.ivCountrySelector.background =
                CountrySelectorUtils.getCountryFlag(PrePurchaseSDK.currentMarketDomain, requireContext())

            binding.countryPickerLayout.ivCountrySelector.isVisible = (PrePurchaseSDK.checkIfTmApp(requireContext())) && (tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled ?: false)
            isFirstLocationJSCallBack = true
            domain?.let {market ->

                PrePurchaseSDK.currentMarketDomain = market
            }
            setDomain(domain)
        }
    }

    private fun setFont() {

        // Discovery View + Drop Down: TextView
        if (!PrePurchaseSDK.checkIfTmApp(requireContext())) {
            // Only hosts for which checkIfTmApp is false get these asset fonts: semibold for the
            // hero title and regular for the detail toolbar title; createFromAsset throws when an
            // asset is absent.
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
        // false lets the window draw under the system bars; nothing happens when no activity or
        // window is attached.
        Timber.i("XXX-PrePurchaseDeepLinkFragment SDK Should Window fit Decor: ${fit}");
        activity?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, fit) }
    }

    private fun adjustToFitSystemUI(){
        // Listens on the toolbar, so margins are recomputed whenever insets are dispatched.
        // Example: a 63 px status bar and a 126 px navigation bar give the toolbar a 63 px top
        // margin and the web view a 126 px bottom margin.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbarPrepurchase) { view, insets ->
            statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())

            val navigationBarInsets =
                insets.getInsets(WindowInsetsCompat.Type.navigationBars())

            val navigationDimen = navigationBarInsets
            val webViewParams =
                binding.discoveryLayout.discoveryWebView.layoutParams as ViewGroup.MarginLayoutParams
            val toolbarParams = binding.toolbarPrepurchase.layoutParams as ViewGroup.MarginLayoutParams

            //resize the home page header to the toolbar height
            binding.discoveryLayout.iccpHomePageHeaderView.layoutParams =
                binding.discoveryLayout.iccpHomePageHeaderView.layoutParams.apply {
                    this.height = toolbarParams.height
                }

            //keep the web view clear of the navigation bar and the toolbar clear of the status bar
            binding
                .discoveryLayout
                .discoveryWebView
                .layoutParams = webViewParams.apply {
                this.bottomMargin = navigationDimen.bottom
            }
            toolbarParams.topMargin = statusBarInsets?.top ?: 0
            view.layoutParams = toolbarParams
            // Consuming the insets stops them from reaching child views, which would otherwise pad
            // the space that the margins already cover.
            return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
        }
    }

    private fun getExtras() {


        // On API 33 and up the typed getParcelable is used; older versions use the untyped call
        // with a safe cast, so a value of the wrong type counts as missing. Both required values
        // throw TmInvalidConfigurationException when absent.
        tmPrePurchase = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                requireArguments().getParcelable(TMPrePurchase::class.java.name, TMPrePurchase::class.java)
            else ->
                requireArguments().getParcelable<Parcelable>(TMPrePurchase::class.java.name) as? TMPrePurchase
        } ?: throw TmInvalidConfigurationException()

        tmPrePurchaseWebsiteConfiguration = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                requireArguments().getParcelable(
                    TMPrePurchaseWebsiteConfiguration::class.java.name,
                    TMPrePurchaseWebsiteConfiguration::class.java
                )
            else ->
                requireArguments().getParcelable<Parcelable>(TMPrePurchaseWebsiteConfiguration::class.java.name) as? TMPrePurchaseWebsiteConfiguration
        } ?: throw TmInvalidConfigurationException()

        // The discovery API comes from Koin with the configured API key and host type as
        // parameters, and gets the context right after creation.
        tmDiscoveryAPI = getKoin().get<TMDiscoveryAPI>(
            qualifier = null,
            parameters = {
                parametersOf(
                    tmPrePurchase.discoveryAPIKey,
                    tmPrePurchaseWebsiteConfiguration.hostType
                )
            }
        )

        tmDiscoveryAPI.setContext(requireContext())

        // Authentication params are optional; without them no builder is created and
        // tmAuthentication stays null.
        tmAuthenticationParams = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                requireArguments().getParcelable(
                    TMAuthenticationParams::class.java.name,
                    TMAuthenticationParams::class.java
                )
            else -> requireArguments().getParcelable<Parcelable>(TMAuthenticationParams::class.java.name) as? TMAuthenticationParams
        }

        if(tmAuthenticationParams != null){
            tmAuthenticationBuilder = getKoin().get<TMAuthentication.Builder> { parametersOf(tmAuthenticationParams) }
        }

        tmPrePurchaseCountryConfiguration = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                requireArguments().getParcelable(
                    TMPrePurchaseCountryConfiguration::class.java.name,
                    TMPrePurchaseCountryConfiguration::class.java
                )
            else -> requireArguments().getParcelable<Parcelable>(TMPrePurchaseCountryConfiguration::class.java.name) as? TMPrePurchaseCountryConfiguration
        }

        // The country configuration may be null and is passed on to CountrySelectorUtils as it is.
        CountrySelectorUtils.setCountrySelectorConfiguration(tmPrePurchaseCountryConfiguration)

        // The initial page state follows the configured entity: none means home browsing, while a
        // venue or attraction sets its ids so that getDiscoveryDetails can load it.
        if (tmPrePurchaseWebsiteConfiguration.abstractEntity == null) {
            viewModel.currentPage = TMDiscoveryState.BrowsingDiscovery
        } else if (tmPrePurchaseWebsiteConfiguration.abstractEntity is DiscoveryVenue) {
            viewModel.currentPage = TMDiscoveryState.BrowsingVenueDetailsPage
            // The venue id falls back from discoveryID to venueSystemID to hostID, and the first
            // non-null one is kept even when it is empty.
            venueID = (tmPrePurchaseWebsiteConfiguration.abstractEntity as DiscoveryVenue).discoveryID
            if (venueID == null) {
                venueID = (tmPrePurchaseWebsiteConfiguration.abstractEntity as DiscoveryVenue).venueSystemID
                if (venueID == null) {
                    venueID = (tmPrePurchaseWebsiteConfiguration.abstractEntity as DiscoveryVenue).hostID
                }
            }
            venueCode = (tmPrePurchaseWebsiteConfiguration.abstractEntity as DiscoveryVenue).venueCodeString

            if (venueCode == null) {
                venueCode = ""
            }

            venueKeyPath = (tmPrePurchaseWebsiteConfiguration.abstractEntity as DiscoveryVenue).shareURL?.substringAfter("$domain/")
        } else if (tmPrePurchaseWebsiteConfiguration.abstractEntity is DiscoveryAttraction) {
            viewModel.currentPage = TMDiscoveryState.BrowsingArtistDetailsPage
            // Attractions prefer hostID and fall back to discoveryID.
            attractionID = (tmPrePurchaseWebsiteConfiguration.abstractEntity as DiscoveryAttraction).hostID
            if (attractionID == null) {
                attractionID = (tmPrePurchaseWebsiteConfiguration.abstractEntity as DiscoveryAttraction).discoveryID

            }
        }


        // Example: "artist/123" becomes "/artist/123", while "/artist/123" and null pass through
        // unchanged.
        deepLinkPath = tmPrePurchaseWebsiteConfiguration.deepLinkPath?.run {
            if (!this.startsWith("/")) "/$this"
            else this
        }


        setBrandColor(tmPrePurchase.brandColor ?: ResourcesCompat.getColor(resources, R.color.tm_rebrand_status_bar_color, null))
        brandName = tmPrePurchaseWebsiteConfiguration.brandName ?: resources.getString(R.string.tm_app_name)
        homeActionDrawable = tmPrePurchase.brandToolBarActionIcon

        // The browsing market starts as the configured host type, and domain is filled from the
        // same host type.
        updateBrowsingMarket(tmPrePurchaseWebsiteConfiguration.hostType)
        domain = viewModel.getDiscoveryHost(tmPrePurchaseWebsiteConfiguration.hostType)
    }

    private fun setCollapsableListener() {
        // verticalOffset runs from 0 when expanded down to minus totalScrollRange when collapsed,
        // so the ratio goes from 0 to 1. Example: a range of 400 and an offset of -300 give an
        // alpha of 0.75, and the clamp keeps the alpha between 0 and 1.
        offsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            Timber.i("XXX-PrePurchaseBaseFragment SDK OnOffsetChanged invoked")

            val toolbarTitle = binding.globalDetailLayout.toolbarTitle

            //fade the title in as the app bar collapses
            val collapsePercentage = verticalOffset.toFloat() / -binding.appbar.totalScrollRange


            toolbarTitle.alpha = collapsePercentage.coerceIn(0f, 1f)

        }
        // Kept in a field so cleanUpLayoutListeners can remove this same instance.
        binding.appbar.addOnOffsetChangedListener(offsetChangedListener)
    }

    private fun setObservers() {
        viewModel.run {
            // Fires after auth cookies are stored. A pending reloadPage from an identity redirect
            // reloads the page and sets the load limit used by pageFinished to the signed-in
            // value; otherwise the page is only told the user is signed in.
            getCookiesSetLiveData().observe(viewLifecycleOwner) {
                Timber.i("XXX-PrePurchaseDeepLinkFragment getCookiesSetLiveData() called")
                if (reloadPage) {
                    reloadPage = false
                    PrePurchaseSDK.pageLoadCountLimit = DiscoveryWebPageLoads.SIGNED_IN
                    binding.discoveryLayout.discoveryWebView.reload()
                } else {
                    binding.discoveryLayout.discoveryWebView.updateLoginStatus(true)
                }
            }

            // Both parts of a non-null token pair are saved as cookies for the current market and
            // language, with null parts sent as empty strings; a null pair is ignored.
            token.observe(viewLifecycleOwner) {
                it?.run {
                    Timber.i("XXX-PrePurchaseDeepLinkFragment token livedata called")
                    viewModel.saveOAuthCookies(
                        SaveAuthCookieParams(
                            PrePurchaseSDK.currentMarketDomain,
                            it.first ?: "",
                            it.second ?: "",
                            PrePurchaseSDK.getLanguageParam()
                        )
                    )
                }
            }

            favoriteLiveData.observe(viewLifecycleOwner) {
                // The state is kept on the view model so that updateMenuVisibility can redraw the
                // icon whenever the menu is prepared again.
                showFavoritesState = it
                Timber.i("XXX-PrePurchaseDeepLinkFragment favoriteLiveData called value: $it")
                updateFavoriteMenu(showFavoritesState)
            }


            visibilityLiveData.observe(viewLifecycleOwner) {
                // Only the second value of the event pair is used, for both the header and the
                // toolbar.
                it.getContentIfNotConsumed()?.run {
                    updateICCPHeaderVisibility(second)
                    updateToolbarVisibility(second)
                }
            }

            discoveryStateLiveData.observe(viewLifecycleOwner) {
                // Central router for web view states. Each event carries a state and a URL and is
                // handled once; when the device is offline and no error dialog is open, the
                // network dialog is shown and the state is dropped.
                it.getContentIfNotConsumed()?.run {
                    if (context?.isNetworkOffline() == true && errorDialog?.isShowing != true) {
                        displayNetworkConnectionDialog()
                        return@observe
                    } else {
                        PrePurchaseSDK.checkIfTmApp(requireContext())
                        Timber.i("Current State: $first URL: $second")
                        // Stored before branching, so sharing and the loaders use the URL of the
                        // latest state.
                        viewModel.currentURL = second
                        when (first) {
                            // Home: reset the custom domain to home browsing, drop the history so
                            // back closes the flow from home, and switch the toolbar to home mode
                            // with the brand icon.
                            TMDiscoveryState.BrowsingDiscovery -> {
                                viewModel.currentPage = first
                                Timber.i("XXX-PrePurchaseDeepLinkFragment BrowsingDiscovery state")
                                binding.discoveryLayout.discoveryWebView.setCustomDomain(
                                    domain,
                                    TMDiscoveryState.BrowsingDiscovery
                                )
                                binding.discoveryLayout.discoveryWebView.clearHistory()
                                setupToolbarHome(homeActionDrawable)
                            }
                            // Detail and category pages get a transparent toolbar with the menu
                            // and no header.
                            TMDiscoveryState.BrowsingArtistDetailsPage,
                            TMDiscoveryState.BrowsingVenueDetailsPage,
                            TMDiscoveryState.BrowsingCategoryPage -> {
                                viewModel.currentPage = first
                                updateICCPHeaderVisibility(false)
                                setToolbarNotHome(true)
                            }
                            // Plain browsing pages: the title comes from the URL, except on the
                            // review success page, where the loaded entity name wins when present.
                            // The top margin equals the status bar height because the hero is
                            // collapsed.
                            TMDiscoveryState.BrowsingResults,
                            TMDiscoveryState.ReviewSuccessPage,
                            TMDiscoveryState.BrowsingSearch -> {
                                Timber.i("Discovery Browse State: $first, URL: $second")
                                viewModel.currentPage = first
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

                                setWebViewTopMargin(statusBarInsets?.top ?: 0)
                                setToolbarNotHome(false)
                                setBrowsingView(title)
                            }
                            // The review page hides the favorite and share items.
                            TMDiscoveryState.ReviewPage -> {
                                viewModel.currentPage = first
                                viewModel.updateMenuVisibility(false)
                            }
                            // External links go to any app that can handle ACTION_VIEW. Only when
                            // none exists is an in-app web fragment added over the activity
                            // content and put on the back stack, and the analytics listener told
                            // that the URL is not supported.
                            TMDiscoveryState.ExternalURL -> {
                                viewModel.currentPage = first
                                updateProgressBarVisibility(false)
                                val browserIntent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(second))
                                val packageManager =
                                    requireContext().packageManager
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
                                requireActivity().supportFragmentManager.beginTransaction()
                                    .add(android.R.id.content, webFragment)
                                    .addToBackStack(null)
                                    .commit()
                                tmPrePurchaseUserAnalyticsListener?.openURLNotSupported(second)
                            }
                            TMDiscoveryState.LoginRequested -> {
                                viewModel.getOAuth()
                            }
                            TMDiscoveryState.InterceptUrl -> {
                                // Intercepted navigation: hide the selector and logo, collapse the
                                // hero, and keep the web view hidden behind the progress bar until
                                // the next page finishes. An empty URL only does this hiding.
                                hideCountrySelector()
                                binding.appbar.setExpanded(false, true)
                                binding.countryPickerLayout.ivTmLogo.visibility =
                                    View.GONE
                                setWebViewVisibility(false)
                                updateProgressBarVisibility(true)
                                viewModel.getThirdPartyCookies()
                                if (second.isNotEmpty()) {
                                    val uri = Uri.parse(second)
                                    when {
                                        // A home page path resets the history and reloads home for
                                        // the current market.
                                        uri.path?.isHomePage() == true -> {
                                            clearHistory = true
                                            loadDiscoveryHome(PrePurchaseSDK.currentMarketDomain)
                                        }
                                        else -> {
                                            // The checks run in order and the first match wins, so
                                            // a URL matching several patterns takes the earlier
                                            // branch; an event URL never reaches the attraction or
                                            // venue branch.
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
                                                    // Identity URLs are not loaded; reloadPage makes the
                                                    // next cookies-set event reload the page.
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
                                                    // Artist and venue URLs go through getLegacyID,
                                                    // which either reloads the known entity with the
                                                    // special params or fetches a new one.
                                                    getLegacyID(this)
                                                }

                                                uri.toString()
                                                    .isMajorUrl() || uri.toString()
                                                    .isMinorUrl() -> {
                                                    // Category URLs only fetch the category here; the
                                                    // page itself loads in loadCategoryPage when
                                                    // getCategoryPageLiveData delivers it.
                                                    viewModel.currentPage = TMDiscoveryState.BrowsingCategoryPage
                                                    updateICCPHeaderVisibility(false)
                                                    lifecycleScope.launch {
                                                        viewModel.getCategoryPage(second)
                                                    }
                                                }
                                                uri.toString()
                                                    .isReview() -> {
                                                    // Review pages expand the hero after loading; an
                                                    // alpha of 1 out of 255 leaves the toolbar
                                                    // background almost fully transparent.
                                                    expandAppBar = true
                                                    mActionBarBackgroundDrawable?.alpha = 1
                                                    viewModel.currentPage = TMDiscoveryState.ReviewPage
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
                                                    if (!domain.contains(uri.host ?: "") && PrePurchaseSDK.isDebug) {
                                                        // Strip the host and load the remaining path
                                                        when {
                                                            uri.toString().isMajorUrl() -> viewModel.currentPage = TMDiscoveryState.BrowsingCategoryPage
                                                            uri.toString().isMinorUrl() -> viewModel.currentPage = TMDiscoveryState.BrowsingCategoryPage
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
                                // Hides the web view under the progress bar and marks loading; URL
                                // throws MalformedURLException when the string has no known
                                // protocol.
                                Timber.i("Started Loading URL: $second")
                                setWebViewVisibility(false)
                                updateProgressBarVisibility(true)
                                viewModel.onPageStarted(URL(second))
                                isPageLoading = true
                            }
                            TMDiscoveryState.PageFinished -> {
                                // Third-party cookies are requested before pageFinished settles
                                // the screen.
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
            getOpenLoginLiveData().observe(viewLifecycleOwner) {
                // A login intent is launched only for an unconsumed event while authentication
                // exists; the result comes back to loginLauncher.
                if (it?.getContentIfNotConsumed() != null) {
                    tmAuthentication?.let {
                        loginLauncher.launch(it.getLoginIntent(requireActivity()))
                    }
                }
            }
            loadEventDetailLiveData.observe(viewLifecycleOwner) {
                it?.getContentIfNotConsumed()?.run {
                    Timber.i("DISCO WEB $this")
                    viewModel.openEventDetails(this)
                }
            }
            webErrorLiveData.observe(viewLifecycleOwner) {
                // Web errors are reported with the current page URL, or an empty string when no
                // page has loaded.
                Timber.i("DISCO WEB Error $it")
                viewModel.onError(
                    binding.discoveryLayout.discoveryWebView.url
                        ?: "", it.toString()
                )
            }
            webAnalyticsLiveData.observe(viewLifecycleOwner) {
                // Page views and other actions carry their data as a map cast unchecked to
                // Map<String, String>; values of another type fail only when read as strings.
                when (it.first) {
                    TMAnalyticsState.ViewPage -> {
                        Timber.i("View Page: ${it.second}")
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
                // Showing the menu also forces the toolbar visible. Favorites also need
                // checkIfTmApp, and share also needs showShareToolbarButton in the configuration.
                updateToolbarVisibility(true)
                favoriteMenu?.isVisible = show && PrePurchaseSDK.checkIfTmApp(requireContext())
                shareMenu?.isVisible = show && tmPrePurchaseWebsiteConfiguration.showShareToolbarButton
            }
            locationJSONString.observe(viewLifecycleOwner) { location ->
                Timber.i("ABC-PrePurchaseDeepLinkFragment SDK locationJSONString viewmodel observe location: $location")
                try {
                    // Example: a countryCode of "gb" is uppercased to "GB" and looked up in
                    // TMMarketDomain; a null code, or one with no matching constant, throws and is
                    // only logged by the catch below.
                    val locationModel = Gson().fromJson(location, LocationMarketModel::class.java)
                    val marketPayload = Gson().toJson(locationModel)
                    val newDomain =
                        TMMarketDomain.valueOf(locationModel.countryCode!!.uppercase(Locale.ROOT))
                    PrePurchaseSDK.currentLocationPayload = marketPayload
                    Timber.i("Location JSON String invoked, market Payload $marketPayload")
                    // Same market and not international: the location goes to the page now only
                    // when no page is loading and the current market is not international, and the
                    // payload is then cleared; otherwise it waits in currentLocationPayload for
                    // pageFinished.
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
                            PrePurchaseSDK.currentLocationPayload = null
                        }
                    } else {
                        // A different or international market switches the SDK market, clears
                        // history, redraws the flag, recomputes the host and updates the browsing
                        // market, keeping the payload for later.
                        Timber.i("Location JSON String invoked, Current Market: ${PrePurchaseSDK.currentMarketDomain} New Market: ${locationModel.countryCode}")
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
                // Each location update scrolls the page to the top; the first update after a
                // market reset is dropped, and later ones go to onDidUpdateLocation.
                it?.getContentIfNotConsumed()?.run {
                    binding.discoveryLayout.discoveryWebView.scrollTo(0, 0)
                    if (isFirstLocationJSCallBack) {
                        isFirstLocationJSCallBack = false
                    } else {
                        viewModel.onDidUpdateLocation(this)
                    }
                }
            }

            // Market chosen in the country picker: sets the SDK market, the flag and the selector
            // visibility, tells the picker listener, and updates the browsing market with history
            // clearing and the location skip armed for the reload.
            countryMarket.observe(viewLifecycleOwner) { country ->
                country?.run {
                    PrePurchaseSDK.currentMarketDomain = this
                    binding.countryPickerLayout.ivCountrySelector.background =
                        CountrySelectorUtils.getCountryFlag(
                            PrePurchaseSDK.currentMarketDomain,
                            requireContext()
                        )
                    binding.countryPickerLayout.ivCountrySelector.visibility =
                        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled == true) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    tmPrePurchaseCountryPickerListener?.onMarketChange(this)
                    Timber.i("XXX-PrePurchaseDeepLinkFragment SDK Selected Market Browsing Domain: $this")
                    updateBrowsingMarket(this)
                    clearHistory = true
                    isFirstLocationJSCallBack = true
                }
            }

            searchLiveData.observe(viewLifecycleOwner) {
                binding.discoveryLayout.discoveryWebView.showSearch()
            }
            shareLiveData.observe(viewLifecycleOwner) {
                // Shares the URL of the latest state as plain text through the system chooser.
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
            getErrorLiveData().observe(viewLifecycleOwner) {
                displayErrorDialog(it)
            }
            abstractEntityLiveData.observe(viewLifecycleOwner) {
                // Fetched or cached artist or venue data goes to loadDiscovery, which builds the
                // hero and loads its page.
                it.getContentIfNotConsumed()?.run {
                    loadDiscovery(this)
                }
            }
            getCategoryPageLiveData().observe(viewLifecycleOwner) {
                it.getContentIfNotConsumed()?.run {
                    loadCategoryPage(this)
                }
            }
        }
    }

    private fun loadCategoryPage(category: Category) {
        // Collapses the bar and sizes the title, builds the hero target before the images that
        // need it, asks for the hero to expand after the load, then loads the category path found
        // after "$domain/".
        binding.appbar.setExpanded(false, true)
        adjustTitleMargin(category.name)
        setUpCategoryHeroTarget(category)
        setUpCategoryHero(category)
        expandAppBar = true
        loadDiscoveryInterceptedUrl(category.url.toString().substringAfter("$domain/"))
    }

    private fun setUpCategoryHero(category: Category) {
        // A category with an id uses the view model drawable for that id; otherwise the city image
        // URL is used. Either way a failed load shows the miscellaneous category drawable.
        if (category.id?.isNotEmpty() == true) {
            glide.asBitmap().load(viewModel.getCategoryDrawable(category.id ?: "")).error(R.drawable.app_category_miscellaneous).apply(RequestOptions.noTransformation()).into(heroTarget as BitmapImageViewTarget)
            // setDefaultRequestOptions changes the shared RequestManager defaults, so this blur
            // stays for later requests; that is why the sharp bitmap requests apply
            // noTransformation.
            glide.setDefaultRequestOptions(RequestOptions().transform(BlurTransformation(100))).load(viewModel.getCategoryDrawable(category.id ?: "")).error(R.drawable.app_category_miscellaneous).into(binding.collapsingHero.ivIgniteHeroImageBlur)
        } else {
            glide.asBitmap().load(category.cityImageLarge).error(R.drawable.app_category_miscellaneous).apply(RequestOptions.noTransformation()).into(heroTarget as BitmapImageViewTarget)
            glide.setDefaultRequestOptions(RequestOptions().transform(BlurTransformation(100))).load(category.cityImageLarge).listener(object : RequestListener<Drawable> {
                // Both listener methods return false, so Glide still delivers the result or the
                // error drawable to the view.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
            }).error(R.drawable.app_category_miscellaneous).into(binding.collapsingHero.ivIgniteHeroImageBlur)
        }

        // The city name wins over the category name for both titles.
        val title = category.cityName ?: category.name ?: ""
        binding.globalDetailLayout.toolbarTitle.apply {
            contentDescription = getString(R.string.title_description, title)
            text = title
        }

        binding.collapsingHero.tvHeroTitle.apply {
            contentDescription = getString(R.string.hero_title_description, title)
            text = title
        }
        // Same layout as setUpAbstractHero: scroll behavior enabled and no top margin while a hero
        // is shown.
        binding.setScrollBehavior(true)
        setWebViewTopMargin(0)
    }

    private fun setUpCategoryHeroTarget(category: Category) {
        // Same as setHeroGlideTarget, except that the description uses the city name, then the
        // category name, then an empty string.
        heroTarget = object : BitmapImageViewTarget(binding.collapsingHero.ivIgniteHeroImage){
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                super.onResourceReady(resource, transition)
                binding.collapsingHero.ivIgniteHeroImage.apply {
                    contentDescription = getString(R.string.image_description, category.cityName
                        ?: category.name
                        ?: "")
                    setImageBitmap(resource)
                }
            }
        }
    }

    private fun pageFinished(url: String) {
        Timber.i("XXX- Finished Loading URL: $url")
        // Order matters: login status and id checks run first, the web view is shown, then the
        // queued flags for history and hero expansion are used up and loading ends.
        setMemberInfo()
        setTMLogoVisibility()
        // May start a new entity fetch when the finished URL names a different artist or venue.
        checkIfNewId(url)
        checkIfCategoryPage(url)
        updateProgressBarVisibility(false)
        setWebViewVisibility(true)

        viewModel.onPageComplete(URL(url))
        binding.discoveryLayout.discoveryWebView.trackURL(url)
        // Both dismissal checks act only on the home page when checkIfTmApp is true.
        checkPointerDismissal()
        checkDialogDismissal()
        shouldClearHistory()
        shouldExpandHero()
        isPageLoading = false

        // Counts finished pages. On the home screen, once the count passes the limit, a pending
        // non-blank payload is pushed for a non-international market, then the count and payload
        // reset. Example: with a limit count of 2 the push happens on the third finished page;
        // away from home the count keeps rising.
        PrePurchaseSDK.apply {
            pageLoadCount++
            if (isDiscoveryHomeScreen && pageLoadCount > pageLoadCountLimit.count) {
                currentLocationPayload?.apply {
                    Timber.i("XXX-PrePurchaseBaseFragment SDK TMDiscoveryState.PageFinished currentLocationPayload: $this")
                    if (this.isNotBlank() && !currentMarketDomain.isInternational()) {
                        binding.discoveryLayout.discoveryWebView.updateLocation(this)
                        Timber.i("XXX-PrePurchaseBaseFragment SDK TMDiscoveryState.PageFinished marketDomain: ${currentMarketDomain}")
                    }
                }
                pageLoadCount = 0
                currentLocationPayload = null
            }
        }
    }

    private fun checkIfCategoryPage(url: String) {
        // On category pages each finished load collapses the bar and asks for it to expand again,
        // tracks viewModel.category with the URL, and rebuilds the hero when the view model has a
        // category for that URL.
        if (viewModel.currentPage == TMDiscoveryState.BrowsingCategoryPage) {
            binding.appbar.setExpanded(false, true)
            expandAppBar = true

            viewModel.category?.let { category ->
                viewModel.trackCategory(category, url)
            }

            viewModel.getCategory(url)?.let { category ->
                adjustTitleMargin(category.cityName ?: category.name)
                setUpCategoryHeroTarget(category)
                setUpCategoryHero(category)
            }
        }
    }

    private fun interceptEvent(it: Pair<TMDiscoveryState, String>) {
        // Takes the path value after "event/"; without one an EventDetails error dialog is shown,
        // which does not navigate back on dismiss. The web view is shown first in both cases,
        // because no new page load will show it.
        val pathValue = it.second.getPathValue("event/").orEmpty()
        val eventDetail = EventDetail(pathValue, PrePurchaseSDK.currentMarketDomain.name)

        setWebViewVisibility(true)
        updateProgressBarVisibility(false)

        if (pathValue.isEmpty()) {
            displayErrorDialog(Exception(getString(R.string.could_not_load_event_details)) to DiscoveryAPIError.EventDetails)
            return
        }

        viewModel.openEventDetails(eventDetail)
    }

    private fun hideCountrySelector() {
        binding.countryPickerLayout.ivCountrySelector.visibility = View.GONE
        binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
    }

    private fun loadDiscoveryInterceptedUrl(interceptedPath: String) {
        // Passes the current page state with the path, or InterceptUrl when no state is set.
        binding.discoveryLayout.discoveryWebView.loadICCPPage(interceptedPath, viewModel.currentPage ?: TMDiscoveryState.InterceptUrl)
    }

    private fun setBrowsingView(title: String) {
        // Any "search" in the title, in any letter case, becomes the localized search label.
        // Example: "Search" and "SEARCH" both turn into that label.
        val correctedTitle = title.replace("search", getString(R.string.tm_menu_label_search), ignoreCase = true)
        binding.apply {
            appbar.setExpanded(false, true)
            setScrollBehavior(false)
            countryPickerLayout.apply {
                ivTmLogo.visibility = View.GONE
                toolbarTitle.text = correctedTitle
                toolbarTitle.visibility = View.VISIBLE
            }
        }

        // Plain browsing clears the country selector, the hero data and the menu items, and shows
        // the header.
        hideCountrySelector()
        cleanUpHero()
        viewModel.updateMenuVisibility(false)
        Timber.i("XXX-PrePurchaseDeepLinkFragment setBrowsingView")
        updateICCPHeaderVisibility(true)
    }

    private fun cleanUpHero() {
        // Forgets the current artist and venue ids so that checkIfNewId and getLegacyID treat the
        // next detail URL as new.
        attractionID = null
        venueID = null
        venueCode = null
        venueKeyPath = null
        binding.globalDetailLayout.toolbarTitle.text = null
        binding.collapsingHero.tvHeroTitle.text = null
        binding.collapsingHero.ivIgniteHeroImage.setImageDrawable(null)
        binding.appbar.setExpanded(false, true)
    }

    private fun shouldExpandHero() {
        // Acts once per request: zero top margin, scroll behavior on, an animated expand, then the
        // flag resets.
        if (expandAppBar) {
            setWebViewTopMargin(0)
            binding.setScrollBehavior(true)
            binding.appbar.setExpanded(expandAppBar, true)
            expandAppBar = false
        }
    }

    private fun shouldClearHistory() {
        if (clearHistory) {
            clearHistory = false
            binding.discoveryLayout.discoveryWebView.clearHistory()
        }
    }

    /**
     * The margin goes on the web view container, not the web view itself; reassigning the layout
     * params makes the view lay out again.
     */
    private fun setWebViewTopMargin(topMargin: Int) {
        (binding.discoveryLayout.root.layoutParams as ViewGroup.MarginLayoutParams).let { layoutParams ->
            layoutParams.topMargin = topMargin
            binding.discoveryLayout.root.layoutParams = layoutParams
        }
    }

    private fun getLegacyID(it: Pair<TMDiscoveryState, String>) {
        val urlToCheck = it.second
        // The venue id is used only when no attraction id is set. If the URL contains the known
        // id, the same page is reloaded from its path with the special params added; otherwise the
        // ids are reset from the URL and the details fetched again.
        val id = attractionID ?: venueID
        if (urlToCheck.isNotEmpty()) {
            // The host is recomputed for the current market before the venue path is cut after it.
            setDomain(PrePurchaseSDK.currentMarketDomain)
            if (id?.let { urlToCheck.contains(it) } == true) {
                val path = retainSpecialParams(Uri.parse(urlToCheck).path ?: "")
                binding.discoveryLayout.discoveryWebView.loadICCPPage(path, TMDiscoveryState.BrowsingVenueDetailsPage)
            } else {
                if (urlToCheck.isVenue()) {
                    venueID = urlToCheck.getIDFromURL() ?: ""
                    venueCode = urlToCheck.extractSecondToLastPath()
                    venueKeyPath = urlToCheck.substringAfter("$domain/")
                    attractionID = null
                    getDiscoveryDetails()
                } else {
                    attractionID = urlToCheck.getIDFromURL() ?: ""
                    venueID = null
                    venueCode = null
                    venueKeyPath = null
                    getDiscoveryDetails()
                }
            }
        }
    }

    private fun checkIfNewId(url: String) {
        // Compares the id in a finished URL with the stored one. A venue URL with a new non-empty
        // id replaces the venue data and clears attractionID, and an attraction URL does the
        // reverse; other URLs, empty ids and unchanged ids return early, while the rest send
        // /venue/<id> or /artist/<id> to retrieveEntityDetails.
        val id = url.getIDFromURL() ?: ""
        val key = if (url.isVenue()) "/venue/$id" else "/artist/$id"

        if (url.isVenue()) {
            if (venueID == id) {
                return
            } else {
                if (id.isNotEmpty()) {
                    attractionID = null
                    venueID = id
                    venueCode = url.extractSecondToLastPath()
                    venueKeyPath = url.substringAfter("$domain/")
                } else {
                    return
                }
            }
        } else {
            if (url.isAttraction() && id != attractionID) {
                if (id.isNotEmpty()) {
                    venueID = null
                    venueCode = null
                    attractionID = id
                } else {
                    return
                }
            } else {
                return
            }
        }

        retrieveEntityDetails(key)
    }

    private fun retrieveEntityDetails(key: String) {
        // A cached entity is used only when it belongs to the current market; a missing entity, or
        // one from another market, is fetched again through getDiscoveryDetails.
        val abstractEntity = viewModel.getAbstractEntity(key)
        binding.discoveryLayout.discoveryWebView.setCustomDomain(
            domain,
            TMDiscoveryState.InterceptUrl
        )

        abstractEntity?.let { entity ->
            if (entity.tmMarketDomain == PrePurchaseSDK.currentMarketDomain) {
                viewModel.updateCurrentAbstractEntity(entity, key)
            } else {
                getDiscoveryDetails()
            }
        } ?: run {
            getDiscoveryDetails()
        }
    }

    private fun loadDiscovery(abstractEntity: DiscoveryAbstractEntity) {
        binding.appbar.setExpanded(false, true)
        // The cache key prefers the venue id, so getDiscoveryDetails and retrieveEntityDetails
        // find this entity under the same key later.
        val key = if (venueID != null) "/venue/$venueID" else "/artist/$attractionID"
        viewModel.setAbstractEntity(abstractEntity, key)

        setUpAbstractHero(abstractEntity)
        expandAppBar = true

        // Anything that is not an attraction is loaded as a venue.
        when (abstractEntity) {
            is DiscoveryAttraction -> loadDiscoveryArtist(abstractEntity, brandColor)
            else -> loadDiscoveryVenue(abstractEntity, brandColor)
        }
    }

    private fun setUpAbstractHero(abstractEntity: DiscoveryAbstractEntity) {
        // Attractions use the prismic image, else the first image metadata URL, and venues take
        // their image URL from the view model; a null URL still goes to Glide, which then shows
        // the venue error drawable.
        val url = when (abstractEntity) {
            is DiscoveryAttraction -> abstractEntity.prismicImage
                ?: abstractEntity.imageMetadataList?.firstOrNull()?.url
            else -> viewModel.getVenueImgSrcURL(requireContext())
        }
        adjustTitleMargin(abstractEntity.name)
        setHeroGlideTarget(abstractEntity)
        glide.asBitmap().load(url).error(R.drawable.venue_img).apply(RequestOptions.noTransformation()).into(heroTarget as BitmapImageViewTarget)
        glide.setDefaultRequestOptions(RequestOptions().transform(BlurTransformation(100))).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
        }).error(R.drawable.venue_img).into(binding.collapsingHero.ivIgniteHeroImageBlur)
        binding.globalDetailLayout.toolbarTitle.apply {
            contentDescription = getString(R.string.title_description, abstractEntity.name ?: "")
            text = abstractEntity.name
            // The title starts invisible, and the app bar offset listener fades it in as the hero
            // collapses.
            alpha = 0f
        }
        binding.collapsingHero.tvHeroTitle.apply {
            contentDescription = getString(R.string.hero_title_description, abstractEntity.name ?: "")
            text = abstractEntity.name ?: ""
        }
        binding.setScrollBehavior(true)
        setWebViewTopMargin(0)
    }

    private fun adjustTitleMargin(title: String?) {
        binding.collapsingHero.tvHeroTitle.updateMaxWidth(true)
        // Titles longer than 30 characters use 24 sp, others 32 sp. Example: a 31-character name
        // gets 24 sp, and a null title counts as empty and gets 32 sp.
        binding.collapsingHero.tvHeroTitle.textSize =
            if (title.orEmpty().length > 30) 24f else 32f
    }

    private fun displayErrorDialog(message: Pair<Exception, DiscoveryAPIError>) {
        errorDialog = showErrorDialog(
            message.second.name,
            R.string.sorry,
            R.string.error_retrieving_data,
            R.string.tm_ok,
            message.first.message
        ) { dialog, _ ->
            dialog.dismiss()
            // Confirming closes the dialog; away from home and for errors other than EventDetails
            // it also goes back or closes the flow through onActionPressed.
            if (message.second.code != DiscoveryAPIError.EventDetails.code && !isHome) {
                onActionPressed()
            }
        }
        errorDialog?.show()
    }

    private fun checkDialogDismissal() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            // Launched in the view lifecycle scope with repeatOnLifecycle(CREATED), so collection
            // restarts each time the view lifecycle reaches CREATED and stops when the view is
            // destroyed.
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

    /**
     * Passed as a function reference to showUntilInteracted in collectPointerDismissal.
     */
    fun showCountryPointer() = with(binding.countryPickerLayout) {
        pointerLayout.root.visibility = View.VISIBLE
    }

    private fun updateToolbarVisibility(hasToolbar: Boolean) =
        with(binding) { toolbarPrepurchase.visibility = if (hasToolbar) View.VISIBLE else View.GONE }

    private fun updateProgressBarVisibility(hasProgress: Boolean) =
        with(binding) { progressBar.visibility = if (hasProgress) View.VISIBLE else View.GONE }

    /**
     * The title background shows only when checkIfTmApp is true, and the app bar starts collapsed.
     */
    private fun setIgniteLayoutVisibility() = with(binding) {
        val visibility =
            if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE
        collapsingHero.vTitleBackground.updateVisibility(visibility)
        appbar.setExpanded(false)
    }

    // Uses a cached entity when present; otherwise fetches attraction or venue data,
    // or falls back to loading the deep link page.
    private fun getDiscoveryDetails() {
        // setToolbarNotHome(true) runs first in every case, including the early return when there
        // is nothing to load.
        lifecycleScope.launch {
            val url: DiscoveryAbstractEntity?
            val urlKey: String?
            setToolbarNotHome(true)

            // The venue id has priority for the cache key, and a cached entry is shown through
            // updateCurrentAbstractEntity without a new request.
            if (venueID != null) {
                urlKey = "/venue/$venueID"
                url = viewModel.getAbstractEntity(urlKey)
            } else {
                urlKey = "/artist/${attractionID}"
                url = viewModel.getAbstractEntity(urlKey)
            }

            if (url != null) {
                viewModel.updateCurrentAbstractEntity(url, urlKey)
            } else {
                // Without a cache entry the attraction id wins over the venue id for fetching;
                // with neither, the deep link path is loaded with the special params added.
                when {
                    attractionID.orEmpty().isNotEmpty() -> {
                        viewModel.fetchAttractionData(attractionID.orEmpty())
                    }

                    venueID.orEmpty().isNotEmpty() -> {
                        venueID?.let {
                            viewModel.fetchVenueData(it, venueCode.orEmpty())
                        }
                    }

                    deepLinkPath.isNullOrEmpty() -> {
                        Timber.i("XXX-PrePurchaseDeepLinkFragment getDiscoveryDetails() called and returned")
                        return@launch
                    }

                    else -> {
                        deepLinkPath?.let { path ->
                            binding.discoveryLayout.discoveryWebView.loadICCPPage(
                                retainSpecialParams(
                                    path
                                ), TMDiscoveryState.BrowsingDeepLink
                            )
                        }
                    }
                }
            }
        }
    }

    private fun setToolbarNavigation() = with(binding) {
        // Set after setupBaseToolbar; the later setSupportActionBar calls in the toolbar mode
        // methods replace this listener, but the home menu item also leads to onActionPressed.
        toolbarPrepurchase.setNavigationOnClickListener { onActionPressed() }
    }

    private fun setupBaseToolbar() {
        (activity as? AppCompatActivity)?.also { appCompatActivity ->
            mBrandHomeAsUpIndicator =
                ResourcesCompat.getDrawable(
                    appCompatActivity.resources,
                    R.drawable.ignite_back_button,
                    activity?.theme
                )
            // Makes the toolbar the activity action bar with a back indicator and no title, so the
            // home item reaches onMenuItemSelected.
            appCompatActivity.setSupportActionBar(binding.toolbarPrepurchase)
            appCompatActivity.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
            appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            appCompatActivity.supportActionBar?.setDisplayShowHomeEnabled(true)
            appCompatActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    private fun setUpMenu() {
        (requireActivity() as? MenuHost)?.also {
            it.invalidateMenu()
            // The provider is tied to the view lifecycle and removed with the view; invalidateMenu
            // first drops any menu that is already built.
            it.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        }
    }

    private fun setBrandColor(brandColor: Int) {
        this.brandColor = brandColor
    }

    private fun setupToolbarHome(@DrawableRes drawableRes: Int?) {
        // Skipped while the activity is finishing. Home mode tells the drawer listener, sets the
        // SDK home flag, clears hero data, uses the configured icon or the default menu drawable,
        // colors the action bar and status bar with the brand color, and shows the selector when
        // checkIfTmApp is true.
        if (activity?.isFinishing == true) return
        tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(true)
        PrePurchaseSDK.isDiscoveryHomeScreen = true
        cleanUpHero()
        updateToolbarVisibility(true)
        mBrandHomeAsUpIndicator =
            ResourcesCompat.getDrawable(resources, drawableRes ?: R.drawable.tm_menu, activity?.theme)
        mActionBarBackgroundDrawable =
            ColorDrawable(brandColor)
        isHome = true
        isSearch = false
        binding.setScrollBehavior(false)
        setWebViewTopMargin(topMargin = statusBarInsets?.top ?: 0)
        Timber.i("XXX-PrePurchaseDeepLinkFragment setupToolbarHome")
        updateICCPHeaderVisibility(true)
        binding.countryPickerLayout.also {
            it.root.visibility = View.VISIBLE
            it.ivCountrySelector.visibility =
                if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE
            it.toolbarTitle.text = null
            it.toolbarTitle.visibility = View.GONE
        }
        requireActivity().window.statusBarColor = brandColor
        viewModel.updateMenuVisibility(false)
        (activity as? AppCompatActivity)?.also {
            it.setSupportActionBar(binding.toolbarPrepurchase)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.supportActionBar?.setDisplayShowHomeEnabled(true)
            it.supportActionBar?.setDisplayShowTitleEnabled(false)
            it.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
            it.supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
        }
    }

    private fun setToolbarNotHome(shouldShowMenu: Boolean) {
        // Make sure the activity is valid
        val currentActivity = activity
        if (currentActivity != null && !currentActivity.isFinishing) {
            tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(false)
            PrePurchaseSDK.isDiscoveryHomeScreen = false
            isHome = false
            isSearch = viewModel.currentPage === TMDiscoveryState.BrowsingSearch
            // With the menu, as on detail and category pages, the toolbar is transparent over the
            // hero and the detail title layout shows; without it, as on plain browsing pages, the
            // toolbar and status bar take the brand color and the country picker layout shows.
            val backgroundColor = if (shouldShowMenu) Color.TRANSPARENT else brandColor
            binding.appbar.setVisibility(View.VISIBLE)
            updateToolbarVisibility(true)
            binding.countryPickerLayout.layout.setVisibility(
                if (shouldShowMenu) View.GONE else View.VISIBLE
            )
            binding.globalDetailLayout.root.setVisibility(if (shouldShowMenu) View.VISIBLE else View.GONE)
            if (currentActivity is AppCompatActivity) {
                mBrandHomeAsUpIndicator =
                    ResourcesCompat.getDrawable(currentActivity.getResources(),
                        com.dranotix.prepurchase.R.drawable.ignite_back_button,
                        currentActivity.getTheme()
                    )
                mActionBarBackgroundDrawable = ColorDrawable(backgroundColor)
                currentActivity.setSupportActionBar(binding.toolbarPrepurchase)
                currentActivity.getSupportActionBar()?.setBackgroundDrawable(
                    mActionBarBackgroundDrawable
                )
                currentActivity.getSupportActionBar()
                    ?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
                // Menu visibility and the status bar color change only when the activity is an
                // AppCompatActivity.
                viewModel.updateMenuVisibility(shouldShowMenu)
                requireActivity().window.statusBarColor = backgroundColor
                Timber.i("Setting ToolBarNot Home with color: $backgroundColor")
                Timber.i("Setting ToolBarNot Home with Activity: ${requireActivity().javaClass.name}")
            }
        }
    }

    private fun setTMLogoVisibility() {
        // The logo shows only on the home page and is refreshed after every finished load.
        binding.countryPickerLayout.ivTmLogo.visibility = if (isHome) View.VISIBLE else View.GONE
    }

    private fun onActionPressed() {
        // Goes back in web history when possible, collapsing the hero unless the current URL is a
        // react tab and showing progress until the previous page finishes; at the start of history
        // the navigation listener is told that the flow was closed.
        if (binding.discoveryLayout.discoveryWebView.canGoBack()) {
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            tmPrePurchaseNavigationListener?.onPrePurchaseClosed()
        }
    }

    private fun onBackPressed() {
        // Same as onActionPressed, except that a system back at the start of history reports
        // onPrePurchaseBackPressed instead.
        if (binding.discoveryLayout.discoveryWebView.canGoBack()) {
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            tmPrePurchaseNavigationListener?.onPrePurchaseBackPressed()
        }
    }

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
            // The interface is added under the view model name so cleanUpLayoutListeners can
            // remove it by the same name.
            addJavascriptInterface(
                viewModel.getDiscoveryJSInterface(), viewModel.javascriptInterfaceName
            )
            setListener(viewModel as TMDiscoveryListener)
        }

        val settings: WebSettings = binding.discoveryLayout.discoveryWebView.settings

        // A wide viewport with overview mode lays the page out at its own viewport width and zooms
        // out to fit the screen.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true

        // Built from the default web view user agent, or from an empty string when that default is
        // null.
        settings.userAgentString =
            viewModel.buildUserAgentString(settings.userAgentString ?: "")

        // The authentication locale takes precedence over the configured host type
        val domain =
            tmAuthentication?.configuration?.base?.localeString.toTMMarketDomain()
                ?: tmPrePurchaseWebsiteConfiguration.hostType

        setDomain(domain)
    }

    override fun setDomain(market: TMMarketDomain?) {
        viewModel.environment = tmPrePurchase.environment
        // In debug builds, with an environment that needs a custom domain, the market's custom
        // domain is used when it has one; otherwise, and outside debug, the discovery host for the
        // market or the configured host type is used. The web view then gets the domain in home
        // browsing state.
        domain = if (PrePurchaseSDK.isDebug &&
            tmPrePurchase.environment.needsPrePurchaseCustomDomain()
        ) {
            market?.getCustomDomain(tmPrePurchase.environment)
                ?: viewModel.getDiscoveryHost(
                    market ?: tmPrePurchaseWebsiteConfiguration.hostType
                )
        } else {
            viewModel.getDiscoveryHost(market ?: tmPrePurchaseWebsiteConfiguration.hostType)
        }
        binding.discoveryLayout.discoveryWebView.setCustomDomain(
            domain,
            TMDiscoveryState.BrowsingDiscovery
        )
    }

    private fun loadDiscoveryHome(market: TMMarketDomain?) {
        setDomain(market)
        // Sends a home page analytics event, marks loading so location updates wait, then loads an
        // empty path in home browsing state for the new domain.
        getGoogleAnalyticsTracker().trackData(
            configuration = GoogleAnalyticsConfiguration(
                appInstallerId = appInstallerID,
                appInstallerDeviceID = appInstallerID,
                appId = appID,
                screenName = ScreenName.HOME_PAGE,
                event = Event.PREPURCHASE,

                loginStatus = "Login Status: false"
            ), onSuccess = {
                Timber.i("PrePurchase Load Discovery - Google Analytics Succeeded")
            }, onFailure = {
                Timber.i("PrePurchase Load Discovery - Google Analytics Failed")
            })
        Timber.i("XXX-PrePurchaseDeepLinkFragment SDK loadDiscoveryHome() invoked ")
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
        // The path comes from the latest state URL, else /artist/<id>. When the web view already
        // shows a URL containing the attraction id, the page is only finished again to refresh the
        // screen and nothing is loaded.
        var path: String =
            viewModel.currentURL?.run { Uri.parse(this)?.path } ?: "/artist/$attractionID"
        // The artist page is already shown, only finish it
        if (binding.discoveryLayout.discoveryWebView.url?.contains(attractionID ?: "") == true) {
            pageFinished(binding.discoveryLayout.discoveryWebView.url ?: "")
            return
        }
        // Special params are added only when a real load follows.
        path = retainSpecialParams(path)
        getGoogleAnalyticsTracker().trackData(
            configuration = GoogleAnalyticsConfiguration(
                appInstallerId = appInstallerID,
                appInstallerDeviceID = appInstallerID,
                appId = appID,
                screenName = ScreenName.ARTIST_PAGE,

                event = Event.PREPURCHASE,
                eventCategory = attractionID,

                loginStatus = "Login Status: false"
            ), onSuccess = {
                Timber.i("PrePurchase Load Discovery Artist - Google Analytics Succeeded")
            }, onFailure = {
                Timber.i("PrePurchase Load Discovery Artist - Google Analytics Failed")
            })
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            path, TMDiscoveryState.BrowsingArtistDetailsPage
        )
    }

    private fun loadDiscoveryVenue(abstractEntity: DiscoveryAbstractEntity, @ColorInt brandColor: Int) {
        setBrandColor(brandColor)
        // The host id is the entity hostID when set, else its discoveryID. The path comes from the
        // latest state URL, then the share URL path, then /venue/<hostID>; a web view already on
        // that path is only finished again.
        var hostID = ""
        if (abstractEntity.hostID.isNullOrEmpty()) {
            hostID = abstractEntity.discoveryID ?: ""
        } else {
            hostID = abstractEntity.hostID ?: tmPrePurchaseWebsiteConfiguration.abstractEntity?.hostID ?: ""
        }
        var path: String = viewModel.currentURL?.run { Uri.parse(this)?.path }
            ?: abstractEntity.shareURL?.run { Uri.parse(this)?.path } ?: "/venue/$hostID"
        // The venue page is already shown, only finish it
        if (binding.discoveryLayout.discoveryWebView.url?.contains(path) == true) {
            pageFinished(binding.discoveryLayout.discoveryWebView.url ?: "")
            return
        }
        path = retainSpecialParams(path)
        getGoogleAnalyticsTracker().trackData(
            configuration = GoogleAnalyticsConfiguration(
                appInstallerId = appInstallerID,
                appInstallerDeviceID = appInstallerID,
                appId = appID,
                screenName = ScreenName.VENUE_PAGE,
                venueId = hostID,

                event = Event.PREPURCHASE,

                loginStatus = "Login Status: false"
            ), onSuccess = {
                Timber.i("PrePurchase Load Discovery Venue - Google Analytics Succeeded")
            }, onFailure = {
                Timber.i("PrePurchase Load Discovery Venue - Google Analytics Failed")
            })

        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            path, TMDiscoveryState.BrowsingVenueDetailsPage
        )
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.prepurchase_menu, menu)
        // Items stay only on artist and venue detail pages; other pages get an empty menu, so
        // prepareFavoriteOptionsMenu finds no items and updateMenuVisibility returns early.
        if (viewModel.currentPage != TMDiscoveryState.BrowsingArtistDetailsPage
            && viewModel.currentPage != TMDiscoveryState.BrowsingVenueDetailsPage
        ) {
            menu.clear()
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        prepareFavoriteOptionsMenu(menu)
        super.onPrepareMenu(menu)
    }

    private fun prepareFavoriteOptionsMenu(menu: Menu?) {
        Timber.i("XXX-PrePurchaseDeepLinkFragment prepareFavoriteOptionsMenu called")
        // The item references are kept so observers can toggle them later; favorites show only
        // when checkIfTmApp is true and the page is neither home nor search.
        shareMenu = menu?.findItem(R.id.prepurchase_menu_item_share)
        favoriteMenu = menu?.findItem(R.id.prepurchase_menu_item_favorite)
        val isTmApp = PrePurchaseSDK.checkIfTmApp(requireContext())
        updateMenuVisibility(
            favoriteMenu,
            shareMenu,
            isTmApp && !isHome && !isSearch,
            tmPrePurchaseWebsiteConfiguration.showShareToolbarButton
        )
    }

    private fun setOnBackPressedDispatcher() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    fun showBottomSheet() {
        // Creates a new sheet callback, shows the dim background, the sheet and the pointer, and
        // expands the sheet when setupCountrySelector created a behavior. Tapping the background
        // or collapsing the sheet removes the overlay.
        setBottomSheetListener()
        binding.discoveryLayout.transparentBackground.visibility = View.VISIBLE
        binding.persistentBottomSheetLayout.root.visibility = View.VISIBLE
        binding.countryPickerLayout.pointerLayout.root.visibility = View.VISIBLE
        binding.discoveryLayout.transparentBackground.setOnClickListener {
            removeTutorialOverlay()
        }
        bottomSheetCallback?.let { countrySwitchBottomSheetBehavior?.addBottomSheetCallback(it) }
        countrySwitchBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun removeTutorialOverlay() {
        // Hides the overlay and the sheet, tells the picker listener the dialog closed, and
        // records that the country dialog was interacted with, the flag that
        // collectDialogDismissal reads.
        binding.discoveryLayout.transparentBackground.visibility = View.GONE
        bottomSheetCallback = null
        binding.discoveryLayout.transparentBackground.setOnClickListener(null)
        binding.persistentBottomSheetLayout.root.visibility = View.GONE
        tmPrePurchaseCountryPickerListener?.onCountryPickerDialogDismissed()
        setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN)
    }

    private fun setNewFeatureInteracted(feature: Preferences.Key<Boolean>) {
        // Runs in the view lifecycle scope, so the write is cancelled together with that scope.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.setNewFeatureInteracted(feature)
        }
    }

    /**
     * Update the visibility for the share and favorite menu items.
     * The favorite item is visible only when requested and running inside the Ticketmaster app.
     *
     * @param favoriteItem The menu item that contain the favorite action item.
     * @param favoriteIsVisible Whether the favorite menu item should be shown.
     */
    private fun updateMenuVisibility(
        favoriteItem: MenuItem?,
        shareItem: MenuItem?,
        favoriteIsVisible: Boolean,
        shareIsVisible: Boolean
    ) {
        Timber.i("XXX-PrePurchaseDeepLinkFragment updateMenuVisibility called")
        // Both items must exist; on pages whose menu was cleared nothing changes.
        if (favoriteItem == null || shareItem == null) {
            return
        }

        shareItem.isVisible = shareIsVisible
        favoriteItem.isVisible = if (!favoriteIsVisible) {
            false
        } else {
            PrePurchaseSDK.checkIfTmApp(requireActivity().applicationContext)
        }
        Timber.i("XXX-PrePurchaseDeepLinkFragment updateMenuVisibility isVisible: $favoriteIsVisible")
        // Redraws the favorite icon from the stored state after the menu has been rebuilt.
        updateFavoriteMenu(viewModel.showFavoritesState)
    }

    private fun updateFavoriteMenu(showAsFavorite: Boolean) {
        // The checked state, icon and accessibility text follow showAsFavorite; nothing happens
        // before the menu has been prepared.
        favoriteMenu?.apply {
            if (showAsFavorite) {
                isChecked = true
                setIcon(R.drawable.ignite_favorite_icon_filled)
                contentDescription = getString(R.string.remove_favorite)
            } else {
                isChecked = false
                setIcon(R.drawable.ignite_favorite_icon_empty)
                contentDescription = getString(R.string.add_favorite)
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning true marks the item handled; unknown ids return false so other menu providers
        // can handle them.
        when (menuItem.itemId) {
            android.R.id.home -> {
                onActionPressed()
                return true
            }
            R.id.prepurchase_menu_item_favorite -> {
                Timber.i("XXX-PrePurchaseDeepLinkFragment onMenuItemSelected called")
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

    private fun setProgressColor() {
        // SRC_IN keeps the drawable's shape and paints it in brandColor. The compat factory can
        // return null, in which case the bar keeps its color, and only the drawable matching the
        // bar's mode is tinted.
        val porterDuffColorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(brandColor, BlendModeCompat.SRC_IN)

        porterDuffColorFilter?.let {
            if (binding.progressBar.isIndeterminate) {
                binding.progressBar.indeterminateDrawable?.colorFilter = porterDuffColorFilter
            } else {
                binding.progressBar.progressDrawable?.colorFilter = porterDuffColorFilter
            }
        }
    }

    private fun updateICCPHeaderVisibility(isVisible: Boolean) {
        binding.discoveryLayout.iccpHomePageHeaderView.isVisible = isVisible
    }

    override fun onLocationReceived(location: Location) {
        // Called through the LocationUpdate registration made in onCreate, onStart and onResume.
        viewModel.postLocationJSON(location)
    }

    private fun retainSpecialParams(attractionPage: String): String {
        return TMUrlBuilder(attractionPage)
            .apply {
                // Adds the configured tracking ids to the path: the discrete id and sub channel id
                // when non-empty, and the origin id only when both the id and its parameter name
                // are set; values are trimmed before adding.
                tmPrePurchaseWebsiteConfiguration.discreteId?.takeIf(String::isNotEmpty)?.run {
                    addDiscreteId(this.trim())
                }
                tmPrePurchaseWebsiteConfiguration.originId?.let { origin ->
                    tmPrePurchaseWebsiteConfiguration.originIdParamName?.let {
                        addOriginId(
                            it.trim(),
                            origin.trim()
                        )
                    }
                }
                tmPrePurchaseWebsiteConfiguration.subChannelId?.takeIf(String::isNotEmpty)?.run {
                    addSubChannelId(this.trim())
                }
            }
            .build()
    }

    private fun setupCountrySelector() {
        // Runs only when checkIfTmApp is true and isHome holds, which it does when the view is
        // first created. The click handler records the pointer as seen, closes an open tutorial
        // sheet and tells the picker listener that the picker opened.
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            val currentMarketDomain = PrePurchaseSDK.currentMarketDomain
            binding.countryPickerLayout.ivCountrySelector.apply {
                background =
                    CountrySelectorUtils.getCountryFlag(currentMarketDomain, requireContext())
                visibility = View.VISIBLE
            }.also {
                // The listener is built from the selector view and this fragment and kept until
                // cleanup; it is not set as the click listener here.
                countryDropDownListener = CountrySelectorDropDownClickListener(
                    it,
                    this
                )

                it.setOnClickListener {
                    if (binding.countryPickerLayout.pointerLayout.root.visibility == View.VISIBLE) {
                        setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN)
                        binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
                    }
                    if (countrySwitchBottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                        removeTutorialOverlay()
                    }
                    tmPrePurchaseCountryPickerListener?.onCountryPickerOpened()
                    binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
                }
            }
            countrySwitchBottomSheetBehavior =
                BottomSheetBehavior.from(binding.persistentBottomSheetLayout.bottomSheet)
        }
    }

    private fun setListeners() {
    }

    /**
     * Hands the stored country dialog flag and showBottomSheet to showUntilInteracted.
     */
    private suspend fun collectDialogDismissal() =
        showUntilInteracted(viewModel.isNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN), ::showBottomSheet)

    /**
     * Hands the stored country pointer flag and showCountryPointer to showUntilInteracted.
     */
    private suspend fun collectPointerDismissal() =
        showUntilInteracted(viewModel.isNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN), ::showCountryPointer)
}
