/*
 * Registers the device for live activity push messages. For each activity id it fetches the
 * Firebase Messaging token, then on an IO coroutine waits briefly for identifiers, builds a JSON
 * body and POSTs it to a registration URL. registerForAll calls register once per activity in a
 * data model, so each activity makes its own token fetch and POST. Errors are only logged and
 * nothing is retried.
 */
package com.alletec.livenotifications

import android.content.Context
import android.util.Log

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.network.ConnectionFactory

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay

object RegisterForLiveActivitiesTask {

    /**
     * Returns null when act or its activity list is null. Otherwise it returns Unit as soon as
     * every registration has been started, without waiting for them, and an empty list returns
     * Unit with no requests.
     */
    fun registerForAll(c: Context, act: LiveActivitiesDataModel?): Unit? {
        for (a in act?.liveActivities ?: return null) {
            register(
                c, a.id
            )
        }
        return Unit
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun register(c: Context, activityId: String): Task<String> {
        // Returns the token Task, so callers can watch the token fetch but not the POST. The
        // listener runs whether or not the fetch succeeded.
        return FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
                Log.e("LIVEACTIVITIES", "failed to register for live activities", e)
            }) {

                // Give the advertising id and the device id up to five seconds each to become available
                repeat(5) {
                    // Each of the five passes sleeps only while the id is still blank, so the wait
                    // lasts at most five seconds. Registration then goes ahead even if the id is
                    // still blank.
                    if (AnalyticsManager.getAdvertisingId().isNullOrBlank()){ delay(1000L) }
                }
                repeat(5) {
                    // The !! throws when the helper is unset, and the coroutine's exception
                    // handler logs that error.
                    if (LiveActivitiesManager.helper!!.REGISTRATION_DEVICE_ID.isNullOrBlank()) {
                        delay( 1000L)
                    }
                }

                val appId = c.stringNotNull(R.string.app_id)
                val deviceId = LiveActivitiesManager.helper!!.REGISTRATION_DEVICE_ID
                val vendorId = AnalyticsManager.getAnalyticsId()
                val installId = AnalyticsManager.getUserId(c)
                // Task.result throws when the token fetch failed, and the handler above logs that
                // error instead of sending a request.
                val registrationToken = task.result

                // trimIndent removes the shared indentation. The tags field carries only the one
                // activity id this call registers.
                val json = """{
            "app_id":"$appId",
            "id":"$deviceId",
            "vendor_id":"$vendorId",
            "install_id":"$installId",
            "platform":"ANDROID",
	        "version": "1.1",
            "token":"$registrationToken",
            "tags":"$activityId"
            }""".trimIndent()
                val url = c.stringNotNull(R.string.live_activities_registration_url) { registrationFallback(c) }
                val result =
                    ConnectionFactory.getConnection(
                        url,
                        ConnectionFactory.RequestMethod.POST,
                        json.toByteArray(),
                        mapOf("content-type" to "application/json"),
                        null,
                        false,
                        true
                    )
                // A failed response is only logged, and the coroutine ends without retrying.
                if (!result.successfulResponse()) {
                    Log.e(
                        "LIVEACTIVITIES",
                        "failed to register for live activities ${c.stringNotNull(R.string.live_activities_registration_url)}"
                    )
                }
            }
        }
    }

}
