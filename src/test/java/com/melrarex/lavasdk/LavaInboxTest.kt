package com.melrarex.lavasdk

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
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

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    @Test
    fun registersTheDeviceAndManagesTheInbox() {
        val lava = Lava.init(
            ApplicationProvider.getApplicationContext(), appKey = "app-key", clientId = "client", smallIcon = "icon",
            serverLogLevel = null,
            piConsentFlags = setOf(LavaPIConsentFlag.StrictlyNecessary, LavaPIConsentFlag.Functional),
        )

        lava.setNotificationToken("push-token-1")
        await("device registration") { server.devices.values.any { it.get("notification_token")?.asString == "push-token-1" } }
        val user = server.devices.values.first().get("user_id").asString
        server.addInboxMessage(user, "m1", """{"title":"Doors open at 6"}""")

        var inbox: List<InboxMessage>? = null
        lava.getInboxMessages(object : InboxListener {
            override fun onInboxMessage(success: Boolean, message: String, messages: List<InboxMessage>) {
                assertTrue(message, success)
                inbox = messages
            }
        })
        await("inbox") { inbox != null }
        assertEquals(listOf("Doors open at 6"), inbox!!.map { it.title })
        assertFalse(inbox!![0].read)

        var marked: Boolean? = null
        lava.markInboxMessages(listOf("m1"), true, object : ResultListener {
            override fun onResult(success: Boolean, message: String) {
                marked = success
            }
        })
        await("mark read") { marked != null }
        assertTrue(server.inboxes[user]!![0].get("read").asBoolean)

        var deleted: Boolean? = null
        lava.deleteInboxMessages(listOf("m1"), object : ResultListener {
            override fun onResult(success: Boolean, message: String) {
                deleted = success
            }
        })
        await("delete") { deleted != null }
        assertTrue(server.inboxes[user]!!.isEmpty())

        // Without functional consent the inbox is not asked for.
        lava.setPIConsentFlags(setOf(LavaPIConsentFlag.StrictlyNecessary), null)
        var refused: Boolean? = null
        lava.getInboxMessages(object : InboxListener {
            override fun onInboxMessage(success: Boolean, message: String, messages: List<InboxMessage>) {
                refused = !success
            }
        })
        await("consent refusal") { refused != null }
        assertTrue(refused!!)
    }
}
