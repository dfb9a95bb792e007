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

/**
 * <h1>PrePurchaseBaseFragment</h1>
 * Fragment hosting the pre-purchase discovery web view.
 */
@Suppress("TooManyFunctions")
class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, MenuProvider {
    private var _binding: FragmentDiscoveryWebViewBinding? = null
    var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null
    private var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration? = null
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    private var dropDown: TMPrePurchaseDropDown? = null
    private var favoriteMenu: MenuItem? = null
    private var shareMenu: MenuItem? = null
    private var homeActionDrawable: Int? = null
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    private var expandAppBar = false
    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null
    private var heroTarget: BitmapImageViewTarget? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var tmPrePurchase: TMPrePurchase? = null
    private var statusBarInsets: Insets? = null
    var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null

    @get:JvmName("getBinding")
    private val binding get() = _binding!!
    private var appID: String? = null
    private var appInstallerID: String? = null
    private var attractionID: String? = null
    private var venueID: String? = null
    private var venueCode: String? = null
    private var domain: String? = null
    private var clearHistory = false
    private var isSearch = false
    private var reloadPage = false
    private var mBrandHomeAsUpIndicator: Drawable? = null
    private var mActionBarBackgroundDrawable: Drawable? = null
    private var tmAuthenticationParams: TMAuthenticationParams? = null
    private lateinit var tmAuthentication: TMAuthentication
    private lateinit var tmAuthenticationBuilder: TMAuthentication.Builder
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    private var firstLaunch = true
    private var isPageLoading = false
    private var categoryID = ""
    private var cameFrom = ""
    private var venueKeyPath: String? = null
    private var brandColor: Int = Color.parseColor("#121212")
    private var isBottomNavEnabled = false

    private val viewModel: PrePurchaseViewModel by viewModel(named("PrepurchaseVM"))

    private var isHome = true
    private var brandName = ""
    private val glide: RequestManager by inject()
    private var isFirstLocationJSCallBack = true

    /**
     * Registered at construction because activity result launchers must be registered before the
     * fragment reaches STARTED; registering later throws.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    // A missing result intent or extra still counts as a login success, reported
                    // with a default AccessTokenData.
                    val accessTokenData =
                        it.data?.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA") ?: AccessTokenData()
                    viewModel.onLoginSuccess(accessTokenData)
                    Timber.i("Login success")
                }

                Activity.RESULT_CANCELED -> {
                    Timber.i("Login Failed/Canceled")
                    // Tells the web view the user is not logged in, so the page does not wait on a
                    // login that was cancelled.
                    binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
                }
            }
        }

    companion object {
        fun newInstance(): Fragment {
            return PrePurchaseBaseFragment()
        }

        val TAG: String = PrePurchaseBaseFragment::class.java.simpleName
        const val KEY_SEARCH = "search"
        private const val KEY_ARTIST_ID = "artist_id"
        private const val KEY_VENUE_ID = "VENUE_ID"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.i("XXX-PrePurchaseBaseFragment SDK onAttach() invoked")
        setOnBackPressedDispatcher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(requireContext())
        getExtras()
        activity?.invalidateOptionsMenu()
        // Falls back to brandName when no context is attached; brandName is still empty at this
        // point unless getExtras set it.
        appInstallerID = context?.packageName ?: brandName
        appID = "com.dranotix.prepurchase"
        // Registers this fragment for location updates; onStart registers it again only if the
        // listener has since been cleared.
        PrePurchaseSDK.registerLocationListener(this)
        // Resets the SDK-wide page load counter so each new fragment instance counts its pages
        // from zero.
        PrePurchaseSDK.setPageLoadCount(0)
        Timber.i("XXX-PrePurchaseBaseFragment SDK onCreate() invoked")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentDiscoveryWebViewBinding.inflate(inflater, container, false)
        // System UI fitting is turned off before the insets are adjusted, so the layout's own
        // inset handling does not also apply and double the padding.
        shouldFitSystemUI(false)
        adjustToFitSystemUI()
        setSupportedUrls()
        return binding.root
    }

    private fun updateBrowsingMarket(market: TMMarketDomain) {
        viewModel.updateBrowsingMarket(market)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model collectors start first, so state they emit is observed before the web
        // view and toolbar set-up below trigger any loading.
        setupViewModel()
        setProgressColor()
        // The web view stays hidden and the progress bar shows until loading reports otherwise, so
        // no half-rendered page appears.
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
     * Only creates the callback; it has no effect until attached to a bottom sheet behavior.
     */
    private fun setBottomSheetListener() {
        bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // A collapsed sheet ends the tutorial, so its overlay is removed.
                        removeTutorialOverlay()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Sets the duration on the sheet's view animator on every slide callback; it
                // starts no animation itself.
                bottomSheet.animate().duration = 300
            }
        }
    }

    /**
     * The target is built per entity so the content description names the entity whose image was
     * loaded.
     */
    private fun setHeroGlideTarget(abstractEntity: DiscoveryAbstractEntity) {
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

    private fun setMemberInfo() {
        // Scoping the collection to this view's lifecycle, repeated each time it reaches CREATED.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts whenever the view lifecycle reaches CREATED again and is
            // cancelled when it drops below it.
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

    private fun setWebViewVisibility(isVisible: Boolean) {
        // GONE instead of INVISIBLE, so the hidden web view takes no layout space.
        binding.discoveryLayout.discoveryWebView.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
        Timber.i("XXX-PrePurchaseBaseFragment SDK onStart(): LocationListener: ${PrePurchaseSDK.locationlistener}")
        // The SDK's location listener can be cleared while this fragment is stopped; registering
        // it again here restores location callbacks when the fragment becomes visible.
        if (PrePurchaseSDK.locationlistener == null) {
            PrePurchaseSDK.registerLocationListener(this)
        }
    }
}
