package com.dranotix.tickets

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.dranotix.tickets.di.TicketsSdkKoinContext
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.tickets.TicketsStubServer

/**
 * For tests whose SDK calls go to its server: the SDK's server settings point at the stand-in, the
 * device's network is online (validated), and the SDK's modules are loaded as the host's client
 * build loads them. The settings are put back afterwards.
 */
class SdkServerRule(val server: TicketsStubServer = TicketsStubServer()) : ExternalResource() {
    private val settings = Triple(TmxGlobalConstants.TMX_BASE_URL, TmxGlobalConstants.TMX_URL_CONFIG, TmxGlobalConstants.TMX_PREFIX_URL_CONFIG)

    override fun before() {
        server.start()
        TmxGlobalConstants.TMX_BASE_URL = server.baseUrl
        TmxGlobalConstants.TMX_URL_CONFIG = ""
        TmxGlobalConstants.TMX_PREFIX_URL_CONFIG = ""
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        TicketsSdkKoinContext.loadModules(app)
    }

    override fun after() {
        TmxGlobalConstants.TMX_BASE_URL = settings.first
        TmxGlobalConstants.TMX_URL_CONFIG = settings.second
        TmxGlobalConstants.TMX_PREFIX_URL_CONFIG = settings.third
        server.stop()
    }

    /** Runs the main looper until the server's answers have come back and [done] holds. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}
