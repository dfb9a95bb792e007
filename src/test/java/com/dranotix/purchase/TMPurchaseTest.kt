/*
 * Opens the purchase screen for one event through TMPurchaseFragmentFactory. It checks that the
 * web view loads the event page from the local shop server and that the toolbar shows the event
 * name. Two local servers run per test: a SignInServer, whose URL is passed through a system
 * property and which is configured for consumer key key-1, and a DiscoveryStubServer seeded with
 * the event and reached through MarketDomain. Teardown undoes each of these, including clearing
 * the property.
 */
package com.dranotix.purchase

import android.graphics.Color
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.DiscoveryUtils
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.retail.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.authsdk.SignInServer
import stubs.discovery.DiscoveryStubServer

/** Buy: the host opens the purchase screen for one event through the SDK's factory, as TicketmasterRetailLauncherActivity does. */
@RunWith(RobolectricTestRunner::class)
class TMPurchaseTest {

    private val signIn = SignInServer(0)
    private lateinit var shop: DiscoveryStubServer

    @Before
    fun start() {
        System.setProperty(SignInServer.SERVER_SETTING, signIn.url())
        // The configuration is registered under key-1, the same key later passed to TMPurchase and
        // TMAuthenticationParams.
        signIn.setConfiguration("key-1", """{"locale":"en-us","hostConsumerKey":"key-1"}""")
        shop = DiscoveryStubServer()
            .add("events", """{"id":"G5vYZ9","name":"Blazers vs Lakers","references":{"${DiscoveryUtils.getDiscoveryAPIDomain(TMMarketDomain.US)}":"G5vYZ9"}}""")
            .start()
        MarketDomain.setServer("http", shop.host)
    }

    @After
    fun stop() {
        MarketDomain.setServer(null, null)
        shop.stop()
        signIn.close()
        System.clearProperty(SignInServer.SERVER_SETTING)
    }

    @Test
    fun showsTheEventsTicketPageFromTheShop() {
        val navigation = object : TMPurchaseNavigationListener {
            override fun onPurchaseClosed() = Unit
            // Any error on the event page fails the test at once, with the original exception as
            // the cause.
            override fun errorOnEventDetailsPage(error: Exception) = throw AssertionError(error)
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so the fragment's Material views can inflate.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val factory = TMPurchaseFragmentFactory(navigation)
        activity.supportFragmentManager.fragmentFactory = factory
        // instantiatePurchase makes the purchase screen directly, without a class name being
        // passed.
        val fragment = factory.instantiatePurchase(activity.classLoader)
        // The key, environment and color configure TMPurchase. The bundle combines the event
        // configuration with sign-in parameters for the same key-1.
        fragment.arguments = TMPurchase("key-1", TMEnvironment.Production, Color.BLUE).getPurchaseBundle(
            TMPurchaseWebsiteConfiguration("G5vYZ9", TMMarketDomain.US),
            TMAuthenticationParams("key-1", "Client", TMXDeploymentRegion.US)
        )
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val webView = fragment.requireView().findViewById<WebView>(R.id.web_view)
        var loaded: String? = null
        // Up to fifteen seconds of looper idles and short sleeps, since the URL is set only after
        // the event lookup answers.
        val deadline = System.currentTimeMillis() + 15_000
        while (loaded == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            loaded = shadowOf(webView).lastLoadedUrl
            Thread.sleep(50)
        }
        assertTrue(fragment is PurchaseFragment)
        // The URL must be the event path on the shop host followed by a query string; the exact
        // parameters are not checked.
        assertTrue("loaded: $loaded", loaded?.startsWith("http://${shop.host}/event/G5vYZ9?") == true)
        // The title must equal the seeded event name, so the toolbar is filled from the shop's
        // event data.
        assertEquals("Blazers vs Lakers", fragment.requireView().findViewById<Toolbar>(R.id.toolbar).title)
    }
}
