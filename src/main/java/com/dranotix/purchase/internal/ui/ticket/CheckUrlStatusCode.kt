package com.dranotix.purchase.internal.ui.ticket

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns the HTTP status code from a HEAD request, or -1 when the request throws, so callers can
 * tell a failed request from any real status.
 */
suspend fun requestUrlStatus(url: String): Int {
    return withContext(Dispatchers.IO) {
        try {
            // Open a connection to the URL
            val connection = URL(url).openConnection() as HttpURLConnection

            // Set the request method to HEAD
            connection.requestMethod = "HEAD"

            // Set a connection timeout and read timeout
            connection.connectTimeout = PurchaseViewModel.HTTPConstants.CONNECTION_TIMEOUT
            // Each timeout is 20000 ms, so connecting and reading can each wait up to 20 seconds
            // before throwing.
            connection.readTimeout = PurchaseViewModel.HTTPConstants.READ_TIMEOUT

            // Get the status code
            try {
                connection.responseCode
            } finally {
                // Close the connection
                connection.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            -1 // Return -1 if there is an error
        }
    }
}
