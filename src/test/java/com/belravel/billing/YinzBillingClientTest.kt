/*
 * Listens on RxBus for receipt and failure events, then launches a flow for a recurring product
 * and asserts that nothing is posted before a purchase is reported. It then passes
 * onPurchasesUpdated an OK result with one purchase and checks that the posted request body wraps
 * that purchase's JSON as GOOGLE_PLAY receipt data. Finally it passes a user-cancelled result with
 * no purchases and checks that the failure event carries the cancellation reason.
 */
package com.belravel.billing

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.belravel.billing.data.YCWebPurchaseProductData
import com.belravel.common.android.bus.events.YCInAppPurchaseEvent
import com.belravel.common.android.bus.events.YCWebInAppPurchaseReceiptEvent
import com.belravel.common.android.util.RxBus
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** In-app purchase from the web bridge: Play Billing answers unpaid; only a purchase the test itself reports makes a receipt. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class YinzBillingClientTest {

    @Test
    fun unpaidUntilAPurchaseIsReportedThenPostsItsReceipt() {
        val receipts = mutableListOf<YCInAppPurchaseEvent>()
        val failures = mutableListOf<YCWebInAppPurchaseReceiptEvent>()
        RxBus.getInstance().register(YCInAppPurchaseEvent::class.java) { receipts.add(it) }
        RxBus.getInstance().register(YCWebInAppPurchaseReceiptEvent::class.java) { failures.add(it) }

        val client = YinzBillingClient.initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        YinzBillingClient.launchInAppPurchaseFlow(YCWebPurchaseProductData("season-pass", "RECURRING"), activity)
        // Runs the queued main-thread work, so anything the launch schedules has happened before
        // the check that no receipt was posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(receipts.isEmpty())

        // The test's own call: Play reports a purchase of the product.
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        val purchase = Purchase(
            """{"orderId":"GPA.1","packageName":"com.example","productId":"season-pass","purchaseTime":5,"purchaseToken":"tok-1","autoRenewing":true}""",
            "signature"
        )
        client.onPurchasesUpdated(ok, mutableListOf(purchase))
        // The body is written into an okio Buffer and read back as UTF-8 so it can be compared as
        // text; single() also asserts that exactly one receipt was posted.
        val body = Buffer().also { receipts.single().body!!.writeTo(it) }.readUtf8()
        assertEquals(
            """{"receiptInfo":{"type":"GOOGLE_PLAY","data":{"orderId":"GPA.1","packageName":"com.example","productId":"season-pass","purchaseTime":5,"purchaseToken":"tok-1","autoRenewing":true}}}""",
            body
        )

        // A cancelled flow is reported to the web page as a failure.
        client.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), null)
        // last() reads the newest failure event, so any earlier failure events do not affect this
        // check.
        assertEquals("Purchase was cancelled", failures.last().purchaseObject.jsonObject?.get("reason")?.asString)
    }
}
