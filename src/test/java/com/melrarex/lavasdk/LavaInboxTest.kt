/*
 * Runs the Lava SDK under Robolectric against a local LavaServer. start opens the server and stop
 * closes it, so each test gets a new server on the same port. One test initializes the SDK, waits
 * for the device that init posts, and sets a push token; it then narrows consent and expects the
 * inbox call to be refused. Another test calls Wrapper.exec with an empty set, and the third
 * closes the server before a token refresh and expects that refresh to fail.
 */
package com.melrarex.lavasdk

import android.app.Application
import android.os.Looper
import com.melrarex.lavasdk.internal.AuthManager
import com.melrarex.lavasdk.internal.RefreshTokenListener
import com.melrarex.lavasdk.internal.Wrapper
import com.melrarex.lavasdk.internal.core.ExecutionContext
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.lava.LavaServer

/** Lava: init with its consent gate, device registration, and the inbox read/mark/delete against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class LavaInboxTest {
    private lateinit var server: LavaServer

    @Before
    fun start() {
        server = LavaServer(LavaServer.DEFAULT_PORT)
    }

    @After
    fun stop() = server.close()

    /**
     * While done is false, idles the Robolectric main looper so posted callbacks run, then sleeps
     * 20 ms; once 30 seconds have passed, check throws IllegalStateException naming what was
     * awaited.
     */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    @Test
    fun registersTheDeviceAndGatesTheInboxOnConsent() {
        val lava = Lava.init(
            RuntimeEnvironment.getApplication(), appKey = "app-key", clientId = "client", smallIcon = "icon",
            serverLogLevel = null,
            piConsentFlags = setOf(LavaPIConsentFlag.StrictlyNecessary, LavaPIConsentFlag.Functional),
        )

        // The push token comes once init's own device post has landed (the backend keeps the device's last post).
        await("device from init") { server.devices.isNotEmpty() }
        lava.setNotificationToken("push-token-1")
        // Matches any stored device whose notification_token is the new token; a device without
        // that field gives null and simply does not match.
        await("device registration") { server.devices.values.any { it.get("notification_token")?.asString == "push-token-1" } }
        // Without functional consent the inbox is not asked for.
        lava.setPIConsentFlags(setOf(LavaPIConsentFlag.StrictlyNecessary), null)
        // Null until the listener runs, so the wait can tell "no answer yet" apart from a refusal.
        var refused: Boolean? = null
        lava.getInboxMessages(object : InboxListener {
            override fun onInboxMessage(success: Boolean, message: String, messages: List<InboxMessage>) {
                refused = !success
            }
        })
        await("consent refusal") { refused != null }
        assertTrue(refused!!)
    }

    @Test
    fun tellsTheListenerOfAnAllowedCallThatItSucceeded() {
        var succeeded: Boolean? = null
        Wrapper.exec(emptySet(), code = {}, listener = object : ResultListener {
            override fun onResult(success: Boolean, message: String) { succeeded = success }
        })
        // Asserted straight after exec with no await, so the listener must have been called before
        // exec returned.
        assertEquals(true, succeeded)
    }

    @Test
    fun reportsATokenRefreshThatCannotReachTheBackend() {
        Lava.init(
            RuntimeEnvironment.getApplication(), appKey = "app-key", clientId = "client", smallIcon = "icon",
            serverLogLevel = null, piConsentFlags = setOf(LavaPIConsentFlag.StrictlyNecessary),
        )
        // Closed after init but before the refresh, so the refresh has no backend to reach and
        // must report failure.
        server.close()
        var refreshed: Boolean? = null
        AuthManager.refreshToken(object : RefreshTokenListener {
            override fun onFinishRefresh(success: Boolean) { refreshed = success }
        }, ExecutionContext("refresh", "test"))
        await("refresh result") { refreshed != null }
        assertFalse(refreshed!!)
    }
}
