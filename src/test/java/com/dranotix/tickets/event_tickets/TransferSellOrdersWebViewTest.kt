package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TransferSellOrdersWebViewTest {

    /**
     * Selling a global event's tickets opens the member's sell page on the www host in the SDK's
     * web screen; its help item stays hidden because the package-name check refuses this app, and
     * the page's close call ends the screen.
     */
    @Test
    fun sellOpensTheSellPageAndThePageClosesIt() {
        val app = RuntimeEnvironment.getApplication()
        TicketsSdkKoinContext.loadModules(app)
        val intent = TransferSellOrderHandlerImpl("https://my.example.com", "https://my.example.com", EventSource.HOST)
            .sell(app, "E1", "O1", true, ConfigManager.getInstance())

        val activity = Robolectric.buildActivity(TransferSellOrdersWebView::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val url = shadowOf(activity.findViewById<WebView>(R.id.tickets_login_webview)).lastLoadedUrl
        assertTrue(url, url.startsWith("https://www.example.com/user/events/sell/E1/O1?f_app=true"))
        assertFalse(activity.findViewById<Toolbar>(R.id.tickets_login_toolbar).menu.findItem(R.id.action_help).isVisible)

        MoreTicketActionsJSInterface(activity).close()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /**
     * Microflex events transfer from their order's page, others from the event's; a microflex
     * order opens the page its caller gives, and a global order moves to the www host.
     */
    @Test
    fun transferAndOrderPagesFollowTheEventsSource() {
        val app = RuntimeEnvironment.getApplication()
        TicketsSdkKoinContext.loadModules(app)
        val config = ConfigManager.getInstance()
        val microflex = TransferSellOrderHandlerImpl("https://my.example.com", "https://my.example.com", EventSource.MICROFLEX)
        val host = TransferSellOrderHandlerImpl("https://my.example.com", "https://my.example.com", EventSource.HOST)
        fun Intent.url() = getStringExtra(TransferSellOrdersWebView.PARAM_URL)!!

        val orderTransfer = microflex.transfer(app, "E1", "U1", "O1", config).url()
        assertTrue(orderTransfer, orderTransfer.startsWith("https://my.example.com/user/order/O1/U1/transfer?f_app=true"))
        val eventTransfer = host.transfer(app, "E1", "U1", "O1", config).url()
        assertTrue(eventTransfer, eventTransfer.startsWith("https://my.example.com/user/events/details/transfer/E1/O1?f_app=true"))
        assertEquals("https://mfx.example/orders/O1", microflex.order(app, "E1", "O1", "https://mfx.example/orders/O1", false, config).url())
        val globalOrder = host.order(app, "E1", "O1", "", true, config).url()
        assertTrue(globalOrder, globalOrder.startsWith("https://www.example.com/user/events/upcoming/details/E1/O1?f_app=true"))
    }
}
