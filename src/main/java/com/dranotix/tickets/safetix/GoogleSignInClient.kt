/*
 * Binds to the Chrome Custom Tabs service, keeps the connected client and one browser session, and
 * opens the configured start-google-binding page in a Chrome tab. bind starts the service
 * connection and onConnect later stores and warms up the client; openTab then builds its tab from
 * the session that getSession derives from that client. Calling openTab before onConnect still
 * opens a tab, only without a session. unbind and onDisconnect drop the client and session so the
 * next connection starts fresh.
 */
package com.dranotix.tickets.safetix

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper

class GoogleSignInClient : CustomTabsConnectionCallback {
    private var context: Context? = null
    private var customTabsSession: CustomTabsSession? = null
    private var customTabsClient: CustomTabsClient? = null
    private var customTabsService: CustomTabsService? = null

    private companion object {
        private const val PACKAGE_NAME = "com.android.chrome"
        private const val LOG_TAG = "GoogleSignInClient"
    }

    fun bind(activity: Activity) {
        Log.i(LOG_TAG, "Binding to activity: ${activity.componentName}")
        // Stores the application context, not the activity, so it does not hold the activity
        // itself.
        context = activity.applicationContext
        // Already bound, so the existing service binding is kept and no second one is made.
        if (customTabsService != null) return
        // The client is only stored once onConnect is called back through this service, so
        // getSession yields null until then.
        customTabsService = CustomTabsService(this@GoogleSignInClient)
            .also {
                CustomTabsClient.bindCustomTabsService(
                    activity, PACKAGE_NAME, it
                )
            }
    }

    fun unbind(activity: Activity) {
        Log.i(LOG_TAG, "Unbinding from activity: ${activity.componentName}")
        // Does nothing when bind was never called or the binding was already released.
        customTabsService?.let {
            activity.unbindService(it)
            customTabsClient = null
            customTabsSession = null
            customTabsService = null
        }
    }

    override fun onConnect(client: CustomTabsClient) {
        Log.i(LOG_TAG, "Connecting to customTabsClient")
        customTabsClient = client.also {
            // Warming up with flags 0 preloads the browser so the later launch is faster.
            it.warmup(0)
        }
    }

    override fun onDisconnect() {
        Log.i(LOG_TAG, "Disconnecting from customTabsClient")
        customTabsClient = null
        customTabsSession = null
    }

    fun openTab(activity: Activity) {
        TicketsSDKSingleton.getTMAuthentication()?.configuration?.let {
            var googleStartBindingURL = it.googleStartBindingURL
            val googleStartBindingMarket = it.googleStartBindingMarket
            val locale = LocaleHelper.getLocaleForWeb(activity.applicationContext)
            val configManager = ConfigManager.getInstance()

            // Preprod URLs for the start-google-binding page.
            if (TicketsSDKSingleton.hostEnvironment == TicketsSDKSingleton.HostEnvironment.US &&
                TmxGlobalConstants.environment == TicketsSDKSingleton.SDKEnvironment.Preprod
            ) {
                if (configManager.isCanada()) googleStartBindingURL = "https://my.tmca.preprod.ticketmaster.net/start-google-binding"
                else if (configManager.isUS()) googleStartBindingURL = "https://my.tmus.preprod.ticketmaster.net/start-google-binding"
                else if (CommonUtils.checkIfLnApp(activity)) googleStartBindingURL = "https://my.lnus.preprod.ticketmaster.net/start-google-binding"
            }


            // Locale and market are appended as query parameters, so a null market from
            // configuration is sent as the text null.
            var getQuery = "$googleStartBindingURL?locale=$locale&market=$googleStartBindingMarket&client_platform=android&appview_version=3.14.1"

            // French locales also request the French page explicitly
            if(locale.equals("fr-ca", ignoreCase = true) || locale.equals("fr-us", ignoreCase = true)) getQuery += "&lang=fr-ca"

            // A null session is accepted by the builder; the tab then opens unlinked to the event
            // monitor.
            val builder = CustomTabsIntent.Builder(getSession())
            val customTabsIntent = builder.build()
            try {
                val uri = Uri.parse(getQuery)
                // Pinning the intent to Chrome means launchUrl throws when Chrome is missing,
                // which the catch below reports in a toast.
                customTabsIntent.intent.setPackage(PACKAGE_NAME)
                customTabsIntent.launchUrl(activity, uri)
            } catch (e: Exception) {
                Log.e(LOG_TAG, e.toString())
                Toast.makeText(activity, e.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Lazily creates one session per connected client and reuses it; with no client, any old
     * session is cleared and null is returned.
     */
    private fun getSession(): CustomTabsSession? {
        if (customTabsClient == null) customTabsSession =
            null else if (customTabsSession == null) customTabsSession =
            customTabsClient!!.newSession(CustomTabsEventMonitor())
        return customTabsSession
    }
}
