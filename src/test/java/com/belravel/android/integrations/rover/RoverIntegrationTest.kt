/*
 * Runs the Rover integration against a RoverServer that is started fresh for each test and closed
 * after it. The test initialises the integration with a fixed push token source, sets two push
 * tags and location permission, and polls until the server holds a device that reports both. It
 * then checks the registered tokens, marks a notification read and polls until the server records
 * its id. Last, it checks that the inbox link resolves to an intent with the configured message
 * center action.
 */
package com.belravel.android.integrations.rover

import android.app.Application
import android.content.Intent
import io.rover.sdk.notifications.domain.Notification
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.rover.RoverServer
import java.util.Date

/** Rover: the app's start registers the device (push token, tags, location) and inbox reads reach the API. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RoverIntegrationTest {
    private lateinit var server: RoverServer

    @Before
    fun start() {
        server = RoverServer(RoverServer.DEFAULT_PORT)
    }

    @After
    fun stop() = server.close()

    /**
     * Polls every 20 ms until done returns true, and fails with the given label after 10 seconds,
     * because the server sees the integration's requests only some time after the calls return.
     */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    @Test
    fun registersTheDeviceAndMarksInboxMessagesRead() {
        val app = RuntimeEnvironment.getApplication()
        RoverIntegration.initRoverIntegration(
            context = app,
            roverSdkToken = "account-token",
            acceptedUrlSchemes = listOf("trailblazers"),
            acceptedAssociatedDomains = listOf("localhost"),
            pushNotificationSmallIconResId = 0,
            messageCenterIntent = Intent("inbox"),
            notificationAccentColor = 0,
            firebaseMessagingTokenInitListener = { callback -> callback("firebase-token") },
        )
        RoverIntegration.setPushTags(setOf("news", "scores"))
        RoverIntegration.setLocationPermissionGranted()

        await("device with tags and location") {
            server.devices.values.any { it.get("locationAuthorized").asBoolean && it.getAsJsonArray("tags").size() == 2 }
        }
        // single() also fails the test if the integration registered more than one device.
        val device = server.devices.values.single()
        assertEquals("firebase-token", device.get("pushToken").asString)
        assertEquals("account-token", device.get("accountToken").asString)

        RoverIntegration.markReadRoverMessage(Notification("n-1", "Title", "Body", Date(), false))
        await("read state") { "n-1" in server.readNotifications }
        assertEquals("inbox", RoverInboxResolver().resolve(com.belravel.common.android.util.YCUrl("yc://feature/ROVER_INBOX"), app)?.action)
    }
}
