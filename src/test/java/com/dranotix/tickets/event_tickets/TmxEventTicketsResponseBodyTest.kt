package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TmxEventTicketsResponseBodyTest {

    private val body = """
        {"tickets": [
          {"event_id": "E1", "ticket_id": "T1", "section_label": "101", "row_label": "B", "seat_label": "7",
           "ticket_type": "SEASON_TICKET", "transfer_status": "TRANSFER PENDING", "posting_status": "POSTED",
           "ticket_source": "host", "render_status": "AVAILABLE",
           "delivery": {"segment_type": "ROTATING_SYMBOLOGY", "otp_message": "otp", "secure_token": "tok",
                        "device_key_binding_required": true}},
          {"event_id": "E1", "ticket_id": "T2", "transfer_status": "AVAILABLE"}
        ],
        "failed": [
          {"param_ref": "R1", "response_body": {"errors": [{"description": "Customer need to link account"}]}},
          {"param_ref": "R2", "response_body": {"errors": [{"description": "other"}]}}
        ]}
    """.trimIndent()

    @Test
    fun parsesTicketsOfAnEvent() {
        val response = TmxEventTicketsResponseBody.fromJson(body)!!
        val first = response.tickets!![0]
        assertEquals("E1", first.mEventId)
        assertEquals("101", first.mSectionLabel)
        assertEquals(EventSource.HOST, first.source)
        assertEquals(TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING, first.transferStatus)
        assertEquals(TmxEventTicketsResponseBody.EventTicket.PostingStatus.POSTED, first.postingStatus)
        assertTrue(first.isRotatingBarcode)
        assertTrue(response.hasRotatingEntryTicket())
        assertTrue(response.isDeviceKeyBindingRequired())
        assertEquals(listOf("T1", "T2"),
            TmxEventTicketsResponseBody.EventTicket.getTicketIdsWithSameEventId("e1", response.tickets))
        assertEquals(listOf("R1"), response.failed!!.map { it.refId })
    }

    @Test
    fun malformedBodyGivesNull() {
        assertNull(TmxEventTicketsResponseBody.fromJson("{\"tickets\": 5"))
    }

    @Test
    fun copyKeepsTheFieldsOfTheTicket() {
        val ticket = TmxEventTicketsResponseBody.fromJson(body)!!.tickets!![1]
        val copy = ticket.copy()
        assertEquals("T2", copy.mTicketId)
        assertFalse(copy === ticket)
    }
}
