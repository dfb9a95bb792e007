/*
 * Checks where a promo module's button leads and how the SDK's web view screen answers its
 * JavaScript bridge. tap builds a themed activity, builds the promo module's view on it, clicks
 * the first button and returns the intent the activity started. The tests either start
 * SimpleWebView from that intent or check it as a browser intent. Inside the web view, the
 * "Android" interface is fetched from the shadow WebView and its methods are called directly, as a
 * page script would.
 */
package com.dranotix.tickets.util

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.modules.PromoModule
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SimpleWebViewTest {

    /**
     * The application is used to register the messaging app and grant the SMS permission.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Only the external flag varies. Name, event id and URL are fixed and the other slots are
     * null.
     */
    private fun promo(external: Boolean) =
        PromoModuleEntity("Parking", "E1", null, null, null, null, null, external, promoURL = "https://promo.example/park")

    /**
     * A fresh activity is built per call, so nextStartedActivity returns only this tap's intent.
     */
    private fun tap(entity: PromoModuleEntity): Intent {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
            .setup().get()
        (PromoModule(entity).build(host) as ModuleBase).firstButton.performClick()
        return shadowOf(host).nextStartedActivity
    }

    /**
     * A promotion under the tickets opens its page in the SDK's web view, titled with the
     * promotion; the page gets the app's bridge, and its close call ends the screen.
     */
    @Test
    fun promotionOpensItsPageAndThePageClosesIt() {
        // With the flag off, the intent targets the SDK's own web view by class name.
        val started = tap(promo(external = false))
        assertEquals(SimpleWebView::class.java.name, started.component!!.className)

        // The started intent is passed on, so the screen receives the promo URL and name it was
        // given.
        val page = Robolectric.buildActivity(SimpleWebView::class.java, started).setup().get()
        // Idling runs the posted work before lastLoadedUrl and the toolbar title are read.
        shadowOf(Looper.getMainLooper()).idle()
        val webView = shadowOf(page.findViewById<WebView>(R.id.tickets_login_webview))
        assertEquals("https://promo.example/park", webView.lastLoadedUrl)
        assertEquals("Parking", page.findViewById<Toolbar>(R.id.tickets_login_toolbar).title)

        (webView.getJavascriptInterface("Android") as MoreTicketActionsJSInterface).close()
        // The looper is run so close has taken effect before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }

    /**
     * A promotion that asks for the browser opens outside the app; a page that asks to send a text
     * hands it, once allowed, to the device's messaging app.
     */
    @Test
    fun browserPromotionsAndTextsLeaveTheApp() {
        // With the flag on, the button starts a VIEW intent for the promo URL.
        val browser = tap(promo(external = true))
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://promo.example/park", browser.dataString)

        // A messaging component accepting SENDTO with the smsto scheme is registered so the text
        // intent can resolve.
        val messages = ComponentName("messages.app", "messages.app.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(messages)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            messages,
            IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("smsto") }
        )
        // Granting SEND_SMS is the "once allowed" step from the test's description.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        // openWebUriWebView builds the intent that opens SimpleWebView on the given page.
        val page = Robolectric.buildActivity(SimpleWebView::class.java, TmxWebUriHelper.openWebUriWebView(app, "https://my.example.com/share"))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val webView = shadowOf(page.findViewById<WebView>(R.id.tickets_login_webview))
        (webView.getJavascriptInterface("Android") as MoreTicketActionsJSInterface).sendSms("5551234", "Seats for Friday")
        shadowOf(Looper.getMainLooper()).idle()

        // The text intent is started from the web view activity, with the number in the smsto URI
        // and the message under "sms_body".
        val sms = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:5551234", sms.dataString)
        assertEquals("Seats for Friday", sms.getStringExtra("sms_body"))
    }
}
