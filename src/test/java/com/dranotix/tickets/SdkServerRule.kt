package com.dranotix.tickets

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.authsdk.SignInServer
import stubs.tickets.TicketsStubServer

/**
 * For tests whose SDK calls go to its server: the SDK's server settings point at the stand-in, the
 * device's network is online (validated), and the SDK's modules are loaded as the host's client
 * build loads them. The settings are put back afterwards.
 */
class SdkServerRule(val server: TicketsStubServer = TicketsStubServer()) : ExternalResource() {
    /** The sign-in server [openEventsSignedIn] signs the member in with, started on first use. */
    private val signIn = lazy { SignInServer(0) }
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
        if (signIn.isInitialized()) {
            signIn.value.close()
            System.clearProperty(SignInServer.SERVER_SETTING)
        }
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

    /**
     * Signs a member in through the sign-in SDK's login screen against a sign-in server stand-in
     * (the sign-in page's redirect brings its code back), hands the host's SDK client to the tickets SDK and
     * puts the events screen in a host activity, which it returns.
     */
    fun openEventsSignedIn(): AppCompatActivity {
        val app = RuntimeEnvironment.getApplication()
        val signIn = signIn.value
        System.setProperty(SignInServer.SERVER_SETTING, signIn.url())
        signIn.setConfiguration("key-1", """{"locale":"en-us","hostConsumerKey":"key-1","hostLoginModernAccountsEnabled":"true",
            "modernAccountsClientId":"client-1","modernAccountsScope":"openid","modernAccountsRedirectScheme":"psdkauth"}""")
        signIn.setMemberDetails("""{"hostMember":{"member_id":"m-1","email":"fan@example.com","first_name":"Pat"}}""")
        val redirect = ComponentName(app.packageName, "host.RedirectActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(redirect)
        shadowOf(app.packageManager).addIntentFilterForActivity(redirect, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("psdkauth") })
        val auth = runBlocking { TMAuthentication.Builder("key-1", "Client").build(app) }.getOrThrow()
        val login = auth.getLoginIntent(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        // The sign-in screen's quick-login spinner animates forever: while it shows, frames wait for the clock.
        ShadowChoreographer.setPaused(true)
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(login.component!!.className) as Class<Activity>, login).setup()
            .newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("psdkauth://login?code=${signIn.issueCode()}")))
        waitFor { runBlocking { auth.getToken(AuthSource.HOST) } != null }
        screen.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        TicketsSDKSingleton.setTicketsSdkClient(TicketsSDKClient.Builder().authenticationSDKClient(auth).build(app))

        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
            .setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, TicketsSDKSingleton.getEventsFragment(host)!!).commitNow()
        return host
    }

    /** The views of [activity] that show [text], laid out on a phone-sized screen. */
    fun viewsShowing(activity: Activity, text: String): List<View> = viewsShowing(activity.window.decorView, text)

    /** The views under [root] that show [text], laid out on a phone-sized screen. */
    fun viewsShowing(root: View, text: String): List<View> {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
    }
}
