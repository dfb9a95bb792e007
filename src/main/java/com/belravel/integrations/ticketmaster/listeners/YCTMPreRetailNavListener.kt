/*
 * Answers the Ticketmaster pre-purchase navigation callbacks for a host Activity. A
 * current-location request stores its completion and market domain. It then either answers at once
 * when coarse location is granted or asks for that permission. handleLocationPermissionSuccess
 * reads the network provider's last known fix, hands it to the completion and clears both fields.
 * Back and close go to the activity, an event selection opens the retail launcher or an error
 * popup, and the other callbacks only log.
 */
package com.belravel.integrations.ticketmaster.listeners

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.internal.UpdateLocationInfo
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.pres.sdk.v1.R
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.Popup
import com.belravel.integrations.ticketmaster.activity.TicketmasterRetailLauncherActivity

class YCTMPreRetailNavListener(val activity: Activity): TMPrePurchaseNavigationListener {

    companion object {
        /**
         * Serves as both the SharedPreferences file name and the key of the boolean set to true on
         * every handleLocationPermissionSuccess call, whether or not a location is found.
         */
        private const val TM_ASK_LOCATION_PERMISSION = "TM ask for location permission"
    }

    val TAG:String = "YCTMPreRetailNavListener"

    private var marketDomain: TMMarketDomain? = null
    /**
     * Pending location callback; null when no request is waiting.
     */
    private var completion: ((Location?) -> Unit)? = null

    override fun onDidRequestNativeLocationSelector() {
        DLog.v(TAG, "Inside onDidRequestNativeLocationSelector")
    }

    override fun updateCurrentLocation(updateLocationInfo: (UpdateLocationInfo) -> Unit) {
        DLog.v(TAG, "Inside updateCurrentLocation")
    }

    override fun onDidUpdateCurrentLocation(globalMarketDomain: TMMarketDomain?, location: Location) {
        DLog.v(TAG, "Inside onDidUpdateCurrentLocation")
    }

    override fun onDidRequestCurrentLocation(
        globalMarketDomain: TMMarketDomain?,
        completion: (Location?) -> Unit
    ) {
        DLog.v(TAG, "Inside onDidRequestCurrentLocation")
        // A new request replaces any completion still pending from an earlier one, which is then
        // never invoked.
        this.completion = completion
        this.marketDomain = globalMarketDomain
        val coarseLocationPermission = (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
        if (coarseLocationPermission) {
            handleLocationPermissionSuccess()
        } else {
            DLog.v(TAG, "Requesting location permission")
            // Request code 2 marks this request in the activity's permission result; the stored
            // completion waits until handleLocationPermissionSuccess runs.
            activity.requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), 2)
        }
    }

    fun handleLocationPermissionSuccess() {
        DLog.v(TAG, "Attempting to pass location to TM")

        activity.getSharedPreferences(TM_ASK_LOCATION_PERMISSION, Context.MODE_PRIVATE).edit()
            .putBoolean(TM_ASK_LOCATION_PERMISSION, true).apply()

        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        try {
            // Only the network provider's cached fix is read, and no new fix is requested. A null
            // result is reported to the completion as null.
            val androidLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            if (androidLocation == null) {
                this.completion?.invoke(null)
            }
            androidLocation?.let {
                DLog.v(TAG, "Passing location to TM")
                // Only latitude, longitude and the market name are filled; the other three strings
                // are empty, and a missing market domain also gives an empty name.
                this.completion?.invoke(Location(
                    androidLocation.latitude,
                    androidLocation.longitude,
                    "",
                    "",
                    marketDomain?.marketName?:"",
                    ""
                ))
            }
        } catch (e: RuntimeException) {
            // RuntimeException covers a SecurityException from getLastKnownLocation, so the caller
            // still receives null.
            DLog.v(TAG, "LocationManager failed with exception: $e")
            this.completion?.invoke(null)
        }
        // After clearing, a repeat call without a new request invokes nothing but still writes the
        // preference flag.
        completion = null
        marketDomain = null
    }

    override fun onPrePurchaseBackPressed() {
        DLog.v(TAG, "Inside onPrePurchaseBackPressed")
        // The back press is forwarded only to a YinzMenuActivity and is ignored for any other
        // host.
        if (activity is YinzMenuActivity) {
            activity.handleBackPress()
        }
    }

    override fun onPrePurchaseClosed() {
        DLog.v(TAG, "Inside onPrePurchaseClosed")
        activity.finish()
    }

    override fun openEventDetailsPage(
        abstractEntity: DiscoveryAbstractEntity?,
        event: DiscoveryEvent
    ) {
        DLog.v(TAG, "Inside openEventDetailsPage")
        // A null or blank host id shows an error popup instead of opening the retail screen.
        if (event.hostID.isNullOrBlank()) {
            Popup.popup(activity, activity.getString(R.string.tm_ignite_prepurchase_event_id_error_title),
                activity.getString(R.string.tm_ignite_prepurchase_event_id_error_message))
        } else {
            activity.startActivity(
                TicketmasterRetailLauncherActivity.buildIntent(
                    activity, null, null, event.hostID!!, null))
        }
    }
}
