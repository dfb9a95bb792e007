package com.dranotix.tickets.newarchitecture.customtab

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import com.dranotix.tickets.safetix.CustomTabsConnectionCallback
import com.dranotix.tickets.safetix.CustomTabsEventMonitor
import com.dranotix.tickets.safetix.CustomTabsService

class CustomTabClient : CustomTabsConnectionCallback {
    private var context: Context? = null

    // A CustomTabsClient is used to connect the application to Custom Tabs.
    private var customTabsClient: CustomTabsClient? = null

    // A Session needs a CustomTabsClient, created when the client application connects to a
    // Custom Tabs implementation, and then passed to the CustomTabsIntent before launching it
    // using CustomTabsIntent.launchUrl(Context, Uri).
    private var customTabsSession: CustomTabsSession? = null

    // The class used to monitor if there is a service connection to the Custom Tabs provider.
    private var customTabsService: CustomTabsService? = null

    private companion object {
        // Log tag.
        private const val LOG_TAG = "CustomTabClient"

        // Package name of the Chrome browser.
        private const val PACKAGE_NAME = "com.android.chrome"
    }

    /**
     * Binds the client to an activity, allowing it to connect to the Custom Tabs provider.
     */
    fun bind(activity: Activity) {
        Log.i(LOG_TAG, "Binding to activity: ${activity.componentName}")

        context = activity.applicationContext
        // Only the context is refreshed on a repeat bind; while a service is bound, binding again
        // would open a second service connection.
        if (customTabsService != null) return

        customTabsService = CustomTabsService(this)
        CustomTabsClient.bindCustomTabsService(
            activity,
            PACKAGE_NAME,
            customTabsService as CustomTabsService
        )
    }

    /**
     * Unbinds the client from the activity, disconnecting it from the Custom Tabs provider.
     */
    fun unbind(activity: Activity) {
        Log.i(LOG_TAG, "Unbinding from activity: ${activity.componentName}")

        // Unbinding only happens when bind created a service; calling unbind twice, or without
        // bind, does nothing.
        customTabsService?.let {
            activity.unbindService(it)

            // All three fields are cleared together so the next bind starts a fresh connection
            // instead of returning early at the service check.
            customTabsClient = null
            customTabsSession = null
            customTabsService = null
        }
    }

    /**
     * Stores the connected CustomTabsClient and warms up the browser process.
     */
    override fun onConnect(client: CustomTabsClient) {
        Log.i(LOG_TAG, "Connecting to customTabsClient")

        customTabsClient = client
        // warmup is given 0 as its flags value; its result is ignored, so a failed warmup has no
        // effect here.
        customTabsClient?.warmup(0L)
    }

    override fun onDisconnect() {
        Log.i(LOG_TAG, "Disconnecting from customTabsClient")

        // The service field is kept so unbind can still release the binding after the provider
        // disconnects.
        customTabsClient = null
        customTabsSession = null
    }

    /**
     * Creates a CustomTabsIntent, from the given context and the
     * CustomTabsSession, that launches the given URL.
     */
    fun openCustomTabWithUrl(
        context: Context,
        url: String
    ) {
        // session is null until onConnect has run; CustomTabsIntent.Builder accepts a null
        // session, so the tab still opens, just without a warmed-up session.
        val builder = CustomTabsIntent.Builder(session)
        val customTabsIntent = builder.build()

        try {
            val uri = Uri.parse(url)
            // Pinning the package means launchUrl fails, caught below, when Chrome is not
            // installed, rather than falling back to another browser.
            customTabsIntent.intent.`package` = PACKAGE_NAME
            customTabsIntent.launchUrl(context, uri)
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.toString())
            // A toast reports the failure to the user instead of crashing; the message may be
            // null.
            Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Creates or retrieves an existing CustomTabsSession.
     *
     * @return A new or current existing instance of CustomTabsSession.
     */
    private val session: CustomTabsSession?
        get() {
            // A session from a lost client is dropped so a stale session is never reused.
            if (customTabsClient == null) {
                customTabsSession = null
            } else if (customTabsSession == null) {
                customTabsSession = customTabsClient?.newSession(CustomTabsEventMonitor())
            }
            return customTabsSession
        }
}
