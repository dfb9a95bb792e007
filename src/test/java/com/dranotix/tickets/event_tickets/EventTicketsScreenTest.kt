package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.tickets.R
import com.dranotix.tickets.SdkServerRule
import com.dranotix.tickets.common.TmxNotificationInfoViewHelper
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsView
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.BaseResult
import com.dranotix.tickets.safetix.GoogleBindingData
import com.dranotix.tickets.safetix.GoogleBindingModel
import com.dranotix.tickets.safetix.GoogleBindingRepository
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.google.gson.Gson
import java.net.SocketTimeoutException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventTicketsScreenTest {

    @get:Rule
    val sdk = SdkServerRule()

    private fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }

    private fun FragmentActivity.fragments() = supportFragmentManager.fragments.flatMap { it.all() }

    private fun FragmentActivity.page(ticketId: String) = fragments().filterIsInstance<TmxSingleTicketView>()
        .single { (it.requireArguments().getSerializable("ticket_info_object_key") as EventTicket).mTicketId == ticketId }

    private fun <T : Activity> open(type: Class<T>, from: Activity): T {
        val started = shadowOf(from).nextStartedActivity
        assertEquals(type.name, started.component!!.className)
        return Robolectric.buildActivity(type, started).setup().get()
    }

    /**
     * The member taps an event in the host's events list: the event tickets screen asks the server
     * for the event's tickets and pages through them. A ticket's info button shows its details, its
     * barcode opens with the ticket's vouchers in a second tab, and a third-party resale ticket
     * without a seat shows an info icon that opens how its order stands.
     */
    @Test
    fun tappedEventPagesItsTicketsWithDetailsVouchersAndThirdPartyInfo() {
        sdk.server.addEvents("""{"event_id":"E1","host_event_id":"H1","name":"Harbor Lights Tour","event_source":"host"}""")
        sdk.server.addTickets("E1", """[
            {"ticket_id":"T1","event_id":"E1","ticket_source":"host","render_status":"AVAILABLE","section_label":"101",
             "row_label":"A","seat_label":"5","ticket_type_description":"Adult Full Price",
             "delivery":{"segment_type":"BARCODE","barcode":"123456789012345"},
             "added_values":[{"label":"Food credit","type":"VOUCHER","barcode":"999","amount":"10.00","currency_symbol":"$"}]},
            {"ticket_id":"T2","event_id":"E1","ticket_source":"host","third_party_resale":true,"order_status":"CONFIRMED",
             "section_label":"102","row_label":"B"}]""")
        val host = sdk.openEventsSignedIn()
        sdk.waitFor { sdk.viewsShowing(host, "Harbor Lights Tour").isNotEmpty() }
        var row = sdk.viewsShowing(host, "Harbor Lights Tour").first()
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        // No browser with a Custom Tabs service on this device: the screen's Google sign-in client finds none to bind.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")

        val screen = open(EventTicketsView::class.java, host)
        sdk.waitFor { screen.fragments().filterIsInstance<TmxSingleTicketView>().size == 2 }
        assertTrue(sdk.server.requests.toString(), sdk.server.requests.any { it.startsWith("/events/securetickets/E1.json") })

        // The ticket type line reads on the seat strip like the seat's own lines (4.5:1).
        val seatStrip = screen.page("T1").requireView().findViewById<View>(R.id.tickets_rl_seat_info)
        val ticketType = seatStrip.findViewById<TextView>(R.id.tickets_tv_gate)
        assertEquals("Ticket type: Adult Full Price", ticketType.text.toString())
        assertTrue(ColorUtils.calculateContrast(ticketType.currentTextColor, (seatStrip.background as ColorDrawable).color) >= 4.5)

        screen.page("T1").requireView().findViewById<View>(R.id.tickets_btn_info).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = screen.supportFragmentManager.findFragmentByTag("ticket_details_dialog") as TmxTicketDetailsView
        assertTrue(sdk.viewsShowing(details.requireView(), "Adult Full Price").isNotEmpty())
        details.dismissNow()

        screen.page("T1").requireView().findViewById<View>(R.id.tickets_view_barcode_id).performClick()
        sdk.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val access = open(TmxTicketAccessPagerView::class.java, screen)
        access.findViewById<TabLayout>(R.id.tickets_tab_navigation_view).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sdk.viewsShowing(access, "Food credit").isNotEmpty())

        val infoIcon = screen.page("T2").requireView().findViewById<View>(R.id.tickets_ib_info_icon)
        assertEquals(View.VISIBLE, infoIcon.visibility)
        infoIcon.performClick()
        val info = open(TmxThirdPartyTicketInfoView::class.java, screen)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sdk.viewsShowing(info, info.getString(R.string.tickets_once_ready_you_can_view_your_seat_number_on_the_ticket)).isNotEmpty())
    }

    /**
     * The host jumps to one of the member's events by its id: the event tickets screen finds the
     * event in the member's event list, pages through its tickets and tells the host the jump succeeded.
     */
    @Test
    fun jumpToEventPagesItsTickets() {
        sdk.server.addTickets("E1", """[{"ticket_id":"T1","event_id":"E1","ticket_source":"host","section_label":"101"}]""")
        val results = mutableListOf<JumpToOrderOrEventResult>()
        JumpToOrderEventDelegate.handler.listener = { results += it }
        val screen = jumpFromEvents("H1")
        sdk.waitFor { screen.fragments().filterIsInstance<TmxSingleTicketView>().size == 1 && results.isNotEmpty() }
        JumpToOrderEventDelegate.handler.listener = null
        assertEquals(JumpToOrderOrEventResultType.SUCCESS, results.single().type)
        assertTrue(screen.page("T1").isAdded)
    }

    /** A ticket page whose view is made again while the page itself is kept (as on coming back to it) shows its ticket in the new view. */
    @Test
    fun remadeTicketPageViewShowsItsTicket() {
        sdk.server.addTickets("E1", """[{"ticket_id":"T1","event_id":"E1","ticket_source":"host","render_status":"AVAILABLE"}]""")
        val screen = jumpFromEvents("H1")
        sdk.waitFor { screen.fragments().filterIsInstance<TmxSingleTicketView>().size == 1 }
        val page = screen.page("T1")
        page.parentFragmentManager.beginTransaction().detach(page).commitNow()
        page.parentFragmentManager.beginTransaction().attach(page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(page.requireView().findViewById<View>(R.id.tickets_view_barcode_id))
    }

    /** An id that names none of the member's events: the screen stays loading and asks for no tickets. */
    @Test
    fun jumpToUnknownEventStaysLoading() {
        val screen = jumpFromEvents("H9")
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(screen.fragments().any { it is TmxTicketsLoadingView })
        assertFalse(sdk.server.requests.toString(), sdk.server.requests.any { it.contains("securetickets") })
    }

    /** Signs in, waits for the member's event list, jumps to [id] and opens the screen the jump starts. */
    private fun jumpFromEvents(id: String): EventTicketsView {
        sdk.server.addEvents("""{"event_id":"E1","host_event_id":"H1","name":"Harbor Lights Tour","event_source":"host"}""")
        val host = sdk.openEventsSignedIn()
        // The member's events are stored once loaded (an earlier test's events view may show the list first).
        sdk.waitFor { TicketsSdkKoinContext.koin.get<TmxEventListModel>().loadDataFromCache().isNotEmpty() }
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        TicketsSDKSingleton.jumpToOrderOrEvent(host, id)
        return open(EventTicketsView::class.java, host)
    }

    /**
     * What a single ticket shows in its seat place: a general admission resale its seat range
     * (one seat, or first-last), a reserved ticket its seat label or "-" without one; only a
     * third-party resale that is not a voided order counts as one, and such a resale without a
     * seat shows the info icon instead (above).
     */
    @Test
    fun seatPlaceFollowsSeatingAndOnlyAValidResaleCountsAsThirdParty() {
        val context = RuntimeEnvironment.getApplication()
        val event = EventInfo.fromTmEvent(TmxEventListResponseBody.TmEvent(mName = "Game", source = EventSource.HOST))
        fun ticket(json: String) = TmxSingleTicketModel(
            context.filesDir, TmxNetworkUtil.initializeRequestQueue(context), 0, false,
            Gson().fromJson(json, EventTicket::class.java), UserInfoManager(context), event
        )

        assertEquals("12", ticket("""{"seat_type":"GA","seat_qty":1,"seat_from":"12"}""").seatInfo)
        assertEquals("12-15", ticket("""{"seat_type":"GA","seat_qty":4,"seat_from":"12","seat_thru":"15"}""").seatInfo)
        assertEquals("-", ticket("""{"seat_type":"GA","seat_qty":0}""").seatInfo)
        assertEquals("7", ticket("""{"seat_label":"7"}""").seatInfo)
        assertEquals("-", ticket("""{"section_label":"102"}""").seatInfo)

        assertTrue(ticket("""{"third_party_resale":true}""").isValidThirdPartyResale())
        assertFalse(ticket("""{"third_party_resale":false}""").isValidThirdPartyResale())
        assertFalse(ticket("""{"third_party_resale":true}""").apply { ticketInfo.isVoidedOrder = true }.isValidThirdPartyResale())
    }

    /** A third-party ticket message with a link, at its end or before more text, reads whole, with the link text in place of the anchor. */
    @Test
    fun messageEndingInALinkKeepsItsText() {
        val helper = TmxNotificationInfoViewHelper()
        for (end in listOf("", " when they ship")) {
            val message = "Track your seats <a href='https://example.com/track'>here</a>$end"
            val link = helper.getMessageLink(message)
            assertEquals("Track your seats $link$end", helper.removeHtmlFromDynamicString(message, link))
        }
    }

    /** A VIP colour sent without "#" is read as a colour, and one that names no colour gives none. */
    @Test
    fun vipColourWithoutHash() {
        fun vip(color: String) = Gson().fromJson("""{"vip_color":"$color"}""", EventTicket::class.java).getVipColor()
        assertEquals(0xFFFFD700.toInt(), vip("FFD700"))
        assertEquals(null, vip("gold"))
    }

    /** Among cached events of the same name (repeat performances) the tickets pager's presence order takes its own event's data. */
    @Test
    fun presenceOrderTakesItsOwnEventAmongSameNamedOnes() {
        val model = TicketsSdkKoinContext.koin.get<TmxEventListModel>()
        model.handleResponse(Gson().fromJson("""{"events":[{"event_id":"E1","name":"Show","event_code":"C1"},
            {"event_id":"E2","name":"Show","event_code":"C2"}]}""", TmxEventListResponseBody::class.java))
        val second = model.loadDataFromCache().single { it.mEventCode == "C2" }
        val pager = TicketsSdkKoinContext.koin.get<TmxTicketsPagerModel> { parametersOf(second) }
        assertEquals("C2", pager.getPresenceEventOrder()!!.eventInfo.mEventCode)
    }

    /** A Google account binding that times out is a plain failure, not the id being bound to another account. */
    @Test
    fun googleBindingTimeoutIsNotAnIdBoundToAnotherAccount() {
        sdk.openEventsSignedIn()
        val binding = GoogleBindingModel(object : GoogleBindingRepository {
            override suspend fun startGoogleBinding(data: GoogleBindingData): String = throw SocketTimeoutException("timeout")
        })
        binding.completeGoogleBinding(AuthSource.HOST, "google-token")
        sdk.waitFor { binding.response.value != null }
        assertTrue(binding.response.value.toString(), binding.response.value is BaseResult.GenericError)
    }

    /** A later event list that brings a new event stores it beside the known one, so the cached list shows both. */
    @Test
    fun laterEventListAddsItsNewEventToTheCache() {
        val model = TicketsSdkKoinContext.koin.get<TmxEventListModel>()
        fun load(vararg ids: String) {
            val events = ids.joinToString { "{\"event_id\":\"$it\",\"name\":\"$it\"}" }
            model.handleResponse(Gson().fromJson("{\"events\":[$events]}", TmxEventListResponseBody::class.java))
        }
        load("E1")
        load("E1", "E2")
        assertEquals(listOf("E1", "E2"), model.loadDataFromCache().map { it.mEventName })
    }
}
