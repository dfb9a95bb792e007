/*
 * Shows a purchase fragment for one event once configuration succeeds with authentication info.
 * buildIntent packs the config id, title, event id and order id into extras. The suspend override
 * handleSuccessfulConfiguration passes the required authentication to setupPurchase. That method
 * creates three listeners, installs a fragment factory, builds auth params without an OAuth token
 * or id, and puts the purchase fragment into the container. onDestroy clears all three listeners.
 */
package com.belravel.integrations.ticketmaster.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.pres.sdk.v1.R
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseFragmentFactory
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.belravel.common.android.util.DLog
import com.belravel.integrations.ticketmaster.listeners.YCTMRetailAnalyticsListener
import com.belravel.integrations.ticketmaster.listeners.YCTMRetailFavoriteListener
import com.belravel.integrations.ticketmaster.listeners.YCTMRetailNavListener

class TicketmasterRetailLauncherActivity : TicketmasterIgniteBaseActivity() {
    private val TAG = TicketmasterRetailLauncherActivity::class.simpleName
    /**
     * These are created in setupPurchase and are null before it runs.
     */
    private var analyticsListener: YCTMRetailAnalyticsListener? = null
    private var navListener: YCTMRetailNavListener? = null
    private var favListener: YCTMRetailFavoriteListener?= null

    override fun onDestroy() {
        DLog.v(TAG, "Destroying listeners")
        analyticsListener = null
        navListener = null
        favListener = null
        super.onDestroy()
    }

    override suspend fun handleSuccessfulConfiguration() {
        // authentication must already be set when configuration succeeds, or this assertion
        // throws.
        val authInfo = authentication!!
        setupPurchase(authInfo)
    }

    private fun setupPurchase(authInfo: TMAuthentication) {
        DLog.v(TAG, "Setting up Purchase SDK after successful config")
        analyticsListener = YCTMRetailAnalyticsListener()
        navListener = YCTMRetailNavListener(this)
        favListener = YCTMRetailFavoriteListener()
        // One analytics listener fills three slots, and the favorite listener is passed last.
        val fragmentFactory = TMPurchaseFragmentFactory(navListener!!, analyticsListener, analyticsListener, analyticsListener, favListener)
        val fragmentMgr = supportFragmentManager
        // Setting the factory before instantiating lets fragments the manager recreates get the
        // same listeners.
        fragmentMgr.fragmentFactory = fragmentFactory
        val tmPurchase = TMPurchase(config!!.hostKeys.androidHostKey, TMEnvironment.Production, brandingColor)
        // eventId must be non-null at this point, or the assertion throws.
        val eventId = this.eventId!!

        // The arguments are positional, so their order must follow the parameter order of
        // TMAuthenticationParams.
        val authParams = TMAuthenticationParams(
                authInfo.apiKey,
                authInfo.clientName,
                authInfo.region,
                authInfo.environment,

                // no OAuth token or id
                null,
                null,

                authInfo.modernAccountsAutoQuickLogin,
                authInfo.modernAccountsQuickLogin,

                authInfo.hostMALoginParameters,
                authInfo.archticsMALoginParameters,

                authInfo.forceNewSession)

        // The market domain is fixed to US regardless of config.
        val tmConfig = TMPurchaseWebsiteConfiguration(eventId, TMMarketDomain.US)
        val args = tmPurchase.getPurchaseBundle(tmConfig, authParams)
        val purchaseFragment = fragmentFactory.instantiatePurchase(classLoader)
        purchaseFragment.arguments = args
        // replace leaves only the purchase fragment in the container.
        fragmentMgr.beginTransaction().replace(R.id.ticketmaster_fragment_container, purchaseFragment).commit()
    }

    override fun getAnalyticsMajorString(): String {
        return "TM_PURCHASE"
    }

    override fun getAnalyticsMinorString(): String {
        // A null config or an empty team name yields "".
        return if (config != null && !TextUtils.isEmpty(config!!.teamDisplayName)) {
            config!!.teamDisplayName
        } else ""
    }

    companion object {
        @JvmStatic
        fun buildIntent(context: Context, configurationId: String?, title: String?, eventId: String, orderId: String?): Intent {
            val intent = Intent(context, TicketmasterRetailLauncherActivity::class.java)
            if (!TextUtils.isEmpty(configurationId)) {
                intent.putExtra("TM IGNITE config id", configurationId)
            }
            if (!TextUtils.isEmpty(title)) {
                // The title uses its own key, which is separate from the TM IGNITE keys.
                intent.putExtra("YinzMenuActivity title param", title)
            }
            if (!TextUtils.isEmpty(eventId)) {
                intent.putExtra("TM IGNITE event id", eventId)
            }
            if (!TextUtils.isEmpty(orderId)) {
                intent.putExtra("TM IGNITE order id", orderId)
            }
            return intent
        }
    }
}
