/*
 * Drives the emoji picker's two loading steps against a ContentServer on the default port. A bare
 * host activity implements the loader's callback so the parsed manifest lands in a field; the test
 * adds the loader fragment, waits for that field, then points the category page fragment at the
 * per-category base URL and waits for its grid to hold the served emojis. NetworkUtils is
 * initialised before either fragment is added.
 */
package com.belravel.nbamoji

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belravel.nbamoji.fragment.EmojiRecyclerViewFragment
import com.belravel.nbamoji.fragment.ManifestLoaderFragment
import com.belravel.nbamoji.utils.NetworkUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ContentServer
import java.nio.file.Files

/** Emoji picker: the manifest loader hands the categories to its host, and a category page shows that category's emojis. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class EmojiCategoriesTest {
    /**
     * The loader fragment reports through this callback, so the test reads the result from
     * manifest instead of from any view.
     */
    class Host : FragmentActivity(), ManifestLoaderFragment.TaskCallbacks {
        var manifest: EmojiManifest? = null
        override fun onPostExecute(manifest: EmojiManifest) {
            this.manifest = manifest
        }
    }

    /**
     * Serves from a fresh temporary directory; each test instance gets its own server, closed in
     * stop so the fixed port is free for the next test.
     */
    private val server = ContentServer(Files.createTempDirectory("content").toFile(), ContentServer.DEFAULT_PORT)

    @After
    fun stop() = server.close()

    /**
     * Polls done for up to 10 seconds, idling the main looper between checks so callbacks posted
     * to it can run; once the deadline passes, check throws with the given label.
     */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun loadsTheCategoriesThenACategorysEmojis() {
        val base = "http://localhost:${ContentServer.DEFAULT_PORT}"
        server.put("/Config/EmojiCategories", """{"categories":[{"id":"faces","name":"Faces"},{"id":"team","name":"Team"}]}""")
        server.put("/Config/EmojiCategories/team", """{"emojis":[{"id":"1","url":"$base/e/1.png"},{"id":"2","url":"$base/e/2.png"}]}""")
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        NetworkUtils.init(host.application)

        host.supportFragmentManager.beginTransaction()
            .add(ManifestLoaderFragment.newInstance("$base/Config/EmojiCategories"), "loader").commitNow()
        await("manifest") { host.manifest != null }
        assertEquals(listOf("Faces", "Team"), host.manifest!!.categories.map { it.name })

        // BASE_URL is static, so it applies to every page fragment created afterwards; the second
        // category has id team, and its emojis are served at this base followed by team.
        EmojiRecyclerViewFragment.BASE_URL = "$base/Config/EmojiCategories/"
        val page = EmojiRecyclerViewFragment.newInstance(host.manifest!!.categories[1])
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val grid = page.requireView().requireViewById<RecyclerView>(R.id.emoji_recycler_view)
        // Two items match the two emojis served for team.
        await("emojis") { grid.adapter!!.itemCount == 2 }
    }
}
