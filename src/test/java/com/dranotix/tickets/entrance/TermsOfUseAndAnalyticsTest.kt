package com.dranotix.tickets.entrance

import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.tickets.R
import com.dranotix.tickets.SdkServerRule
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.tickets.TicketsStubServer

/** The terms of use the member must accept, and the analytics the SDK sends, both through the SDK's server (here the stand-in). */
@RunWith(RobolectricTestRunner::class)
class TermsOfUseAndAnalyticsTest {

    @get:Rule
    val sdk = SdkServerRule(TicketsStubServer().setTermsOfUse("v2", "<p>Be kind at the venue</p>"))

    /**
     * The dialog shows the server's terms text and, when the member agrees, records the version
     * shown as accepted and tells its listener.
     */
    @Test
    fun agreeingRecordsTheVersionShown() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        var accepted = false
        val dialog = TermsOfUseDialogFragment.newInstance()
        dialog.setListener(object : TermsOfUseDialogFragment.TermsOfUseListener {
            override fun onTermsAccepted() { accepted = true }
            override fun onTermsRejected() = Unit
        })
        dialog.show(activity.supportFragmentManager, "terms")
        shadowOf(Looper.getMainLooper()).idle()

        val text = dialog.requireView().findViewById<WebView>(R.id.tickets_terms_text_wv)
        sdk.waitFor { shadowOf(text).lastLoadDataWithBaseURL != null }
        assertEquals("<p>Be kind at the venue</p>", shadowOf(text).lastLoadDataWithBaseURL.data)

        dialog.requireView().findViewById<Button>(R.id.tickets_agree_btn).performClick()
        sdk.waitFor { sdk.server.acceptedTermsVersion != null }
        assertEquals("v2", sdk.server.acceptedTermsVersion)
        assertTrue(accepted)
    }

    /** With the host's API key set, an analytics event the SDK records is posted to the server with the event's name. */
    @Test
    fun analyticsEventsArePostedWithTheApiKeySet() {
        val analytics = TmxProxyAnalyticsApi.getInstance()
        analytics.setApiKey("key-1")
        analytics.screenshotTaken()
        sdk.waitFor { sdk.server.analytics.isNotEmpty() }
        assertTrue(sdk.server.analytics.single(), sdk.server.analytics.single().contains("ret_screenshot"))
    }
}
