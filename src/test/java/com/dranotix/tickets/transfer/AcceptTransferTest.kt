/*
 * Drives the transfer-invite details screen under Robolectric against the stub server. Each test
 * builds the screen from an EventDetailUIModel extra, and the first two click accept and poll
 * until the activity finishes. The first test checks the invite's status on the server, the second
 * preloads HOST and MICROFLEX invites through the Koin repository and checks both end as accepted,
 * and the third only opens the screen and reads the seat text. Accepting goes through
 * HttpURLConnection with PATCH, so the method table must be edited before any accept click.
 */
package com.dranotix.tickets.transfer

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import com.dranotix.tickets.R
import com.dranotix.tickets.SdkServerRule
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite
import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AcceptTransferTest {

    @get:Rule
    val sdk = SdkServerRule()

    /** Accepting a transfer invite from its details screen answers the invite on the server and closes the screen. */
    @Test
    fun acceptingAnInviteAnswersItAndCloses() {
        // A device's HttpURLConnection sends PATCH, the JVM's refuses it: let it through as a device would.
        @Suppress("UNCHECKED_CAST")
        val methods = HttpURLConnection::class.java.getDeclaredField("methods").apply { isAccessible = true }.get(null) as Array<String>
        // The static "methods" array lists the verbs HttpURLConnection accepts, and swapping TRACE
        // for PATCH lets PATCH pass. The "in" check matters because on a second run TRACE is
        // already gone. Without it, indexOf would return -1 and the write would throw.
        if ("PATCH" !in methods) methods[methods.indexOf("TRACE")] = "PATCH"
        // An empty object stands for invite I1 on the server, and accepting writes its "status"
        // field.
        sdk.server.invites["I1"] = JsonObject()
        // The invite id I1 here must match the key set on the server just above.
        val invite = EventDetailUIModel(
            "E1", "I1", "Ann", "Lee", "ann@example.com", "Game night", null, false, 2, 0, 0, 0, 0,
            "Arena", "Portland", emptyList(), "Enjoy", null, "O1", EventSource.ARCHTICS
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), TransferInAppDetailsActivity::class.java)
            .putExtra(TransferInAppDetailsActivity.EXTRA_EVENT_DETAILS, invite)
        // setup() runs the activity through create, start and resume, so the accept button exists
        // and takes clicks.
        val activity = Robolectric.buildActivity(TransferInAppDetailsActivity::class.java, intent).setup().get()

        activity.findViewById<View>(R.id.tickets_transfer_inapp_details_accept_button).performClick()

        // The answer completes asynchronously, so the test polls for the screen to finish before
        // reading the server's record.
        sdk.waitFor { activity.isFinishing }
        assertEquals("accepted", sdk.server.invites.getValue("I1").get("status").asString)
    }

    /**
     * A HOST invite that the server accepts at once (no polling key, no rate) and a Microflex
     * invite close the details screen and are kept as accepted in the member's invites.
     */
    @Test
    fun invitesAcceptedAtOnceAreKeptAsAccepted() {
        @Suppress("UNCHECKED_CAST")
        val methods = HttpURLConnection::class.java.getDeclaredField("methods").apply { isAccessible = true }.get(null) as Array<String>
        if ("PATCH" !in methods) methods[methods.indexOf("TRACE")] = "PATCH"
        // One invite is made per source, and the source is interpolated into each invite's JSON.
        val sources = mapOf("I2" to EventSource.HOST, "I3" to EventSource.MICROFLEX)
        // Each invite starts as PENDING, and the final assertion expects both to end as DONE.
        sources.forEach { (id, source) ->
            sdk.server.invites[id] = JsonParser.parseString(
                """{"id":"$id","status":"PENDING","source":"$source","orderId":"O1","showTransferInviteDetails":true,"note":"Enjoy",
                    "events":[{"id":"E1","hostEventId":"H1"}],"sender":{"firstName":"Ann","lastName":"Lee","email":"ann@example.com","memberType":"host"},
                    "event":{"event_id":"E1","name":"Game night","ticket_count":2,"venue":{"name":"Arena"}}}"""
            ).asJsonObject
        }
        // The repository comes from the SDK's Koin container rather than being built here.
        val invites = TicketsSdkKoinContext.koin.get<InvitesRepository>()
        // This is set only from inside the launched coroutine, and the wait below polls on it.
        var fetched: List<Invite>? = null
        // The first read passes true and the last passes false. The test relies on this first call
        // loading both invites before any screen opens.
        MainScope().launch { fetched = invites.getInvites(true) }
        sdk.waitFor { fetched?.size == 2 }

        sources.forEach { (id, source) ->
            val invite = EventDetailUIModel(
                "E1", id, "Ann", "Lee", "ann@example.com", "Game night", null, false, 2, 0, 0, 0, 0,
                "Arena", "Portland", emptyList(), "Enjoy", null, "O1", source
            )
            val intent = Intent(RuntimeEnvironment.getApplication(), TransferInAppDetailsActivity::class.java)
                .putExtra(TransferInAppDetailsActivity.EXTRA_EVENT_DETAILS, invite)
            val activity = Robolectric.buildActivity(TransferInAppDetailsActivity::class.java, intent).setup().get()
            activity.findViewById<View>(R.id.tickets_transfer_inapp_details_accept_button).performClick()
            sdk.waitFor { activity.isFinishing }
        }
        // Both invites must read back as DONE, because for these the server accepts at once, with
        // no polling key and no rate.
        val statuses = runBlocking { invites.getInvites(false) }.map { it.acceptedStatus }
        assertEquals(listOf(Invite.AcceptedStatus.DONE, Invite.AcceptedStatus.DONE), statuses)
    }

    /** The details screen opens for an invite with no ticket list, and lists only the seats that have a label. */
    @Test
    fun detailsShowInvitesWithoutTicketListOrSeatLabel() {
        // There are two runs: one with a null ticket list, and one with two tickets where only the
        // first has a seat label.
        for (tickets in listOf(null, listOf(EventTicket().apply { mSeatLabel = "5" }, EventTicket()))) {
            val invite = EventDetailUIModel(
                "E1", "I1", "Ann", "Lee", "ann@example.com", "Game night", null, false, 2, 0, 0, 0, 0,
                "Arena", "Portland", tickets, "Enjoy", null, "O1", EventSource.ARCHTICS
            )
            val intent = Intent(RuntimeEnvironment.getApplication(), TransferInAppDetailsActivity::class.java)
                .putExtra(TransferInAppDetailsActivity.EXTRA_EVENT_DETAILS, invite)
            val activity = Robolectric.buildActivity(TransferInAppDetailsActivity::class.java, intent).setup().get()
            val seats = activity.findViewById<TextView>(R.id.tickets_tv_event_secrowseat).text.toString()
            // With no tickets, only the opening of the screen is checked. With tickets, the text
            // must contain "5" and no "null" from the unlabelled seat.
            if (tickets != null) assertTrue(seats, seats.contains("5") && !seats.contains("null"))
        }
    }
}
