/*
 * Builds pre-purchase fragments through TMPrePurchaseFragmentFactory inside a bare
 * AppCompatActivity and checks the first URL their discovery web view loads. The server is seeded
 * with one attraction, and MarketDomain points at it. The factory gets a navigation listener whose
 * callbacks do nothing, and each fragment's arguments come from
 * TMPrePurchase.getPrePurchaseBundle. Because the page URL is set only after asynchronous work,
 * open polls the main looper until the web view reports a load or ten seconds pass.
 */
package com.dranotix.prepurchase

import android.graphics.Color
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.internal.UpdateLocationInfo
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.discovery.DiscoveryStubServer

/** Browse before buying: the host builds the pre-purchase screens through the SDK's factory. */
@RunWith(RobolectricTestRunner::class)
class TMPrePurchaseTest {

    private lateinit var server: DiscoveryStubServer

    /**
     * Every callback is empty, so no navigation request from the fragments affects what the tests
     * check.
     */
    private val navigation = object : TMPrePurchaseNavigationListener {
        override fun onDidRequestNativeLocationSelector() {}
        override fun updateCurrentLocation(updateLocationInfo: (UpdateLocationInfo) -> Unit) {}
        override fun onDidUpdateCurrentLocation(globalMarketDomain: TMMarketDomain?, location: Location) {}
        override fun onDidRequestCurrentLocation(globalMarketDomain: TMMarketDomain?, completion: (Location?) -> Unit) {}
        override fun onPrePurchaseBackPressed() {}
        override fun onPrePurchaseClosed() {}
        override fun openEventDetailsPage(abstractEntity: DiscoveryAbstractEntity?, event: DiscoveryEvent) {}
    }

    @Before
    fun start() {
        // The attraction id matches the one in the first test's configuration, so the SDK's lookup
        // finds a record.
        server = DiscoveryStubServer()
            .add("attractions", """{"id":"K8vZ9171oZ7","name":"Trail Blazers"}""")
            .start()
        MarketDomain.setServer("http", server.host)
    }

    @After
    fun stop() {
        MarketDomain.setServer(null, null)
        server.stop()
    }

    /** Shows the screen [className] the factory makes for [configuration], as the host does; returns the screen and the URL its web view loads. */
    private fun open(className: String, configuration: TMPrePurchaseWebsiteConfiguration): Pair<Fragment, String?> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so that the activity, and the Material views inside the
        // fragment, inflate under a Material theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()

        val factory = TMPrePurchaseFragmentFactory(navigation)
        // Registering the factory on the fragment manager also lets the manager recreate the
        // fragment with it, not only build the first instance.
        activity.supportFragmentManager.fragmentFactory = factory
        // The class name picks which screen the factory makes; each test passes a concrete
        // fragment class name.
        val fragment = factory.instantiate(activity.classLoader, className)
        // The Production environment, a blue brand color and the API key go into the bundle
        // together with the configuration.
        fragment.arguments = TMPrePurchase(TMEnvironment.Production, Color.BLUE, "test-key").getPrePurchaseBundle(configuration)
        // commitNow attaches the fragment synchronously, so requireView below returns its created
        // view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val webView = fragment.requireView().findViewById<WebView>(R.id.discovery_web_view)
        var loaded: String? = null
        // The loop stops after ten seconds. If the URL never arrives, loaded stays null and the
        // asserts report loaded: null in their messages.
        val deadline = System.currentTimeMillis() + 10_000
        while (loaded == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            loaded = shadowOf(webView).lastLoadedUrl
            // The sleep gives background threads time to post results, which the next idle then
            // runs on the main thread.
            Thread.sleep(50)
        }
        return fragment to loaded
    }

    @Test
    fun showsTheAttractionPageInTheDiscoveryWebView() {
        val (fragment, loaded) = open(
            PrePurchaseBaseFragment::class.java.name,
            TMPrePurchaseWebsiteConfiguration(DiscoveryAttraction(null, "K8vZ9171oZ7"), TMMarketDomain.US, true, null, null, null)
        )
        assertTrue(fragment is PrePurchaseBaseFragment)
        assertTrue("loaded: $loaded", loaded?.contains("/artist/K8vZ9171oZ7") == true)
    }

    /** A deep link opens its shop page; this app is not the maker's own (checkIfTmApp refuses it), so the page is asked for as a client's. */
    @Test
    fun showsTheDeepLinkedPageAsAClientApp() {
        val (fragment, loaded) = open(
            PrePurchaseDeepLinkFragment::class.java.name,
            TMPrePurchaseWebsiteConfiguration(null, TMMarketDomain.US, deepLinkPath = "discover/concerts")
        )
        assertTrue(fragment is PrePurchaseDeepLinkFragment)
        assertTrue("loaded: $loaded", loaded?.startsWith("http://${server.host}/discover/concerts?") == true)
        assertTrue("loaded: $loaded", loaded?.contains("ignite=default") == true)
    }
}
