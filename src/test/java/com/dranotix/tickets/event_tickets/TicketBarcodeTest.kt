package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.dranotix.presence.SecureEntryFragment
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.util.PresenceSdkFileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TicketBarcodeTest {

    private fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }

    /** The fragments of the ticket access pager opened on [tickets] (JSON), as the tickets pager opens it. */
    private fun openAccess(vararg tickets: String): List<Fragment> {
        val app = RuntimeEnvironment.getApplication()
        TicketsSdkKoinContext.loadModules(app)
        PresenceSdkFileUtils.storeTicketList(tickets.map { Gson().fromJson(it, EventTicket::class.java) }, "E1_tickets.ser")
        val intent = Intent(app, TmxTicketAccessPagerView::class.java)
            .putExtra("ticket_position", 0).putExtra("event_tickets", "E1_tickets.ser")

        val activity = Robolectric.buildActivity(TmxTicketAccessPagerView::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.flatMap { it.all() }
    }

    /**
     * A ticket opened from the tickets pager shows its barcode page, and an available ticket's
     * page holds the secure-entry view made from the ticket's barcode; a ticket sent by mail shows
     * how it is delivered instead.
     */
    @Test
    fun availableTicketShowsSecureEntryAndMailedTicketItsDelivery() {
        val app = RuntimeEnvironment.getApplication()
        val pages = openAccess(
            """{"ticket_id":"T1","event_id":"E1","render_status":"AVAILABLE",
                "delivery":{"segment_type":"BARCODE","barcode":"123456789012345"}}""",
            """{"ticket_id":"T2","event_id":"E1","render_status":"AVAILABLE","delivery_service_type":"MAIL"}"""
        ).filterIsInstance<TmxTicketBarcodeView>()
        fun page(id: String) = pages.single { (it.requireArguments().getSerializable("ticket_info_object_key") as EventTicket).mTicketId == id }
        val first = page("T1")
        val entry = first.childFragmentManager.findFragmentById(R.id.tickets_secure_entry_view_container) as SecureEntryFragment
        assertEquals("123456789012345", entry.requireArguments().getParcelable<SecureEntryFragment.TokenData>("tokenDataParamKey")!!.token)

        val mailed = page("T2")
        assertEquals(
            app.getString(R.string.tickets_delivery_type_name_mail),
            mailed.requireView().findViewById<TextView>(R.id.tickets_tv_non_mobile_delivery_name).text.toString()
        )
        assertNull(mailed.childFragmentManager.findFragmentById(R.id.tickets_secure_entry_view_container))
    }

    /** A white branding colour is a colour like any other: the barcode page takes it. */
    @Test
    fun whiteBrandingColorIsApplied() {
        val page = openAccess("""{"ticket_id":"T1","event_id":"E1","render_status":"AVAILABLE"}""").filterIsInstance<TmxTicketBarcodeView>().single()
        page.applyLiveNationColorization("#FFFFFF", "#FFFFFF", "#FFFFFF")
        assertEquals(Color.WHITE, page.requireView().findViewById<TextView>(R.id.tickets_tv_value_section_barcode).currentTextColor)
    }

    /** Two vouchers with barcodes: each voucher page shows its own barcode. */
    @Test
    fun eachVoucherShowsItsOwnBarcode() {
        val vouchers = openAccess("""{"ticket_id":"T1","event_id":"E1","render_status":"AVAILABLE",
            "added_values":[{"label":"Food","barcode":"111"},{"label":"Drink","barcode":"222"}]}""")
            .filterIsInstance<TmxVoucherPagerView>().single()
        val shown = vouchers.childFragmentManager.fragments.filterIsInstance<SecureEntryFragment>()
            .map { it.requireArguments().getParcelable<SecureEntryFragment.TokenData>("tokenDataParamKey")!!.token }
        assertEquals(listOf("111", "222"), shown.sorted())
    }

    /** Adding all tickets to the wallet when no binding is needed opens the save page, as the save-to-phone button does. */
    @Test
    fun addAllTicketsWithoutBindingOpensTheSavePage() {
        val page = openAccess("""{"ticket_id":"T1","event_id":"E1","render_status":"AVAILABLE",
            "delivery":{"pass_data":{"android":{"jwt":"J1"}}}}""").filterIsInstance<TmxTicketBarcodeView>().single()
        @Suppress("UNCHECKED_CAST")
        val presenter = page.javaClass.getDeclaredField("mPresenter\$delegate").apply { isAccessible = true }.get(page) as Lazy<TmxTicketBarcodePresenter>
        presenter.value.addAllTicketsToWallet()
        assertEquals("https://pay.google.com/gp/v/save/J1", shadowOf(page.requireActivity()).nextStartedActivity?.dataString)
    }

    /** A range of several seats that lacks its end seat shows its start seat alone. */
    @Test
    fun seatRangeWithoutEndSeatShowsItsStart() {
        val ticket = Gson().fromJson("""{"seat_type":"RANGE","seat_qty":2,"seat_from":"5"}""", EventTicket::class.java)
        assertEquals("5", TmxTicketBarcodeModel(ticket).seatInfo)
        assertEquals("5", ticket.seatInfoLabel)
    }
}
