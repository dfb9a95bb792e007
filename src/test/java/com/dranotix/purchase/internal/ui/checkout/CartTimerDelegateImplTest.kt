/*
 * Drives CartTimerDelegateImpl on a Default-dispatcher scope and records every value of
 * pendingTimeLiveData through an observer. It then reads the expiry state and the one-shot
 * timerFinished event. Values are checked only after the main looper has been idled so that
 * pending updates reach the observers.
 */
package com.dranotix.purchase.internal.ui.checkout

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The checkout's cart timer: counts the page's remaining seconds down and reports expiry once. */
@RunWith(RobolectricTestRunner::class)
class CartTimerDelegateImplTest {

    /**
     * Waits up to ten seconds for expiry, then idles once so that pending updates reach the
     * observers.
     */
    private fun waitUntilExpired(timer: CartTimerDelegate) {
        val end = System.currentTimeMillis() + 10_000
        while (!timer.isTimerExpired() && System.currentTimeMillis() < end) Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun countsDownTheRemainingSecondsAndReportsExpiryOnce() = runBlocking {
        val timer: CartTimerDelegate = CartTimerDelegateImpl()
        val shown = mutableListOf<String>()
        timer.pendingTimeLiveData.observeForever { shown += it }
        val scope = CoroutineScope(Dispatchers.Default)

        // A two-second cart. The last shown text is then 00: 00, with the spacing exactly as
        // formatted.
        timer.setTimer("2", scope)
        waitUntilExpired(timer)

        assertTrue(timer.isTimerExpired())
        assertEquals("00: 00", shown.last())
        val finished = timer.timerFinishedLiveData.value
        // The first read takes the event's content and the second returns null, so expiry is
        // delivered once.
        assertNotNull(finished?.getContentIfNotHandled())
        assertEquals(null, finished?.getContentIfNotHandled())
        scope.cancel()
    }

    @Test
    fun startsFromTenMinutesWhenThePageSendsNoUsableTime() = runBlocking {
        val scope = CoroutineScope(Dispatchers.Default)
        // Zero, negative, 900 and non-numeric inputs all start at ten minutes. So 900 seconds,
        // which is fifteen minutes, is not used, and the start format 10 : 00 differs in spacing
        // from 00: 00.
        for (pending in listOf("0", "-5", "900", "soon")) {
            val timer: CartTimerDelegate = CartTimerDelegateImpl()
            val shown = mutableListOf<String>()
            timer.pendingTimeLiveData.observeForever { shown += it }
            timer.setTimer(pending, scope)
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
            // Each timer is stopped so it does not keep ticking into the next round of the loop.
            timer.stopTimer()
            assertEquals("10 : 00", shown.first())
        }
        scope.cancel()
    }
}
