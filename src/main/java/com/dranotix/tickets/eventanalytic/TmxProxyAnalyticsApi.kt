/*
 * Builds analytics events for ticket and device activity and hands them to an AnalyticsQueue,
 * which is created on first use and reused for every later call. Each tracking method packs
 * optional details, mostly a pipe-joined "el" label, into an event through
 * AnalyticsQueue.makeAnalyticsEvent and passes it to putEvent. The three lazy fields chain: the
 * first touch of queue builds deviceInfo, which reads the HMAC id from TokenManager, so the device
 * snapshot reflects the state at that moment. Configuration calls (API key, batch size, cache
 * clearing, forced send) go straight to the same queue.
 */
package com.dranotix.tickets.eventanalytic

import android.content.Context
import android.content.res.Resources
import android.os.Build
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.Log
import org.json.JSONObject
import org.koin.core.annotation.Single

/**
 * Koin keeps one instance of this class within the SDK's own Koin context.
 */
@Single
class TmxProxyAnalyticsApi(private val context: Context) : AnalyticsApi {

    private val tokenManager: TokenManager by lazy {
        TokenManager.getInstance()
    }

    /**
     * Null when getHmacId returns null on first access; lazy caches that null, so the device info
     * is not rebuilt later even if an id becomes available.
     */
    private val deviceInfo: JSONObject? by lazy {
        tokenManager.getHmacId()?.let { prepareDeviceInfo(it) }
    }

    /**
     * Receives deviceInfo at construction, so whichever public method first touches the queue also
     * triggers the token lookup and the device snapshot.
     */
    private val queue : AnalyticsQueue by lazy {
        AnalyticsQueue(context, deviceInfo)
    }

    companion object {

        /**
         * Synchronized on the companion; the method resolves the same singleton that Koin injects
         * elsewhere, so callers holding either reference share one queue.
         */
        @Synchronized
        fun getInstance(): TmxProxyAnalyticsApi {
            return TicketsSdkKoinContext.koin.get<TmxProxyAnalyticsApi>()
        }

        private const val TAG: String = "AnalyticsQueue"

    }

    /**
     * Collects device, app and screen facts under short keys. All puts share one try block, so an
     * exception stops at the failing key and the returned object holds only the keys added before
     * it; the error is logged, not thrown.
     */
    private fun prepareDeviceInfo(hmacId: String): JSONObject {

        val eventObj = JSONObject()
        try {
            eventObj.put(
                "did",
                AnalyticsUtils.getUniqueDeviceId(context)
            )
            eventObj.put(
                "db",
                Build.BRAND
            )
            eventObj.put(
                "dm",
                Build.MODEL
            )
            eventObj.put(
                "ot",
                "Android"
            )
            eventObj.put(
                "ov",
                Build.VERSION.RELEASE
            )
            eventObj.put(
                "apn",
                context.applicationInfo.loadLabel(context.packageManager).toString()
            )
            eventObj.put(
                "apid",
                context.packageName
            )
            eventObj.put(
                "hhmac",
                hmacId
            )
            eventObj.put(
                "apv",
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            )
            eventObj.put(
                "sv",
                CommonUtils.getPsdkVersionString()
            )
            // Resources.getSystem metrics describe the whole display rather than this app's
            // configuration. Height comes first in both strings: 2400x1080 pixels at density 2.625
            // give rpx "2400x1080" and rdp "914x411", because toInt truncates 914.28 and 411.43.
            val displayMetrics = Resources.getSystem().displayMetrics
            val screenHeight = displayMetrics.heightPixels
            val screenWidth = displayMetrics.widthPixels
            val dpiHeight = (screenHeight / displayMetrics.density).toInt()
            val dpiWidth = (screenWidth / displayMetrics.density).toInt()
            eventObj.put(
                "rpx",
                screenHeight.toString() + "x" + screenWidth
            )
            eventObj.put(
                "rdp",
                dpiHeight.toString() + "x" + dpiWidth
            )
            eventObj.put(
                "nfc",
                context.isNfcSupported()
            )
        } catch (ex: Exception) {
            Log.e(
                TAG,
                "Error building analytics Event for " +
                        AnalyticsQueue.AnalyticsEventType.DEVICE_INFO.name + " type"
            )
        }
        return eventObj
    }

    override fun setApiKey(consumerKey: String) {
        queue.setApiKey(consumerKey)
    }

    /**
     * Sends the cached deviceInfo, which may be null if no HMAC id existed when the queue was
     * first built.
     */
    override fun trackDevice() {
        val event = AnalyticsQueue.makeAnalyticsEvent(
            AnalyticsQueue.AnalyticsEventType.DEVICE_INFO,
            deviceInfo
        )
        queue.putEvent(
            event
        )
    }

