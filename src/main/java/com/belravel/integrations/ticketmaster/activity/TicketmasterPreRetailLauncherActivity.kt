/*
 * Hosts a pre-purchase fragment for a single attraction or venue, using ids and a branding color
 * taken from launch intent extras, with values from the loaded config as the fallback.
 * setUpYCConfig resolves those values and then calls setupPrePurchase, which creates the
 * listeners, installs a fragment factory on the support fragment manager and puts the new fragment
 * into the container. The nav listener stays in a field so that a granted coarse-location result
 * can be passed on to it later. onDestroy drops both listener references.
 */
package com.belravel.integrations.ticketmaster.activity

import android.content.pm.PackageManager
import android.text.TextUtils

import androidx.core.app.ActivityCompat

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseFragmentFactory
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.pres.sdk.v1.R
import com.belravel.common.android.util.DLog
import com.belravel.integrations.ticketmaster.listeners.YCTMPreRetailAnalyticsListener
import com.belravel.integrations.ticketmaster.listeners.YCTMPreRetailNavListener

class TicketmasterPreRetailLauncherActivity : TicketmasterIgniteBaseActivity(), ActivityCompat.OnRequestPermissionsResultCallback {
    private val TAG = TicketmasterPreRetailLauncherActivity::class.simpleName

    /**
     * Both listeners are created only in setupPrePurchase and stay null until then, which is why
     * the permission callback uses a safe call.
     */
    private var analyticsListener: YCTMPreRetailAnalyticsListener? = null
    private var navListener: YCTMPreRetailNavListener? = null

    /**
     * When an extra key is present, its value is used even if it is null, and the config is not
     * consulted.
     */
    private var attractionId : String? = null
    private var venueId : String? = null

    companion object {
        /**
         * Only permission results that carry this code are forwarded to the nav listener.
         */
        const val COARSE_LOCATION_REQUEST_CODE = 2
    }

    override fun onDestroy() {
        DLog.v(TAG, "Destroying listeners")
        // The nav listener receives this activity at construction, so both references are released
        // before the base teardown runs.
        analyticsListener  = null
        navListener = null
        super.onDestroy()
    }

    override fun setUpYCConfig() {
        DLog.v(TAG, "Setting up TM Configs")
        // Try to get Attraction id from extras.
        attractionId = if (intent.hasExtra("TM IGNITE attraction id"))
            intent.getStringExtra("TM IGNITE attraction id")
        else
            config?.attractionId

        // Try to get Venue id from extras.
        venueId = if (intent.hasExtra("TM IGNITE venue id"))
            intent.getStringExtra("TM IGNITE venue id")
        else
            config?.venueId

        brandingColor = if (intent.hasExtra("TM IGNITE branding color")) {
            // The default argument is evaluated even when the extra exists, so config must be
            // non-null on both branches or this throws.
            intent.getIntExtra("TM IGNITE branding color", config!!.brandingColorInt)
        } else {
            config!!.brandingColorInt
        }

        // This must run last because it reads the ids and the color resolved above.
        setupPrePurchase()
    }

    private fun setupPrePurchase() {
        DLog.v(TAG, "Setting up Pre-Purchase SDK after successful config")
        analyticsListener = YCTMPreRetailAnalyticsListener()
        navListener = YCTMPreRetailNavListener(this)

        // An attraction takes precedence over a venue
        val domain = if (!attractionId.isNullOrBlank()) {
            DiscoveryAttraction(null, attractionId)
        } else if (!venueId.isNullOrBlank()) {
            DiscoveryVenue(null, venueId)
        } else {
            null
        }

        // If neither id is usable, no fragment is added and the container stays empty.
        domain?.let { it ->
            val tmConfig = TMPrePurchaseWebsiteConfiguration(it, TMMarketDomain.US, true, null, null, null)

            val tmPrePurchase = TMPrePurchase(TMEnvironment.Production, brandingColor, config!!.hostKeys.androidHostKey)
            val args = tmPrePurchase.getPrePurchaseBundle(tmConfig)

            // navListener was assigned a few lines above, so the assertion holds here. A single
            // analytics listener fills all three listener slots.
            val fragmentFactory = TMPrePurchaseFragmentFactory(navListener!!, analyticsListener, analyticsListener, analyticsListener)
            val fragmentMgr = supportFragmentManager
            // The factory is set on the manager before instantiating, so fragments the manager
            // recreates later get the same listeners.
            fragmentMgr.fragmentFactory = fragmentFactory

            val prePurchaseFragment = fragmentFactory.instantiatePrePurchase(classLoader)
            prePurchaseFragment.arguments = args

            // replace removes whatever the container already holds, so only this fragment remains.
            fragmentMgr.beginTransaction().replace(R.id.ticketmaster_fragment_container, prePurchaseFragment).commit()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        DLog.v(TAG, "Inside onRequestPermissionsResult")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            COARSE_LOCATION_REQUEST_CODE -> {
                // An empty result array, as for a cancelled request, and a denial are both
                // ignored.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DLog.v(TAG, "Location permission granted.")
                    navListener?.handleLocationPermissionSuccess()
                }
            }
        }
    }

    override fun getAnalyticsMajorString(): String {
        return "TM_PRE_PURCHASE"
    }

    override fun getAnalyticsMinorString(): String {
        // A null config or an empty team name yields "".
        return if (config != null && !TextUtils.isEmpty(config!!.teamDisplayName)) {
            config!!.teamDisplayName
        } else {
            ""
        }
    }
}
