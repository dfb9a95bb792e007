package com.dranotix.tickets.ticketssdk

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import stubs.authsdk.SignInServer

@RunWith(RobolectricTestRunner::class)
class TicketsSdkEntryTest {

    private val server = SignInServer(0)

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
}
