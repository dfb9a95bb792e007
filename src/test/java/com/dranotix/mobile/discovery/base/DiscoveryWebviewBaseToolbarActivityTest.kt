/*
 * Launches DiscoveryWebviewBaseToolbarActivity through Robolectric with each of its intent
 * builders, then reads the URL its DiscoveryWebView last loaded. MarketDomain is pointed at a
 * local DiscoveryStubServer, which setup starts and teardown stops after clearing the override.
 * The open helper returns the web view found by its resource id.
 */
package com.dranotix.mobile.discovery.base

import org.robolectric.RuntimeEnvironment
import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.mobile.discovery.DiscoveryWebView
import com.dranotix.lib.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.discovery.DiscoveryStubServer

/** The older discovery screen: opens the shop's artist or venue page in its web view, with its bridge. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryWebviewBaseToolbarActivityTest {

    private lateinit var server: DiscoveryStubServer

    @Before
    fun startShop() {
        server = DiscoveryStubServer().start()
        MarketDomain.setServer("http", server.host)
    }

    @After
    fun stopShop() {
        MarketDomain.setServer(null, null)
        server.stop()
    }

    private fun open(intent: android.content.Intent): DiscoveryWebView {
        // setup drives the activity through create, start and resume, so the page load has been
        // issued before the view is looked up.
        val activity = Robolectric.buildActivity(DiscoveryWebviewBaseToolbarActivity::class.java, intent).setup().get()
        return activity.findViewById<DiscoveryWebView>(R.id.discovery_web_view)
    }

    @Test
    fun opensTheArtistPageOfTheShopWithTheJavaScriptBridge() {
        val context = RuntimeEnvironment.getApplication()
        // The artist id and the source string app are passed in. The expected URL shows the id
        // appended to an artist path on the overridden host.
        val webView = open(DiscoveryWebviewBaseToolbarActivity.createArtistIntent(context, "K8vZ917Gku7", "app"))

        assertEquals("http://${server.host}/artist/K8vZ917Gku7", shadowOf(webView).lastLoadedUrl)
        // The bridge must be registered under the exact name android for page scripts to reach it.
        assertNotNull(shadowOf(webView).getJavascriptInterface("android"))
    }

    @Test
    fun opensTheVenuePage() {
        val context = RuntimeEnvironment.getApplication()
        val webView = open(DiscoveryWebviewBaseToolbarActivity.createVenueIntent(context, "KovZpZA7AAEA", "app"))

        assertEquals("http://${server.host}/venue/KovZpZA7AAEA", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun opensTheCategoryPage() {
        val context = RuntimeEnvironment.getApplication()
        // Category intents take a path rather than an id, and the path is joined to the host
        // unchanged.
        val webView = open(DiscoveryWebviewBaseToolbarActivity.createCategoryIntent(context, "/discover/sports", "app"))

        assertEquals("http://${server.host}/discover/sports", shadowOf(webView).lastLoadedUrl)
    }
}