    override fun trackDatetimeChanged() {
        val event = AnalyticsQueue.makeAnalyticsEvent(
            AnalyticsQueue.AnalyticsEventType.DATETIME_CHANGED
        )
        queue.putEvent(
            event
        )
    }

    override fun trackNtpTimeSync(
        serverPool: String,
        syncSucceeded: Boolean,
        hasNetworkAccess: Boolean,
        offset: Long
    ) {
        val eventDetails = JSONObject()
        try {
            // Fields are joined in parameter order, so a failed sync with no network to pool "p"
            // at offset 0 reads "p|false|false|0"; the booleans and the Long are rendered by
            // string concatenation.
            eventDetails.put(
                "el",
                serverPool + "|" +
                        syncSucceeded + "|" +
                        hasNetworkAccess + "|" + offset
            )
        } catch (jsonException: Exception) {
            Log.e(
                TAG,
                "Error building analytics Event for " +
                        AnalyticsQueue.AnalyticsEventType.DEVICE_INFO.name +
                        " type"
            )
        }
        val event = AnalyticsQueue.makeAnalyticsEvent(
            AnalyticsQueue.AnalyticsEventType.NTP_SYNC,
            eventDetails
        )
        queue.putEvent(
            event
        )
    }


    override fun trackSecureViewNotRefreshed() {
        val event = AnalyticsQueue.makeAnalyticsEvent(
            AnalyticsQueue.AnalyticsEventType.SECURE_VIEW_NOT_REFRESHED
        )
        queue.putEvent(
            event
        )
    }

    override fun trackLogin(
        type: TMLoginApi.BackendName,
        teamClientId: String,
        success: Boolean
    ) {
        val eventDetails = JSONObject()
        try {
            // The label carries only the team client id.
            eventDetails.put("el", teamClientId)

        } catch (ex: java.lang.Exception) {
            Log.e(
                TAG,
                "Error building analytics Event"
            )
        }

        val event = AnalyticsQueue.makeAnalyticsEvent(
            AnalyticsQueue.AnalyticsEventType.LOGIN,
            eventDetails
        )

        queue.putEvent(
            event
        )
    }


    override fun trackAccountDetails(accountDetails: AnalyticsConstants.AccountDetails) {
    }

    override fun trackLogout(
        email: String,
        backendName: TMLoginApi.BackendName
    ) {

    }



    override fun trackEventDetails(eventDetails: AnalyticsConstants.EventDetails) {
    }

    override fun trackTicketDetails(eventId: String) {
    }


    override fun trackEntryMethod(eventId: String, entryType: AnalyticsConstants.EntryType) {

    }



    override fun trackWallet(eventId: String) {
    }

    override fun trackTransferInit(ticketsNumber: Int) {
    }

    override fun trackPostingInitiated(postingDetails: AnalyticsConstants.PostingDetails) {
    }

    override fun trackPostingEdit(postingDetails: AnalyticsConstants.PostingDetails) {
    }

    override fun trackPostingCancelled(ticketsNumber: Int, postingId: String) {
    }

    override fun trackTransferCancel(ticketsNumber: Int) {
    }

    override fun renderBarcode(
        isFirstTime: Boolean,
        ticketId: String?,
        eventId: String?
    ) {
        val eventDetails = JSONObject()
        try {
            // Missing ids become "-1", so a first render with no ticket or event id produces
            // "true|-1|-1".
            eventDetails.put(
                "el",
                isFirstTime.toString() + "|" + (ticketId
                    ?: "-1") + "|" + (eventId
                    ?: "-1")
            )
        } catch (ex: java.lang.Exception) {
            Log.e(
                TAG,
                "Error building analytics Event"
            )
        }
        val event = AnalyticsQueue.makeAnalyticsEvent(
            AnalyticsQueue.AnalyticsEventType.RENDER_BARCODE,
            eventDetails
        )
        queue.putEvent(
            event
        )
    }


    override fun screenshotTaken() {
        val event = AnalyticsQueue.makeAnalyticsEvent(
            AnalyticsQueue.AnalyticsEventType.RET_SCREENSHOT
        )
        queue.putEvent(
            event
        )
    }

    override fun clearCache() {
        queue.clearCache()
    }

    override fun setBatchSize(batchSize: Int) {
        // No bound is checked here; zero or negative values reach the queue unchanged.
        queue.batchSize = batchSize
    }

    override fun forceSend() {
        // Delegates to queue.send, which also forces creation of the queue and the device snapshot
        // if no earlier call has done so.
        queue.send()
    }
    
}
