/*
 * Runs the Rover communication hub repository against a local RoverServer that is started and
 * closed around each test. The test seeds one subscription and two posts, initializes Rover
 * pointed at the server's port, and syncs. It then checks the order of the stored posts and which
 * post is joined to its subscription. Finally it checks that marking a post read updates the local
 * store at once and also reaches the server's readPosts list.
 */
package io.rover.sdk.notifications.communicationhub

import android.app.Application
import com.google.gson.JsonObject
import io.rover.sdk.core.Rover
import io.rover.sdk.notifications.Notifications
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.rover.RoverServer

/** Rover communication hub: a sync stores the server's posts with their subscriptions; reading one reaches the API. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CommunicationHubSyncTest {
    private lateinit var server: RoverServer

    @Before
    fun start() {
        server = RoverServer(RoverServer.DEFAULT_PORT)
    }

    @After
    fun stop() = server.close()

    /**
     * Builds a post as the server returns it; a null subscriptionId is stored by Gson's
     * addProperty as a JSON null.
     */
    private fun post(id: String, receivedAt: String, subscriptionId: String?) = JsonObject().apply {
        addProperty("id", id)
        addProperty("subject", "Subject $id")
        addProperty("isRead", false)
        addProperty("previewText", "Preview $id")
        addProperty("receivedAt", receivedAt)
        addProperty("subscriptionID", subscriptionId)
    }

    @Test
    fun syncStoresPostsNewestFirstAndMarksThemRead() = runBlocking {
        server.subscriptions += JsonObject().apply {
            addProperty("id", "news"); addProperty("name", "Team news"); addProperty("description", "")
            addProperty("optIn", true); addProperty("status", "subscribed")
        }
        server.posts += post("older", "2026-12-01T10:00:00Z", "news")
        // Newer by time: 10:00+01:00 is 09:00 UTC on the 10th, about nine days after the older
        // post, so it must come first; its subscription id matches no seeded subscription.
        server.posts += post("newer", "2026-12-10T10:00:00+01:00", "gone")
        val rover = Rover.initialize(RuntimeEnvironment.getApplication(), "token", "http://localhost:${RoverServer.DEFAULT_PORT}/")
        val repository = Notifications.getCommunicationHubRepository(rover)

        assertTrue(repository.sync())
        val posts = repository.posts().first()
        assertEquals(listOf("newer", "older"), posts.map { it.post.id })
        assertEquals("Team news", posts[1].subscription?.name)
        assertNull("a post of an unknown subscription keeps none", posts[0].subscription)

        repository.markPostAsRead("older")
        assertTrue(repository.posts().first().single { it.post.id == "older" }.post.isRead)
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds in 20 ms steps, since the server may record the read later
        // than the local store does; the assertion below fails if it never arrives.
        while ("older" !in server.readPosts && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(server.readPosts.contains("older"))
    }
}
