package com.dranotix.tickets.ticketssdk

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.SdkServerRule
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import stubs.authsdk.SignInServer

@RunWith(RobolectricTestRunner::class)
class TicketsSdkEntryTest {

    private val server = SignInServer(0)

    @get:Rule
    val sdk = SdkServerRule()

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(SignInServer.SERVER_SETTING)
    }

    /**
     * The host builds the SDK client from its sign-in client, which loads the tickets Koin module with the application
     * context, hands it to the singleton and gets the events screen back; the module's login
     * singletons then resolve from it, once each.
     */
    @Test
    fun clientStartsTheModuleAndHandsOutTheEventsScreen() {
        val app = RuntimeEnvironment.getApplication()
        System.setProperty(SignInServer.SERVER_SETTING, server.url())
        server.setConfiguration("key-1", """{"locale":"en-us","hostConsumerKey":"key-1"}""")
        val auth = runBlocking { TMAuthentication.Builder("key-1", "Client").build(app) }.getOrThrow()
        TicketsSDKSingleton.setTicketsSdkClient(TicketsSDKClient.Builder().authenticationSDKClient(auth).build(app))

        assertTrue(TicketsSDKSingleton.getEventsFragment(app) is EventsContainerFragment)
        assertSame(ConfigManager.getInstance(), ConfigManager.getInstance())
        assertNotNull(UserInfoManager.getInstance())
    }

    /**
     * With a member signed in, the events screen in the host's activity asks the server for the
     * member's events and its upcoming list shows them.
     */
    @Test
    fun eventsScreenListsTheSignedInMembersEvents() {
        val app = RuntimeEnvironment.getApplication()
        System.setProperty(SignInServer.SERVER_SETTING, server.url())
        server.setConfiguration("key-1", """{"locale":"en-us","hostConsumerKey":"key-1","hostLoginModernAccountsEnabled":"true",
            "modernAccountsClientId":"client-1","modernAccountsScope":"openid","modernAccountsRedirectScheme":"psdkauth"}""")
        server.setMemberDetails("""{"hostMember":{"member_id":"m-1","email":"fan@example.com","first_name":"Pat"}}""")
        sdk.server.addEvents("""{"event_id":"E1","host_event_id":"H1","name":"Harbor Lights Tour","event_source":"host"}""")
        val redirect = ComponentName(app.packageName, "host.RedirectActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(redirect)
        shadowOf(app.packageManager).addIntentFilterForActivity(redirect, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("psdkauth") })
        val auth = runBlocking { TMAuthentication.Builder("key-1", "Client").build(app) }.getOrThrow()
        val login = auth.getLoginIntent(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        // The sign-in screen's quick-login spinner animates forever: while it shows, frames wait for the clock.
        ShadowChoreographer.setPaused(true)
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(login.component!!.className) as Class<Activity>, login).setup()
            .newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("psdkauth://login?code=${server.issueCode()}")))
        sdk.waitFor { runBlocking { auth.getToken(AuthSource.HOST) } != null }
        screen.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        TicketsSDKSingleton.setTicketsSdkClient(TicketsSDKClient.Builder().authenticationSDKClient(auth).build(app))

        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
            .setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, TicketsSDKSingleton.getEventsFragment(host)!!).commitNow()

        sdk.waitFor { host.shows("Harbor Lights Tour") }
        assertTrue(sdk.server.requests.any { it.endsWith("/events.json") })
    }

    private fun Activity.shows(text: String): Boolean {
        val root = window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
    }
}
