package io.rover.sdk.core

import android.app.Application
import android.util.Log
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Entry point of the Rover SDK: holds the account token, the API endpoint and the services that the
 * SDK's modules register, and sends requests to the Rover API off the main thread.
 */
class Rover(
    val application: Application,
    val accountToken: String,
    val endpoint: String
) {
    private val services = HashMap<Class<*>, Any>()
    private val executor = Executors.newSingleThreadExecutor()

    fun <T : Any> register(type: Class<T>, service: T) {
        services[type] = service
    }

    fun <T : Any> resolve(type: Class<T>): T? = services[type]?.let { type.cast(it) }

    /** Posts [body] as JSON to [path] under the endpoint; failures are logged and dropped. */
    fun post(path: String, body: JSONObject) {
        executor.execute {
            try {
                val connection = URL(endpoint + path).openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.setRequestProperty("x-rover-account-token", accountToken)
                    connection.outputStream.use { it.write(body.toString().toByteArray()) }
                    if (connection.responseCode !in 200..299) {
                        Log.w(TAG, "POST $path answered ${connection.responseCode}")
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                Log.w(TAG, "POST $path failed", e)
            }
        }
    }

    /** GETs [path] under the endpoint on the calling thread: the body, or null when the request fails. */
    fun get(path: String): String? {
        return try {
            val connection = URL(endpoint + path).openConnection() as HttpURLConnection
            connection.setRequestProperty("x-rover-account-token", accountToken)
            try {
                if (connection.responseCode in 200..299) connection.inputStream.bufferedReader().use { it.readText() } else null
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            Log.w(TAG, "GET $path failed", e)
            null
        }
    }

    companion object {
        private const val TAG = "Rover"
        private var sharedInstance: Rover? = null

        @JvmStatic
        val shared: Rover
            get() = sharedInstance ?: throw IllegalStateException("Rover is not initialized")

        @JvmStatic
        fun initialize(application: Application, accountToken: String, endpoint: String): Rover {
            return Rover(application, accountToken, endpoint).also { sharedInstance = it }
        }
    }
}
