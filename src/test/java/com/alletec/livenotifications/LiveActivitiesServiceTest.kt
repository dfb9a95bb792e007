package com.alletec.livenotifications

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ContentServer
import java.nio.file.Files

/** Live notifications: the service fetches the live activities from the config server and shows the score board. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class LiveActivitiesServiceTest {
    private val server = ContentServer(Files.createTempDirectory("content").toFile(), ContentServer.DEFAULT_PORT)
    private val tags = mutableListOf<Set<String>>()

    @After
    fun stop() = server.close()

    @Test
    fun showsTheScoreBoardOfTheFetchedLiveGame() {
        server.put(
            "/Config/LiveActivities",
            """{"LiveActivities":[{"Id":"game-7","LiveActivityType":"NBAStyleScoreBoard","LiveActivityDisplayType":"Score",
               "HomeTeamTricode":"POR","AwayTeamTricode":"LAL","HomeTeamColor":"#E03A3E","AwayTeamColor":"#552583","HomeTeamOnLeft":true,
               "ContentState":{"GameState":"LIVE","HomeTeamScore":"88","AwayTeamScore":"80","PlayPeriod":"Q3","PlayPeriodTimeRemaining":300.0,
               "PlayClockRunning":false,"HomeNumberTimeOutsLeft":2,"AwayNumberTimeOutsLeft":1,"Description":"3rd quarter"}}]}"""
        )
        LiveActivitiesManager.helper = object : LiveActivitiesManager.LiveActivitiesHelper {
            override val pushNotificationsEnabled: Boolean? = true
            override val REGISTRATION_DEVICE_ID: String? = "device-1"
            override fun getPrimaryColorForTricode(tricode: String) = 0
            override fun setNotificationTags(tags: Set<String>) { this@LiveActivitiesServiceTest.tags.add(tags) }
        }
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(LiveActivitiesService::class.java).create().get()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        val end = System.currentTimeMillis() + 10_000
        while (notifications.getNotification(LiveActivitiesManager.NOTIFICATION_ID)?.contentView == null) {
            check(System.currentTimeMillis() < end) { "no score board notification" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val shown = notifications.getNotification(LiveActivitiesManager.NOTIFICATION_ID)
        assertEquals(R.layout.live_activityies_notification_small, shown.contentView.layoutId)
        assertEquals(listOf(setOf("game-7")), tags)
        // The fetched activity is kept for the pushes that update it.
        assertNotNull(app.getSharedPreferences("LIVE_ACTIVITIES", Context.MODE_PRIVATE).getString("game-7", null))
        service.onDestroy()
    }
}
