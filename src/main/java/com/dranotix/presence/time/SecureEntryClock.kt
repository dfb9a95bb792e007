package com.dranotix.presence.time

import android.content.Context
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import java.util.concurrent.Executors

/**
 * The clock rotating barcodes are made with: device time corrected by an offset learnt from a
 * time server's Date header. The server is named by the setting [TIME_SERVER_URL] (system property);
 * without it syncTime reports an error and device time stays in use.
 */
class SecureEntryClock private constructor(context: Context) {

    interface Callback {
        fun onComplete(offsetSeconds: Long, now: Date)
        fun onError()
    }

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** Offset of server time from device time, in seconds, as last synced (0 before any sync). */
    val offsetSeconds: Long
        get() = preferences.getLong(KEY_OFFSET, 0L)

    fun now(): Date = Date(System.currentTimeMillis() + offsetSeconds * MILLIS_IN_SECOND)

    fun syncTime(callback: Callback? = null) {
        executor.execute {
            val offset = fetchOffsetSeconds()
            if (offset == null) {
                callback?.onError()
            } else {
                preferences.edit().putLong(KEY_OFFSET, offset).apply()
                callback?.onComplete(offset, now())
            }
        }
    }

    private fun fetchOffsetSeconds(): Long? = try {
        System.getProperty(TIME_SERVER_URL)?.let { url ->
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "HEAD"
                val serverMillis = connection.getHeaderFieldDate("Date", 0L)
                if (serverMillis == 0L) null
                else (serverMillis - System.currentTimeMillis()) / MILLIS_IN_SECOND
            } finally {
                connection.disconnect()
            }
        }
    } catch (e: Exception) {
        null
    }

    companion object {
        const val TIME_SERVER_URL = "presence.time.server.url"
        private const val PREFERENCES = "secure_entry_clock"
        private const val KEY_OFFSET = "offset_seconds"
        private const val MILLIS_IN_SECOND = 1000L
        private val executor = Executors.newSingleThreadExecutor()

        @Volatile
        private var instance: SecureEntryClock? = null

        @JvmStatic
        fun getInstance(context: Context): SecureEntryClock =
            instance ?: synchronized(this) {
                instance ?: SecureEntryClock(context.applicationContext).also { instance = it }
            }

        /** The tickets SDK names its NTP host; this clock takes its server from [TIME_SERVER_URL]. */
        @JvmStatic
        fun getInstance(context: Context, ntpHost: String?): SecureEntryClock = getInstance(context)
    }
}
