/*
 * Robolectric tests that inflate the tickets screens' view bindings, run a countdown view by
 * advancing the main looper's clock, and tap the buttons of shown banners. All three tests share
 * one themed context and the inflater made from it. The countdown test moves simulated time
 * forward instead of waiting. The banner test gives each banner a fresh parent in its own
 * activity.
 */
package com.dranotix.tickets

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dranotix.tickets.databinding.TicketsFragmentEventsListBinding
import com.dranotix.tickets.databinding.TicketsFragmentTicketBinding
import com.dranotix.tickets.databinding.TicketsTicketsScreenBinding
import com.dranotix.tickets.databinding.TicketsViewTicketAvailableSoonBinding
import com.dranotix.tickets.databinding.TicketsViewTransferInappBinding
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.event_tickets.CountdownTimerView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TicketsViewsTest {

    /**
     * Wraps the application so every inflated layout resolves its attributes against the Material
     * Components light theme, not the application's own theme.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
    )
    private val inflater = LayoutInflater.from(context)

    /**
     * The screens' layouts hold every view their bindings look up (a missing one throws), with
     * the types the screens use.
     */
    @Test
    fun screenLayoutsHoldTheViewsTheirBindingsLookUp() {
        val events = TicketsFragmentEventsListBinding.inflate(inflater)
        // Assigning through the binding compiles only for the view type the screen expects;
        // inflation above already throws if the view is missing.
        events.ticketsWidgetSwitcher.ticketsSwitchAccountList.adapter = null
        val pager = TicketsTicketsScreenBinding.inflate(inflater)
        pager.ticketsVpEventTickets.canScroll = false
        pager.ticketsCpiTickets.setCount(3)
        assertEquals(3, pager.ticketsCpiTickets.count)
        val ticket = TicketsFragmentTicketBinding.inflate(inflater)
        ticket.ticketsLayoutSectionRowSeat.ticketsTitleLeftBar.text = "SEC"
        // The binding is not kept: inflating without an exception is the whole check.
        TicketsViewTransferInappBinding.inflate(inflater)
    }

    /**
     * The barcode of a ticket that becomes available later counts down and tells the ticket
     * screen when it is time to show it.
     */
    @Test
    fun countdownShowsTimeLeftAndReportsExpiry() {
        val binding = TicketsViewTicketAvailableSoonBinding.inflate(inflater)
        val timer: CountdownTimerView = binding.ticketsBarcodeTimer
        var expired = false
        timer.setCountDownExpiredListener { expired = true }

        // 3,725,000 ms is 3,725 s, which is one hour (3,600 s), two minutes (120 s) and five
        // seconds. The view shows it as 1:02:05 at once, before any tick.
        timer.setCountDownDuration(3_725_000L)
        assertEquals("1:02:05", timer.text.toString())
        assertFalse(expired)

        // Runs the main looper 1 s past the duration so the last tick and the expiry listener both
        // fire; the text stops at zero.
        ShadowLooper.idleMainLooper(3_726_000L, TimeUnit.MILLISECONDS)
        assertEquals("0:00:00", timer.text.toString())
        assertTrue(expired)
    }

    /** A Retry banner's button runs its own callback; an OK banner made after it only closes. */
    @Test
    fun okBannerAfterARetryBannerRunsNoRetry() {
        var retried = 0
        fun tap(type: TmxSnackbar.ButtonType, callback: (() -> Unit)?) {
            val parent = FrameLayout(context)
            // Each tap gets its own activity so the banner's parent is attached to a window when
            // the banner is shown.
            Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(parent)
            TmxSnackbar.make(parent, "Last updated now", "Could not load", 0.0, type, 0, callback).show(parent)
            // Lets the work that show posts run, so the banner button is in the hierarchy before
            // the click.
            ShadowLooper.idleMainLooper()
            parent.findViewById<View>(R.id.tickets_banner_button).performClick()
        }
        tap(TmxSnackbar.ButtonType.BUTTON_RETRY) { retried++ }
        assertEquals(1, retried)
        // The OK banner has a null callback; the count staying at 1 shows the earlier Retry
        // callback is not run again.
        tap(TmxSnackbar.ButtonType.BUTTON_OK, null)
        assertEquals(1, retried)
    }
}
