package com.dranotix.prepurchase

import android.graphics.Color
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment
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

/** Browse before buying: the host builds the pre-purchase screen through the SDK's factory for an attraction. */
@RunWith(RobolectricTestRunner::class)
class TMPrePurchaseTest {

    private lateinit var server: DiscoveryStubServer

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

    @Test
    fun showsTheAttractionPageInTheDiscoveryWebView() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()

        val factory = TMPrePurchaseFragmentFactory(navigation)
        activity.supportFragmentManager.fragmentFactory = factory
        val fragment = factory.instantiatePrePurchase(activity.classLoader)
        fragment.arguments = TMPrePurchase(TMEnvironment.Production, Color.BLUE, "test-key").getPrePurchaseBundle(
            TMPrePurchaseWebsiteConfiguration(DiscoveryAttraction(null, "K8vZ9171oZ7"), TMMarketDomain.US, true, null, null, null)
        )
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val webView = fragment.requireView().findViewById<WebView>(R.id.discovery_web_view)
        var loaded: String? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (loaded == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            loaded = shadowOf(webView).lastLoadedUrl
            Thread.sleep(50)
        }
        assertTrue(fragment is PrePurchaseBaseFragment)
        assertTrue("loaded: $loaded", loaded?.contains("/artist/K8vZ9171oZ7") == true)
    }
}
