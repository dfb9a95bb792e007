/*
 * Builds the not-found screen through TMPurchaseFragmentFactory.instantiateNotFoundEvent, giving
 * it only a TMPurchaseWebsiteConfiguration under that class's name. It then presses the screen's
 * button and the back key. The listener counts onPurchaseClosed calls so the test can check that
 * closing is reported once.
 */
package com.dranotix.purchase.internal.ui.ticket

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.TMPurchaseFragmentFactory
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.retail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The purchase SDK's "event not found" screen, made by the host's fragment factory. */
@RunWith(RobolectricTestRunner::class)
class EventNotFoundFragmentTest {

    @Test
    fun opensTheEventPageInTheBrowserAndClosesOnBack() {
        var closed = 0
        val navigation = object : TMPurchaseNavigationListener {
            override fun onPurchaseClosed() { closed++ }
            override fun errorOnEventDetailsPage(error: Exception) = Unit
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val factory = TMPurchaseFragmentFactory(navigation)
        activity.supportFragmentManager.fragmentFactory = factory
        val fragment = factory.instantiateNotFoundEvent(activity.classLoader)
        // The configuration is the only argument, keyed by the class's fully qualified name, and
        // its eventUrl is what the button opens.
        fragment.arguments = bundleOf(
            TMPurchaseWebsiteConfiguration::class.java.name to
                TMPurchaseWebsiteConfiguration("G5vYZ9", TMMarketDomain.US, eventUrl = "http://localhost/event/G5vYZ9")
        )
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.requireView().findViewById<View>(R.id.button).performClick()
        // Robolectric records started activities instead of launching them. The next one must be a
        // view intent carrying the eventUrl.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("http://localhost/event/G5vYZ9", started.dataString)

        activity.onBackPressedDispatcher.onBackPressed()
        // Back is pressed twice but closed must stay 1, so a second press does not report closing
        // again.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, closed)
    }
}
