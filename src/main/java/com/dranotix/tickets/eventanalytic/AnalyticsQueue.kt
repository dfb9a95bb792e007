/*
 * Buffers analytics events in an in-memory FIFO queue and posts them in batches through
 * TmxAnalyticsSender. putEvent adds events while analytics is enabled. It calls send once
 * batchSize events wait, an API key is set, the device is online and no temporary block holds;
 * otherwise it trims the oldest events down to maxCacheSize. send takes a batch off the head
 * before posting it, and a failed post returns that batch to the tail and blocks sending for five
 * minutes.
 */
package com.dranotix.tickets.eventanalytic

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkUtil
import java.util.LinkedList
import java.util.Queue
import org.json.JSONArray
import org.json.JSONObject

internal class AnalyticsQueue(
    private val mContext: Context,
    private val deviceInfo: JSONObject? = null
) {

    enum class AnalyticsEventType(val eventName: String) {
        DATETIME_CHANGED("datetime_changed"),
        NTP_SYNC("Time Sync"),
        DEVICE_INFO("device_info"),
        LOGIN("login"),
        RENDER_BARCODE("render_barcode"),
        RET_SCREENSHOT("ret_screenshot"),
        SECURE_VIEW_NOT_REFRESHED("secureview_not_refreshed")
    }

    /**
     * temporaryBlockedTime - system time stamp with which we block analytics for a temporary time
     */
    private var temporaryBlockedTime: Long = 0

    private val configManager: ConfigManager by lazy { ConfigManager.getInstance() }
    private val userInfoManager: UserInfoManager by lazy { UserInfoManager.getInstance() }
    private val tokenManager: TokenManager by lazy { TokenManager.getInstance() }

    /**
     * Values below 1 still send on every put, since size >= batchSize always holds, and
     * each packet then carries one event.
     */
    var batchSize: Int = AnalyticsConstants.DEFAULT_BATCH_SIZE

    private val sender: TmxAnalyticsSender by lazy { TmxAnalyticsSender(userInfoManager, tokenManager) }

    private val eventsQueue: Queue<JSONObject> = LinkedList()

    /**
     * Max cache size kept while events cannot be sent
     */
    private val maxCacheSize = AnalyticsConstants.DEFAULT_MAX_CACHE_SIZE

    fun setApiKey(apiKey: String?) {
        sender.setApiKey(apiKey)
    }

    /**
     * putEvent
     *
     * Add the event to the event queue and, once the queue size reaches
     * batchSize, send a batch of events to analytics.
     *
     * @param analyticsEvent JSONObject with analytics data
     */
    fun putEvent(analyticsEvent: JSONObject) {
        // With analytics disabled the event is dropped and the queue is left as it is.
        if (configManager.mIsAnalyticsEnabled) {
            eventsQueue.add(analyticsEvent)
            if (eventsQueue.size >= batchSize &&
                sender.getApiKey() != null &&
                TmxNetworkUtil.isDeviceConnected() &&
                !isTemporaryBlocked()) {
                send()
            } else {
                // Oldest events go first; with a cap of 100 and 101 queued, one poll leaves 100.
                while (eventsQueue.size > maxCacheSize) {
                    eventsQueue.poll()
                }
            }
        }
    }

    fun send() {
        if (eventsQueue.isNotEmpty()) {
            // The packet holds the first min(queue size, batchSize) events, and at least one; with
            // batchSize 10 and 25 queued, 10 are sent and 15 stay.
            val packet = AnalyticsEntry(
                ANALYTICS_FORMAT_VERSION,
                AnalyticsUtils.getUniqueDeviceId(mContext),
                System.currentTimeMillis(),
                deviceInfo,
                eventsQueue.take(batchSize.coerceAtLeast(1))
            )
            // Sent events leave the queue; they are put back on error
            repeat(packet.e.size) { eventsQueue.poll() }
            sender.send(packet.toJSONString(), object : TmxAnalyticsSender.AnalyticsResultListener {
                override fun onSuccess() {
                    temporaryUnblock()
                    temporaryBlockedTime = 0
                }

                override fun onError() {
                    // Failed events rejoin at the tail, behind anything queued meanwhile, and wait
                    // out the block before putEvent can send again.
                    temporaryBlock()
                    eventsQueue.addAll(packet.e)
                }
            })
        }
    }

    /**
     * Clears an expired block as a side effect. Blocked at t=1,000,000 ms, a check at 1,200,000
     * returns true (200,000 < 300,000), while one at 1,400,000 resets the time and returns false.
     */
    private fun isTemporaryBlocked(): Boolean {
        if (temporaryBlockedTime == 0L) {
            return false
        }
        if (System.currentTimeMillis() - temporaryBlockedTime < TEMPORARY_BLOCK_TIME) {
            return true
        }
        temporaryBlockedTime = 0
        return false
    }

    private fun temporaryUnblock() {
        temporaryBlockedTime = 0
    }

    private fun temporaryBlock() {
        temporaryBlockedTime = System.currentTimeMillis()
    }

    /**
     * Drops all unsent events but leaves any temporary block in place.
     */
    fun clearCache() {
        eventsQueue.clear()
    }

    internal companion object {
        private const val ANALYTICS_FORMAT_VERSION = "1.0.0"
        private const val TEMPORARY_BLOCK_TIME = 5 * 60 * 1000L

        /**
         * Puts the current epoch milliseconds under "ts", the event name under "et", and params
         * under "p" only when params is non-null; JvmOverloads adds a one-argument Java form. JSON
         * errors are swallowed, so a partly filled object can be returned.
         */
        @JvmOverloads
        fun makeAnalyticsEvent(eventType: AnalyticsEventType, params: JSONObject? = null): JSONObject {
            val jsonEvent = JSONObject()
            try {
                jsonEvent.put("ts", System.currentTimeMillis())
                jsonEvent.put("et", eventType.eventName)
                if (params != null) {
                    jsonEvent.put("p", params)
                }
            } catch (e: Exception) {
            }
            return jsonEvent
        }
    }

    /**
     * toJSONString builds the payload with org.json under the same short keys the SerializedName
     * annotations name; org.json's put with a null value leaves that key out, so null fields are
     * absent.
     */
    data class AnalyticsEntry(
    @SerializedName("v")
    val v: String? = null,

    @SerializedName("aid")
    val aid: String? = null,

    @SerializedName("ts")
    val ts: Long? = null,

    @SerializedName("di")
    private val di: JSONObject? = null,

    @SerializedName("e")
    val e: List<JSONObject> = emptyList()
    ) {
        fun toJSONString(): String {
            return JSONObject().apply {
                try {
                    put("v", v)
                    put("aid", aid)
                    put("ts", ts)
                    put("di", di)
                    put("e", JSONArray(e))
                } catch (e: Exception) {
                }
            }.toString()
        }
    }
}
