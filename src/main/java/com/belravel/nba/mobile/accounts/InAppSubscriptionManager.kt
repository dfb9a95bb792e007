/*
 * updatePlaySubscription posts the receipt on a new background thread, then posts a
 * YCWebInAppPurchaseReceiptEvent on RxBus. The event's success comes from the HTTP status, or is
 * false with the exception's message when the call throws. Callers get no return value and learn
 * the outcome only from that bus event.
 */
package com.belravel.nba.mobile.accounts

import com.belravel.common.android.bus.events.YCWebInAppPurchaseReceiptEvent
import com.belravel.common.android.bus.events.YCWebPurchaseObject
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.RxBus
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Sends a Play purchase receipt to the account server (/subscription/google) for the signed-in user and
 * tells the page that started the purchase how the server answered.
 */
object InAppSubscriptionManager {
    private const val PATH = "/subscription/google"
    private val client = OkHttpClient()

    fun updatePlaySubscription(body: RequestBody?) {
        Thread {
            val result = YCWebPurchaseObject()
            try {
                val url = ConnectionFactory.addQueryParameters(BelravelAccountManager.YC_AUTH_BASE_URL + PATH, ConnectionFactory.DEFAULT_PARAMETERS)
                // A null body is replaced by an empty one, as OkHttp's post requires a body.
                val request = Request.Builder().url(url).post(body ?: RequestBody.create(null, ByteArray(0)))
                // The ticket header is added only when a cached ticket exists; otherwise the
                // request goes out without it.
                BelravelAccountManager.getCachedAccessTicket()?.let { request.header("X-BelraVel-Ticket", it) }
                client.newCall(request.build()).execute().use { response ->
                    result.setSuccess(response.isSuccessful)
                    // Only status codes 200 to 299 count as success; any other answer carries its
                    // code as the reason, e.g. "Server answered 401", while on success no reason
                    // is set.
                    if (!response.isSuccessful) result.setReason("Server answered " + response.code)
                }
            } catch (e: Exception) {
                DLog.v("YinzBillingClient", "Subscription update failed: " + e.message)
                result.setSuccess(false)
                result.setReason(e.message)
            }
            RxBus.getInstance().post(YCWebInAppPurchaseReceiptEvent(result))
        }.start()
    }
}
