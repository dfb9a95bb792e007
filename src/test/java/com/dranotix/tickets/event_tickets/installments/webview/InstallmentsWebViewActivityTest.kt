/*
 * Checks the installments web view under Robolectric from two entry points. In the first test, a
 * single-ticket fragment's presenter launches the page for a result. The page loads the plan's
 * management URL. Its "Android" JavaScript bridge finishes the activity with result extras, and
 * the test hands that result back to the host so the ticket shows the message. The second test
 * builds the page's intent directly and drives its WebViewClient and bridge. In both tests the
 * activity is set up and the main looper idled before the web view is read.
 */
package com.dranotix.tickets.event_tickets.installments.webview

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.dranotix.tickets.SdkServerRule
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxSingleTicketView
import com.dranotix.tickets.eventlist.TmxEventListModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstallmentsWebViewActivityTest {

    /**
     * JUnit applies this rule around each test, although neither test reads it directly.
     */
    @get:Rule
    val sdk = SdkServerRule()

    /**
     * Depth-first search that returns this view if it is a WebView, otherwise the first match
     * among its children in child order. A non-group view that is not a WebView gives null, so the
     * search can start from the window's decor view.
     */
    private fun View.webView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).webView() } }

    /**
     * A ticket with an unpaid installment plan offers its plan page: the tap opens the plan's
     * management page in the installments web view, and when the page closes itself through the
     * app's bridge, its refresh flag and message go back to the ticket, which shows the message.
     */
    @Test
    fun pendingInstallmentsOpenThePlanPageAndItsCloseReportsBack() {
        // The plan carries only a management_url, and that URL is what the page is expected to
        // load.
        val ticket = Gson().fromJson(
            """{"ticket_id":"T1","event_id":"E1","ticket_source":"host","installment_plan":{"management_url":"https://pay.example/plans/T1"}}""",
            EventTicket::class.java
        )
        // The theme is set inside also, before setup(), so it is already in place when the
        // activity is created and the fragment later inflates its views.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
            .setup().get()
        val ticketView = TmxSingleTicketView.newInstance(
            bundleOf(
                "page_position" to 0,
                "ticket_info_object_key" to ticket,
                "selected_event" to TmxEventListModel.EventInfo("Harbor Lights Tour", null, "Arena", false, false, null)
            )
        )
        // commitNow attaches the fragment synchronously, and the idle runs its posted work, so the
        // presenter and views are ready before the tap.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ticketView).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // What the ticket's "View my installments" button calls.
        ticketView.mPresenter.installmentsTapped()
        // The launch is read as a start-for-result, so this same intent can later be passed to
        // receiveResult and routed back to the caller.
        val started = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(InstallmentsWebViewActivity::class.java.name, started.component!!.className)

        // Building the page from the captured intent carries over its extras, including the plan
        // URL.
        val page = Robolectric.buildActivity(InstallmentsWebViewActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = shadowOf(page.window.decorView.webView())
        assertEquals("https://pay.example/plans/T1", webView.lastLoadedUrl)
        (webView.getJavascriptInterface("Android") as InstallmentsWebViewJSInterface)
            .appviewCloseWebview("""{"ticketStateUpdated":false,"toastMessage":"Payment saved"}""")
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val result = shadowOf(page).resultIntent
        // The default of true means a missing extra would fail here, so this proves the page wrote
        // false from ticketStateUpdated.
        assertFalse(result.getBooleanExtra(InstallmentsWebViewActivity.SHOULD_UPDATE_TICKETS_EXTRA_KEY, true))

        // The message must appear in the host window's own view tree, because findViewsWithText
        // searches only the decor view's descendants.
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, result)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = ArrayList<View>().also { host.window.decorView.findViewsWithText(it, "Payment saved", View.FIND_VIEWS_WITH_TEXT) }
        assertTrue(shown.isNotEmpty())
    }

    /**
     * A close that names nothing asks for a refresh with no message; web links stay in the page,
     * other links stay out of it and open the app that handles them, nothing when none does.
     */
    @Test
    fun closeDefaultsAndLinksOutsideTheWeb() {
        // newInstance builds the launch intent from a context and URL alone, with no ticket
        // fragment involved.
        val intent = InstallmentsWebViewActivity.newInstance(RuntimeEnvironment.getApplication(), "https://pay.example/plans/T1")
        val page = Robolectric.buildActivity(InstallmentsWebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = page.window.decorView.webView()!!
        val client = shadowOf(webView).webViewClient
        @Suppress("DEPRECATION")
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://pay.example/plans/T1/receipt"))
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(webView, "bankapp://pay"))
        // A custom scheme is still claimed (true) when no app resolves it, and nothing is started.
        assertNull(shadowOf(page).nextStartedActivity)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("bankapp://pay"))
        // Once the package manager resolves the link, the same call starts an activity carrying
        // the link's Uri.
        shadowOf(page.packageManager).addResolveInfoForIntent(link, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "bank.app"; name = "Pay" } })
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(webView, "bankapp://pay"))
        assertEquals(link.data, shadowOf(page).nextStartedActivity.data)

        (shadowOf(webView).getJavascriptInterface("Android") as InstallmentsWebViewJSInterface).appviewCloseWebview("{}")
        // An empty JSON object falls back to defaults: a refresh is requested and the message is
        // an empty string, not null.
        val result: Intent = shadowOf(page).resultIntent
        assertTrue(result.getBooleanExtra(InstallmentsWebViewActivity.SHOULD_UPDATE_TICKETS_EXTRA_KEY, false))
        assertEquals("", result.getStringExtra(InstallmentsWebViewActivity.TOAST_MESSAGE_EXTRA_KEY))
    }
}
