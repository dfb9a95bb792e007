/*
 * Runs a ticket transfer through the transfer sheet and then cancels it, against the stub server.
 * Tickets are stored to a file that the sheet reads by name. The sheet is shown under a bare
 * fragment that implements the transfer listener, so the result reaches that fragment. The views
 * are tapped in order: seat, forward, add recipient, form fields, send. The main looper is idled
 * after each step that opens new views, since the next view is only there once posted work runs.
 * The cancel dialog then removes the transfer from the server.
 */
package com.dranotix.tickets.transfer

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dranotix.tickets.R
import com.dranotix.tickets.SdkServerRule
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.util.PresenceSdkFileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TransferTicketsTest {

    /** The tickets screen's part the transfer sheet reports to (TmxTicketsPagerView in the SDK). */
    class TicketsScreen : Fragment(), TmxInitiateTransferListener {
        /**
         * Holds the tickets and response from the last successful initiate. It stays null until
         * then, and the wait below polls on it.
         */
        var sent: Pair<List<EventTicket>?, TmxInitiateTransferResponseBody?>? = null
        override fun onTransferInitiateStarted(postBody: InitiateTransferPostBody) = Unit
        override fun onTransferInitiateResponse(tickets: List<EventTicket>?, transferResponseBody: TmxInitiateTransferResponseBody?) {
            sent = tickets to transferResponseBody
        }
        override fun onTransferInitiateError(error: TmxTransferError) = Unit
        override fun onTransferDismissed() = Unit
    }

    @get:Rule
    val sdk = SdkServerRule()

    /**
     * The member picks a seat in the transfer sheet, enters a recipient and sends: the server
     * keeps the transfer of that seat to the recipient, the tickets screen hears of it, and the
     * sheet closes. Cancelling the transfer from the ticket's cancel dialog removes it from the
     * server.
     */
    @Test
    fun sentTransferIsKeptUntilCancelled() {
        val gson = Gson()
        // Two seats are built, 5 and 6, with ticket ids T5 and T6, transfer ids S5 and S6, and
        // order reference R1.
        val tickets = listOf("5", "6").map {
            gson.fromJson(
                """{"ticket_id":"T$it","event_id":"E1","order_id":"O1","param_ref":"R1","seat_transfer_id":"S$it","ticket_source":"host",
                    "transfer_status":"AVAILABLE","section_label":"101","row_label":"A","seat_label":"$it"}""",
                EventTicket::class.java
            )
        }
        // The sheet reads the tickets back from this file, whose name is passed under
        // "event_tickets".
        PresenceSdkFileUtils.storeTicketList(tickets, "send.ser")
        // A Material theme is set before setup so the sheet's Material views can inflate in this
        // activity.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
            .setup().get()
        val screen = TicketsScreen()
        // commitNow attaches the fragment immediately, so its child fragment manager can host the
        // sheet and the sheet's parent is this listener.
        activity.supportFragmentManager.beginTransaction().add(screen, "tickets").commitNow()
        val sheet = TmxTransferDialogView.getInstance(bundleOf("event_tickets" to "send.ser"))
        sheet.show(screen.childFragmentManager, "transfer")
        shadowOf(Looper.getMainLooper()).idle()
        val view = sheet.requireView()

        val groups = view.findViewById<RecyclerView>(R.id.tickets_group_seat_selection_rv)
        // Robolectric runs no layout pass by itself. The outer list is measured at 1000 px wide
        // and laid out so its rows, and the seat views inside them, exist.
        groups.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0); groups.layout(0, 0, 1000, 2000)
        val seats = groups.getChildAt(0).findViewById<RecyclerView>(R.id.tickets_seat_selection_rv)
        // Both seats show side by side within the sideways list; the member taps the second.
        val seat = seats.getChildAt(1)
        // Both seats must fit side by side: the second seat's right edge must not pass the list's
        // width.
        assertTrue(seat != null && seat.right <= seats.width)
        seat.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        view.findViewById<View>(R.id.tickets_tv_forward).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        view.findViewById<View>(R.id.tickets_transfer_add_recipient).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        view.findViewById<EditText>(R.id.tickets_send_first_name).setText("Ann")
        view.findViewById<EditText>(R.id.tickets_send_last_name).setText("Lee")
        view.findViewById<EditText>(R.id.tickets_send_mail_or_mobile).setText("ann@example.com")
        view.findViewById<View>(R.id.tickets_btn_initiate_transfer).performClick()

        // Waits for both results: the listener got the transfer, and the sheet removed itself.
        sdk.waitFor { screen.sent != null && !sheet.isAdded }
        // T1 is the id the server returns for this transfer, and it is also the key in
        // server.transfers.
        assertEquals("T1", screen.sent!!.second!!.transferId)
        assertEquals(listOf("T6"), screen.sent!!.first!!.map { it.mTicketId })
        // The orderId in the body is the param_ref R1, not the order_id O1.
        val sent = sdk.server.transfers.getValue("T1")
        assertEquals("R1", sent.get("orderId").asString)
        val body = sent.toString()
        // Only S6, the tapped seat, may appear in the body, not S5.
        assertTrue(body, body.contains("ann@example.com") && body.contains("S6") && !body.contains("S5"))

        // The dialog's arguments name the transfer just made, by its id, order reference, source
        // and event.
        val cancel = CancelTransferView.newInstance(
            bundleOf("transfer_id" to "T1", "order_id" to "R1", "event_source" to EventSource.HOST, "event_id" to "E1")
        )
        cancel.show(activity.supportFragmentManager, "cancel")
        shadowOf(Looper.getMainLooper()).idle()
        cancel.requireView().findViewById<View>(R.id.tickets_btn_okay).performClick()
        // The test ends once the server holds no transfers.
        sdk.waitFor { sdk.server.transfers.isEmpty() }
    }
}
