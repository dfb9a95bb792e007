package com.dranotix.prepurchase.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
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
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import kotlin.text.substringAfter
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, MenuProvider {


    private var tmAuthenticationParams: TMAuthenticationParams? = null

    internal var tmAuthenticationBuilder: TMAuthentication.Builder? = null

    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null



    private lateinit var tmPrePurchase: TMPrePurchase
    private var isBottomNavEnabled = false

    internal lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration


    internal var tmDiscoveryAPI: TMDiscoveryAPI? = null

    private lateinit var domain: String

    internal var attractionID: String? = null
    private var venueKeyPath: String? = null
    internal var venueID: String? = null


    internal var venueCode: String? = null

    private var brandColor = Color.parseColor("#121212")
    private var brandName: String? = null

    private var homeActionDrawable: Int? = null

    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null


    private fun getExtras() {
        isBottomNavEnabled = requireArguments().getBoolean("BOTTOM_NAV_ENABLED", false)
        // The SDK object and website configuration are required, and a missing one fails with an
        // invalid-configuration exception before any Koin lookup.
        tmPrePurchase = requireArguments().getCompatibleParcelable(TMPrePurchase::class.java.name)
            ?: throw TmInvalidConfigurationException()
        tmPrePurchaseWebsiteConfiguration =
            requireArguments().getCompatibleParcelable(
                TMPrePurchaseWebsiteConfiguration::class.java.name
            ) ?: throw TmInvalidConfigurationException()
        // The Discovery client is built from the API key and host type, so both parcelables must
        // be read first.
        tmDiscoveryAPI = getKoin().get(parameters = {
            parametersOf(
                tmPrePurchase.discoveryAPIKey,
                tmPrePurchaseWebsiteConfiguration.hostType
            )
        })
        tmDiscoveryAPI?.setContext(requireContext())

        tmAuthenticationParams =
            requireArguments().getCompatibleParcelable(TMAuthenticationParams::class.java.name)
        // An authentication builder is only created when auth params were passed; otherwise it
        // stays null.
        tmAuthenticationParams?.let {
            tmAuthenticationBuilder = getKoin().get(parameters = {
                parametersOf(
                    tmAuthenticationParams
                )
            })
        }

        tmPrePurchaseCountryConfiguration =
            requireArguments().getCompatibleParcelable(
                TMPrePurchaseCountryConfiguration::class.java.name
            )
        // This is called even when no country configuration was passed, so a null value is handed
        // on as well.
        CountrySelectorUtils.setCountrySelectorConfiguration(tmPrePurchaseCountryConfiguration)


        val abstractEntity = tmPrePurchaseWebsiteConfiguration.abstractEntity

        // The SDK brand colour wins, and the status-bar resource colour is used only when it is
        // null.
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
        // The domain must be set before the venue branch, because the venue key path is cut out of
        // the share URL after "domain/".
        domain = viewModel.getDiscoveryHost(tmPrePurchaseWebsiteConfiguration.hostType)
        // With no entity, only the host app may open general browsing; any other caller fails
        // here, before a page is set.
        if (abstractEntity == null) {
            if(!PrePurchaseSDK.checkIfTmApp(requireContext()))throw TmInvalidConfigurationException("Missing attraction or venue id. Please refer to the documentation.")
            viewModel.setCurrentPage(TMDiscoveryState.BrowsingDiscovery)
            return
        }
        if (abstractEntity is DiscoveryVenue) {
            viewModel.setCurrentPage(TMDiscoveryState.BrowsingVenueDetailsPage)

            // Falls back from the discovery ID to the venue system ID and then the host ID, so the
            // venue ID stays null only if all three are null.
            this.venueID = abstractEntity.discoveryID ?: abstractEntity.venueSystemID
            ?: abstractEntity.hostID
            this.venueCode = abstractEntity.venueCodeString ?: ""
            this.venueKeyPath =
                abstractEntity.shareURL?.substringAfter("$domain/")
        } else if (abstractEntity is DiscoveryAttraction) {
            viewModel.setCurrentPage(TMDiscoveryState.BrowsingArtistDetailsPage)
            // For attractions the host ID is tried first, which is the reverse of the venue order.
            this.attractionID = abstractEntity.hostID ?: abstractEntity.discoveryID
        }
    }


    private fun setCollapsableListener() {
        // The listener is kept in a field so the same instance can be passed back to the app bar
        // when it has to be removed.
        offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            Timber.i("XXX-PrePurchaseBaseFragment SDK OnOffsetChanged invoked")
            val totalScrollRange = binding.appbar.getTotalScrollRange()
            // verticalOffset runs from 0 down to -totalScrollRange, so negating it gives 0 when
            // expanded and 1 when fully collapsed; a range of 100 scrolled by -40 gives 0.4.
            val alpha = (-verticalOffset)/totalScrollRange.toFloat()
            // If the total scroll range is zero, the division gives NaN or infinity, and the clamp
            // keeps the finite cases within 0 to 1.
            val clampAlphaValue = alpha.coerceIn(0f, 1f)
            binding.globalDetailLayout.toolbarTitle.alpha = clampAlphaValue
        }
        binding.appbar.addOnOffsetChangedListener(offsetChangedListener)
    }

}

// Reads a Parcelable argument with the typed API on Android 13+ and the legacy lookup before that.
private inline fun <reified T : Parcelable> Bundle.getCompatibleParcelable(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getParcelable(key, T::class.java)
    } else {
        getParcelable<Parcelable>(key) as? T
    }
