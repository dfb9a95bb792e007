/*
 * Checks the singleton's order-upgrade call against Robolectric's package manager. The first test
 * registers a browser activity that accepts https VIEW intents, then checks the started intent and
 * that no cookie was set for the account-manager host. The second test registers nothing and
 * expects no activity at all.
 */
package com.dranotix.tickets.orderupgrade

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.webkit.CookieManager
import com.dranotix.tickets.SdkServerRule
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderUpgradeTest {

    @get:Rule
    val sdk = SdkServerRule()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The host's order-upgrade call opens the client's page on the account manager in the
     * device's browser; signed out, no session cookie is set for it.
     */
    @Test
    fun orderUpgradeOpensTheClientsPageInTheBrowser() {
        // Robolectric's package manager starts with no apps, so a component with an https VIEW
        // filter is added for the intent to resolve to.
        val browser = ComponentName("browser.app", "browser.app.Browse")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") }
        )

        TicketsSDKSingleton.presentOrderUpgrade(app, "harbor")

        // nextStartedActivity pops the oldest intent the application started, or returns null if
        // there was none.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The expected URL is the account-manager host constant followed directly by the client
        // name passed in.
        assertEquals(TmxGlobalConstants.HOST_AM_TICKETMASTER + "harbor", started.dataString)
        // NEW_TASK must be set because the activity is started from an application context rather
        // than an activity.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertNull(CookieManager.getInstance().getCookie(TmxGlobalConstants.HOST_AM_TICKETMASTER))
    }

    /** With no browser on the device the call opens nothing. */
    @Test
    fun withoutABrowserNothingOpens() {
        // No browser is registered here, and the client name is null.
        TicketsSDKSingleton.presentOrderUpgrade(app, null)

        assertNull(shadowOf(app).nextStartedActivity)
    }
}
