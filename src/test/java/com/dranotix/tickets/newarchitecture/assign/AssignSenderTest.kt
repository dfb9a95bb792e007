package com.dranotix.tickets.newarchitecture.assign

import com.dranotix.tickets.SdkServerRule
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AssignSenderTest {

    @get:Rule
    val sdk = SdkServerRule()

    /**
     * In a new assign the member keeps one seat (the server keeps an assign of it to the member)
     * and assigns another to a guest by e-mail (a second assign naming the guest).
     */
    @Test
    fun memberKeepsOneSeatAndAssignsAnotherToAGuest() {
        val seats = listOf("T1", "T2").map { Ticket(it, "Sec 101 Seat $it", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, true) }
        val model = TicketsSdkKoinContext.koin.get<AssignSenderViewModel>()

        model.onEvent(AssignSenderEvents.NewAssign(Event("E1", "Game night", false, seats)))
        model.onEvent(AssignSenderEvents.OnAttending.Yes)
        model.onEvent(AssignSenderEvents.OnOwner.SelectTicket.Click(seats[0]))
        model.onEvent(AssignSenderEvents.OnOwner.TicketSelected.Confirm(seats[0], emptyList()))
        sdk.waitFor { model.viewState.value.step2?.confirmed != null }
        assertEquals(
            """{"eventId":"E1","tickets":[{"ticketId":"T1","add":false}],"assignDestination":"SELF"}""",
            sdk.server.assigns.getValue("A1").toString()
        )

        model.onEvent(AssignSenderEvents.OnAssignee.SelectTicket.Assign(seats[1]))
        model.onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm(
            Contact("Bo", "Ray", "bo@example.com", Contact.Type.MAIL)))
        sdk.waitFor { sdk.server.assigns.size == 2 }
        val guest = sdk.server.assigns.getValue("A2")
        assertEquals("OTHER", guest.get("assignDestination").asString)
        assertEquals("bo@example.com", guest.getAsJsonObject("recipient").get("email").asString)
        assertEquals("T2", guest.getAsJsonArray("tickets")[0].asJsonObject.get("ticketId").asString)
    }
}
