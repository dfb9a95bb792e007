package com.dranotix.tickets.ticketssdk

import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.R
import com.dranotix.tickets.SdkServerRule
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.transfer.EventItemUI
import com.dranotix.tickets.transfer.HeroItemUI
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        sdk.server.addEvents("""{"event_id":"E1","host_event_id":"H1","name":"Harbor Lights Tour","event_source":"host"}""")

        val host = sdk.openEventsSignedIn()

        sdk.waitFor { sdk.viewsShowing(host, "Harbor Lights Tour").isNotEmpty() }
        assertTrue(sdk.server.requests.any { it.endsWith("/events.json") })
    }

    /** An event list from the server marks a host event without a member filter with the host marker. */
    @Test
    fun aParsedHostEventTakesTheHostMarker() {
        val event = TmxEventListResponseBody.fromJson("""{"events":[{"name":"Game","event_source":"host"}]}""")!!.getEvents().single()
        assertEquals(TmxEventListResponseBody.MEMBER_ID_FOR_HOST, event.memberIdFilter)
    }

    /** A parsed external link of type "android" is an app link. */
    @Test
    fun aParsedAndroidLinkIsAnAppLink() {
        val event = TmxEventListResponseBody.fromJson(
            """{"events":[{"name":"Game","external_link":{"name":"App","url":"app://x","type":"android","imageUrl":"i"}}]}"""
        )!!.getEvents().single()
        assertEquals(TmxEventListResponseBody.ExternalLink.ExternalType.ANDROID, event.externalLink?.externalType)
    }

    /** A parsed venue gives its city, region and country as its address. */
    @Test
    fun aParsedVenueGivesItsAddress() {
        val event = TmxEventListResponseBody.fromJson(
            """{"events":[{"name":"Game","venue":{"name":"Arena","address":{"city":"Austin","region":"TX","country":"US"}}}]}"""
        )!!.getEvents().single()
        assertEquals("Austin TX US", event.getVenue()?.venueAddress)
    }

    /** An error banner for a failed events load shows its text on the events list. */
    @Test
    fun anEventsErrorBannerShowsItsText() {
        sdk.server.addEvents("""{"event_id":"E1","host_event_id":"H1","name":"Harbor Lights Tour","event_source":"host"}""")
        val host = sdk.openEventsSignedIn()
        sdk.waitFor { sdk.viewsShowing(host, "Harbor Lights Tour").isNotEmpty() }

        runBlocking {
            TicketsSDKSingleton.getEventListBusManager()!!.setState(EventListState.DisplayErrorBanner(
                ErrorBannerHelper.ErrorType.ERROR_BANNER_GET_EVENTS_FAILED, 500, null, false))
        }

        val text = host.getString(R.string.tickets_banner_get_events_failed)
        sdk.waitFor {
            sdk.viewsShowing(host, text)
            val card = host.findViewById<ViewGroup>(R.id.tickets_rv_event_list).getChildAt(0) as? ViewGroup
            (card?.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()
                .any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        }
    }

    /**
     * With the events redesign on, an event held earlier today (so past) is not promoted, and no
     * other event is shown as the hero card in its place.
     */
    @Test
    fun aPastEventTodayLeavesTheListWithoutHeroCard() {
        val config = ConfigManager.getInstance().apply { isEventsRedesignEnabled = true }
        val today = LocalDate.now()
        val events = listOf(today to true, today.plusDays(30) to false).map { (day, past) ->
            TmxEventListModel.EventInfo("Game", TmxEventListResponseBody.EventDate(mDateTime = "${day}T10:00:00", mDate = "$day"), "Arena", false, past, null)
        }
        try {
            assertTrue(EventItemUI.mapToEventItemUI(events, config).none { it is HeroItemUI })
        } finally {
            config.isEventsRedesignEnabled = false
        }
    }
}
