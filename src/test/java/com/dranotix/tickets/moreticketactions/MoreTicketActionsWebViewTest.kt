/*
 * Checks the more-ticket-actions module and its web view. A bare fragment stands in for the
 * tickets screen and supplies the result launcher the module launches through. The first test
 * clicks the module's button and inspects the for-result intent. That intent carries the sign-on
 * URL with a Base64 deeplink, and the test then opens the web view from it and closes it with the
 * back arrow. The second test marks the network as unvalidated and expects the click to launch
 * nothing.
 */
package com.dranotix.tickets.moreticketactions

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.SdkServerRule
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class MoreTicketActionsWebViewTest {

    /** The tickets screen the host's more-actions module sits in (TmxTicketsPagerView in the SDK). */
    class TicketsScreen : Fragment() {
        /**
         * The launcher is registered during construction, before the fragment reaches STARTED,
         * which registerForActivityResult requires. The callback is empty because the tests read
         * launches from the host's shadow.
         */
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    @get:Rule
    val sdk = SdkServerRule()

    /**
     * The content view carries the external-module container id, and the screen fragment is added
     * by tag without a container, so it has no view of its own.
     */
    private fun ticketsScreen(): Pair<AppCompatActivity, TicketsScreen> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
            .setup().get()
        host.setContentView(LinearLayout(host).apply { id = R.id.tickets_tickets_external_module_container })
        val screen = TicketsScreen()
        host.supportFragmentManager.beginTransaction().add(screen, "tickets").commitNow()
        return host to screen
    }

    /**
     * The event's "more ticket actions" module opens the account manager's sign-on page with the
     * event's more-links page as its deeplink in the SDK's more-actions web view. The page gets
     * the app's bridge, and the back arrow ends it.
     */
    @Test
    fun moreActionsOpensTheEventsPageInTheWebView() {
        val (host, screen) = ticketsScreen()
        // The module receives both the fragment and its launcher, so a click is recorded on the
        // host as a start-for-result.
        val module = MoreTicketActionsModule("E1").build(screen, screen.launcher)
        assertEquals(host.getString(R.string.tickets_more_tickets_actions), module.firstButton.text.toString())

        module.firstButton.performClick()
        val started = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(MoreTicketActionsWebView::class.java.name, started.component!!.className)
        val url = started.getStringExtra(MoreTicketActionsWebView.PARAM_URL)!!
        assertTrue(url, url.startsWith(TmxGlobalConstants.HOST_AM_TICKETMASTER))
        // The deeplink travels Base64-encoded in a query parameter, so it is decoded before its
        // path and flags are checked.
        val deeplink = String(Base64.decode(Uri.parse(url).getQueryParameter("deeplink"), Base64.DEFAULT))
        assertTrue(deeplink, deeplink.startsWith("my-events/E1?flow=more-links&f_appview=true&f_appview_version=6&lang_code="))

        val page = Robolectric.buildActivity(MoreTicketActionsWebView::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = shadowOf(page.findViewById<WebView>(R.id.tickets_login_webview))
        assertEquals(url, webView.lastLoadedUrl)
        assertTrue(webView.getJavascriptInterface("Android") is MoreTicketActionsJSInterface)
        // Home finishes the page without setting a result, which leaves RESULT_CANCELED.
        shadowOf(page).clickMenuItem(android.R.id.home)
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
    }

    /** Offline, the module's button opens nothing. */
    @Test
    fun offlineTheModuleOpensNothing() {
        val (host, screen) = ticketsScreen()
        val connectivity = host.getSystemService(ConnectivityManager::class.java)
        // These capabilities include INTERNET but not VALIDATED, and the test expects the module
        // to treat that as having no connection.
        val unvalidated = ShadowNetworkCapabilities.newInstance()
        shadowOf(unvalidated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, unvalidated)

        MoreTicketActionsModule("E1").build(screen, screen.launcher).firstButton.performClick()

        // Null means the click launched nothing at all.
        assertNull(shadowOf(host).nextStartedActivityForResult)
    }
}
