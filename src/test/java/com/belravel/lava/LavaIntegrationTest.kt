package com.belravel.lava

import android.app.Activity
import android.app.Application
import android.os.Looper
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.lava.LavaServer

/** The app's start: initLava brings the Lava SDK up with the app's keys, and the push token reaches the Lava backend. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class LavaIntegrationTest {
    private val server = LavaServer(LavaServer.DEFAULT_PORT)

    @After
    fun stop() = server.close()

    @Test
    fun appStartRegistersThePushTokenWithLava() {
        LavaIntegration.initLava(RuntimeEnvironment.getApplication(), "2131230937", Activity::class.java)
        LavaIntegration.getInstance().setPushToken("push-token-7")

        val end = System.currentTimeMillis() + 10_000
        while (server.devices.values.none { it.get("notification_token")?.asString == "push-token-7" }) {
            check(System.currentTimeMillis() < end) { "device not registered" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
