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

class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, MenuProvider {

    private var tmPrePurchase: TMPrePurchase? = null

    private var _binding: FragmentDiscoveryWebViewBinding? = null

    internal var clearHistory: Boolean = false

    private var mActionBarBackgroundDrawable: Drawable? = null
    private var mBrandHomeAsUpIndicator: Drawable? = null
    private var deepLinkPath: String? = null
    private var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration? = null
    private var tmDiscoveryAPI: TMDiscoveryAPI? = null
    private var tmAuthentication: TMAuthentication? = null
    private var reloadPage: Boolean = false
    private var statusBarInsets: Insets? = null
    private var expandAppBar = false
    private var domain: String? = null
    private var shareMenu: MenuItem? = null
    private var favoriteMenu: MenuItem? = null

    private var isSearch = false

    private var homeActionDrawable: Int? = null
    private var attractionID: String? = null
    private var venueID: String? = null
    private var venueCode: String? = null

    private var venueKeyPath: String? = null
    private var tmAuthenticationParams: TMAuthenticationParams? = null
    private var brandName = ""
    private var appInstallerID: String? = null
    private var appID: String? = null
    private var tmAuthenticationBuilder: TMAuthentication.Builder? = null
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null

    private var dropDown: TMPrePurchaseDropDown? = null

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
     * Default brand colour, used until a configured one replaces it.
     */
    @ColorInt
    private var brandColor: Int = Color.parseColor("#121212")
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    private val viewModel: DeepLinkViewModel by viewModel(named("DeeplinkViewModel"))
    private var isHome = true
    private var isPageLoading: Boolean = false
    private var heroTarget: BitmapImageViewTarget? = null
    private val glide: RequestManager by inject()

    internal var isFirstLocationJSCallBack = true

    var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null

    var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? =
        null

    /**
     * Throws a NullPointerException when read before onCreateView assigns _binding, so only touch
     * it while the view exists.
     */
    internal val binding: FragmentDiscoveryWebViewBinding
        get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.i("XXX-PrePurchaseDeepLinkFragment SDK onAttach() invoked")
        setOnBackPressedDispatcher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContext and getExtras run before anything that reads the extras, such as brandName in
        // the fallback below.
        setContext(requireContext())
        this.getExtras()

        activity?.invalidateOptionsMenu()
        // Falls back to brandName only when there is no context; brandName starts as an empty
        // string until getExtras sets it.
        appInstallerID = context?.packageName ?: brandName
        appID = "com.dranotix.prepurchase"
        // Registers this fragment for location updates through the LocationUpdate interface, and
        // the page load count is reset to zero for each new fragment.
        PrePurchaseSDK.registerLocationListener(this)
        PrePurchaseSDK.setPageLoadCount(0)

        Timber.i("XXX-PrePurchaseDeepLinkFragment SDK onCreate() invoked")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // view itself.
        _binding = FragmentDiscoveryWebViewBinding.inflate(inflater, container, false)
        this.shouldFitSystemUI(false)
        this.adjustToFitSystemUI()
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

        this.setProgressColor()
        // The web view stays hidden and the progress bar shown until loading finishes; these two
        // calls come before setupWebView so the first frame never shows an empty page.
        this.setWebViewVisibility(isVisible = false)
        this.updateProgressBarVisibility(true)
        this.setupWebView()

        // The view model and toolbar are set up before listeners and observers so that observers
        // never fire against views that are not yet configured.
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
                    // Only the collapsed state acts; when the sheet collapses the tutorial overlay
                    // is removed and all other states are ignored.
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
                    // Called on every slide step, this only sets the animation duration to 300 ms
                    // and does not move the sheet.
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
                    super.onResourceReady(resource, transition)
                    binding.collapsingHero.ivIgniteHeroImage.apply {
                        // A missing entity name gives an empty name in the content description
                        // rather than the text "null".
                        contentDescription = getString(R.string.image_description, abstractEntity.name ?: "")
                        this.setImageBitmap(resource)
                    }
                }
            }
    }

    private fun setMemberInfo() {
        // Launched in lifecycleScope, so the fetch is cancelled when the fragment is destroyed and
        // the binding is never touched afterwards from this coroutine.
        lifecycleScope.launch {
            // The token is requested for the current market, with isMFXMarket choosing the kind of
            // market; a null tmAuthentication yields a null token and is treated as not logged in.
            val accessToken = tmAuthentication?.getAccessToken(isMFXMarket(PrePurchaseSDK.currentMarketDomain))
            // Both a null and an empty token end the coroutine here, so user details are fetched
            // only when a token is present.
            if (accessToken.isNullOrEmpty()) {
                val loggedOut = false
                binding.discoveryLayout.discoveryWebView.updateLoginStatus(loggedOut)
                return@launch
            }

            // A null tmAuthentication also reaches the null branch here, and an error from
            // fetchUserDetails is ignored, so in both cases no cookies are saved.
            when (val fetchResult = tmAuthentication?.fetchUserDetails()) {
                is Either.Data<TMMemberInfo> -> {
                    // TMMemberInfo received successfully
                    val memberInfo = fetchResult.data.toMemberInfo(accessToken)
                    // Missing accessToken or hmacId on the member info become empty strings rather
                    // than stopping the cookie save.
                    val saveAuthCookieParams =
                        SaveAuthCookieParams(
                            marketDomain = PrePurchaseSDK.currentMarketDomain,
                            accessToken = memberInfo.accessToken.orEmpty(),
                            hmacId = memberInfo.hmacId.orEmpty(),
                            language = PrePurchaseSDK.languageParam,
                        )
                    viewModel.saveOAuthCookies(params = saveAuthCookieParams)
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
     * Registered as a property initializer so the launcher exists before the fragment is created;
     * registering after onCreate throws an IllegalStateException.
     */
    private val loginLauncher =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    // A successful result with no data or no "ACCESS_TOKEN_DATA" extra still
                    // counts as a login and passes an empty AccessTokenData to the view model.
                    val tokenData =
                        result.data?.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")
                            ?: AccessTokenData()
                    viewModel.onLoginSuccess(tokenData)

                    Timber.i("Login success")
                }

                // A cancelled login and a failed login share this branch and both mark the web
                // view as logged out.
                Activity.RESULT_CANCELED -> {
                    Timber.i("Login Failed/Canceled")
                    // The flag is passed to updateLoginStatus under the name loggedOut with the
                    // value false; keep the value and its meaning at the call site in step when
                    // changing either.
                    val loggedOut = false
                    binding.discoveryLayout.discoveryWebView.updateLoginStatus(
                        loggedOut = loggedOut,
                    )
                }
            }
        }

    companion object {
        private const val KEY_ARTIST_ID = "artist_id"
        private const val KEY_VENUE_ID = "VENUE_ID"

        fun newInstance(): Fragment {
            return PrePurchaseDeepLinkFragment()
        }
    }
}
