/*
 * Tests the recipient side of an assign against a server stub preloaded with one pending assign of
 * two seats. It calls the pending-list and details view models, taken from the Koin context, in
 * order: list, load details, accept, then list again. Each result arrives asynchronously, so every
 * step polls the view state with waitFor before asserting.
 */
package com.dranotix.tickets.newarchitecture.assign

import com.dranotix.tickets.SdkServerRule
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsEvents
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignEvents
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignsViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AssignRecipientTest {

    /**
     * A shared event body written without braces, spliced into both stub responses as {$event} and
     * as the head of a larger object.
     */
    private val event = """"event_id":"E1","name":"Game night","event_image":{"url":"https://img.example/e1.png"},
        "event_date":{"datetime":"2027-01-10T19:00:00Z","datetime_utc":"2027-01-10T19:00:00Z","timezone":"UTC"},
        "venue":{"name":"Arena","address":{"city":"Portland","region":"OR"}}"""

    @get:Rule
    val sdk = SdkServerRule().also {
        // The first JSON is the list summary and the second the details. The second seat is
        // dependent, and this leaves its title unchanged.
        it.server.addReceivedAssign(
            """{"assign_id":"A9","status":"PENDING","ticketCount":2,"ticketSource":"ARCHTICS","event":{$event}}""",
            """{$event,"tickets":[{"section_label":"101","row_label":"C","seat_label":"7","dependent":false},
                                  {"section_label":"101","row_label":"C","seat_label":"8","dependent":true}]}"""
        )
    }

    /**
     * An assign sent to the member is listed as pending with its event; its details show the
     * seats, and once accepted it is no longer pending.
     */
    @Test
    fun pendingAssignIsShownAndAccepted() {
        val pending = TicketsSdkKoinContext.koin.get<PendingAssignsViewModel>()
        pending.onEvent(PendingAssignEvents.GetPendingAssigns)
        // A null list means not yet loaded, unlike the empty list waited for at the end.
        sdk.waitFor { pending.viewState.value.assigns != null }
        val listed = pending.viewState.value.assigns!!.single()
        assertEquals("A9" to "Game night", listed.assignId to listed.eventTitle)

        val details = TicketsSdkKoinContext.koin.get<AssignDetailsViewModel>()
        details.onEvent(AssignDetailsEvents.LoadDetails(true, "E1", "A9"))
        sdk.waitFor { details.viewState.value.details?.data != null }
        // Each title joins the section, row and seat labels, for example 101, C and 7 give "Sec
        // 101, Row C, Seat 7".
        assertEquals(
            listOf("Sec 101, Row C, Seat 7", "Sec 101, Row C, Seat 8"),
            details.viewState.value.details!!.data!!.tickets.map { it.title }
        )

        details.onEvent(AssignDetailsEvents.AcceptAssign(true, "E1", "A9"))
        // isAccepted() stays null until the accept call finishes. The count of 2 matches the
        // stub's two seats.
        sdk.waitFor { details.viewState.value.accept?.isAccepted() != null }
        assertEquals(2, details.viewState.value.accept!!.isAccepted()!!.ticketsCount)
        pending.onEvent(PendingAssignEvents.GetPendingAssigns)
        // After acceptance, the server no longer reports the assign as pending, so the reloaded
        // list becomes empty.
        sdk.waitFor { pending.viewState.value.assigns?.isEmpty() == true }
    }
}
