package verticalVideo

import android.app.Application
import android.os.Looper
import com.belravel.common.android.util.YCUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ContentServer
import verticalVideo.pageTypes.ImagePageFragment
import java.nio.file.Files
import java.time.Duration

/** Vertical video stories: a STORIES link opens the story screen, which loads the story and runs through its pages. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class VerticalVideoStoriesTest {
    private val server = ContentServer(Files.createTempDirectory("content").toFile(), ContentServer.DEFAULT_PORT)

    @After
    fun stop() = server.close()

    private fun slide(uuid: String, caption: String) =
        """<Slide Uuid="$uuid" Type="IMAGE"><Caption>$caption</Caption><SwipeText>More</SwipeText><CTAStyle>TAP</CTAStyle>
           <ContentUrl>http://localhost:${ContentServer.DEFAULT_PORT}/img/$uuid.png</ContentUrl></Slide>"""

    @Test
    fun storiesLinkShowsEachPageForItsDurationThenCloses() {
        server.put(
            "/Media/Story/s1",
            """<Story><MetaData><DefaultDuration>1000</DefaultDuration><Title>Game night</Title></MetaData>
               ${slide("p1", "First")}${slide("p2", "Second")}</Story>"""
        )
        val app = RuntimeEnvironment.getApplication()
        VerticalVideoTutorialsManager().setTapNavigationTutorialShown(app)
        val intent = VerticalVideoResolver(VerticalVideoActivityImpl::class.java)
            .resolve(YCUrl("yc://feature/STORIES?uuid=s1"), app)
        assertEquals(VerticalVideoActivityImpl::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(VerticalVideoActivityImpl::class.java, intent).setup().get()
        fun shownPage(): Int? = (activity.supportFragmentManager.findFragmentById(com.example.verticalvideo.R.id.fragment_page_container) as? ImagePageFragment)?.page?.index

        val end = System.currentTimeMillis() + 10_000
        while (shownPage() != 0) {
            check(System.currentTimeMillis() < end) { "story not shown" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Game night", activity.findViewById<android.widget.TextView>(com.example.verticalvideo.R.id.toolbar_title)!!.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        assertEquals(1, shownPage())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        assertTrue(activity.isFinishing)
    }
}
