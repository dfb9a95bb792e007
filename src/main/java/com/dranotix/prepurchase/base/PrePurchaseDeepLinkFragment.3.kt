package com.dranotix.prepurchase.base

import android.graphics.Color
import android.os.Build
import android.os.Parcelable
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.Insets
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.exception.TmInvalidConfigurationException
import com.dranotix.prepurchase.util.CountrySelectorUtils
import kotlin.ranges.coerceIn
import kotlin.text.substringAfter
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Deep-link entry screen that reads its configuration from fragment arguments and sets the first
 * discovery page from the configured entity.
 */
class PrePurchaseDeepLinkFragment : BaseFragment(), MenuProvider, LocationUpdate {

    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI


    private var venueKeyPath: String? = null
    private lateinit var tmPrePurchase: TMPrePurchase
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    private var attractionID: String? = null
    private var venueID: String? = null
    private var venueCode: String? = null


    private var deepLinkPath : String? = null

    private var tmAuthenticationParams: TMAuthenticationParams? = null
    private var tmAuthenticationBuilder: TMAuthentication.Builder? = null

    private lateinit var domain: String

    private var brandColor: Int = Color.parseColor("#121212")
    private var brandName: String? = null
    private var homeActionDrawable : Int? = null

    private var statusBarInsets: Insets? = null
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    private fun adjustToFitSystemUI(){
        // Insets arrive per dispatch, so sizes are reapplied each time rather than once at setup.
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
            // Falls back to no top margin when status bar insets are unknown.
            toolbarParams.topMargin = statusBarInsets?.top ?: 0
            view.layoutParams = toolbarParams
            // Insets are consumed here, so child views of the toolbar receive none and will not
            // pad themselves a second time.
            return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Reads the fragment arguments and sets up the discovery and authentication objects. It throws
     * TmInvalidConfigurationException when the required parcelables are missing.
     */
    private fun getExtras() {


        // From API 33 the typed getParcelable overload is used. Older releases use the untyped
        // call with a safe cast, so a wrong type becomes null and leads to the exception.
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

        // The discovery API needs the key and host type, so both required parcelables must already
        // be read at this point.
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

        // Authentication and country configuration are optional. A null value is kept rather than
        // rejected.
        tmAuthenticationParams = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                requireArguments().getParcelable(
                    TMAuthenticationParams::class.java.name,
                    TMAuthenticationParams::class.java
                )
            else -> requireArguments().getParcelable<Parcelable>(TMAuthenticationParams::class.java.name) as? TMAuthenticationParams
        }

        // An authentication builder is only created when authentication params were supplied.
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

        // A null configuration is passed through as it is.
        CountrySelectorUtils.setCountrySelectorConfiguration(tmPrePurchaseCountryConfiguration)

        // With no entity the general discovery page is shown. A venue or attraction opens its
        // details page instead.
        if (tmPrePurchaseWebsiteConfiguration.abstractEntity == null) {
            viewModel.setCurrentPage(TMDiscoveryState.BrowsingDiscovery)
        } else if (tmPrePurchaseWebsiteConfiguration.abstractEntity is DiscoveryVenue) {
            viewModel.setCurrentPage(TMDiscoveryState.BrowsingVenueDetailsPage)
            venueID = (tmPrePurchaseWebsiteConfiguration.abstractEntity as DiscoveryVenue).discoveryID
            // The venue id falls back from discoveryID to venueSystemID to hostID, stopping at the
            // first one that is not null.
            if (venueID == null) {
                venueID = (tmPrePurchaseWebsiteConfiguration.abstractEntity as DiscoveryVenue).venueSystemID
                if (venueID == null) {
                    venueID = (tmPrePurchaseWebsiteConfiguration.abstractEntity as DiscoveryVenue).hostID
                }
            }
            venueCode = (tmPrePurchaseWebsiteConfiguration.abstractEntity as DiscoveryVenue).venueCodeString

            // venueCode is never left null for a venue; an empty string stands in when the code is
            // absent.
            if (venueCode == null) {
                venueCode = ""
            }

            venueKeyPath = (tmPrePurchaseWebsiteConfiguration.abstractEntity as DiscoveryVenue).shareURL?.substringAfter("$domain/")
        } else if (tmPrePurchaseWebsiteConfiguration.abstractEntity is DiscoveryAttraction) {
            viewModel.setCurrentPage(TMDiscoveryState.BrowsingArtistDetailsPage)
            attractionID = (tmPrePurchaseWebsiteConfiguration.abstractEntity as DiscoveryAttraction).hostID
            // Unlike venues, attractions prefer hostID and fall back to discoveryID.
            if (attractionID == null) {
                attractionID = (tmPrePurchaseWebsiteConfiguration.abstractEntity as DiscoveryAttraction).discoveryID

            }
        }


        // Adds a leading slash when it is missing, so "events/1" becomes "/events/1". A null path
        // stays null.
        deepLinkPath = tmPrePurchaseWebsiteConfiguration.deepLinkPath?.run {
            if (!this.startsWith("/")) "/$this"
            else this
        }


        // The configured brand colour takes priority over the default status bar colour resource.
        setBrandColor(tmPrePurchase.brandColor ?: ResourcesCompat.getColor(resources, R.color.tm_rebrand_status_bar_color, null))
        brandName = tmPrePurchaseWebsiteConfiguration.brandName ?: resources.getString(R.string.tm_app_name)
        homeActionDrawable = tmPrePurchase.brandToolBarActionIcon

        updateBrowsingMarket(tmPrePurchaseWebsiteConfiguration.hostType)
        // The domain depends on the host type, so it is resolved after the browsing market is
        // updated.
        domain = viewModel.getDiscoveryHost(tmPrePurchaseWebsiteConfiguration.hostType)
    }

    /**
     * Fades the detail toolbar title in as the app bar scrolls away.
     */
    private fun setCollapsableListener() {
        offsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            Timber.i("XXX-PrePurchaseBaseFragment SDK OnOffsetChanged invoked")

            val toolbarTitle = binding.globalDetailLayout.toolbarTitle

            //fade the title in as the app bar collapses
            val collapsePercentage = verticalOffset.toFloat() / -binding.appbar.totalScrollRange


            // verticalOffset runs from 0 when expanded down to -totalScrollRange when collapsed.
            // For example, -100 with a range of 200 gives 0.5. Clamping keeps the alpha within 0
            // to 1.
            toolbarTitle.alpha = collapsePercentage.coerceIn(0f, 1f)

        }
        // The listener is kept in a field so the same instance can later be referenced for
        // removal.
        binding.appbar.addOnOffsetChangedListener(offsetChangedListener)
    }
}
