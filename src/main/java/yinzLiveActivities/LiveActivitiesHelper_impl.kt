package yinzLiveActivities

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import com.alletec.livenotifications.LiveActivitiesManager
import com.belravel.nba.mobile.c2dm.BetterC2DMManager
import com.belravel.nba.mobile.util.LogoFactory

/**
 * The app's side of live notifications: push opt-in and device id from the push manager, team
 * colors from the logo config, and push tags for the live activities. Made at the app's start; it
 * hands itself to LiveActivitiesManager.
 */
class LiveActivitiesHelper_impl(private val app: Application) : LiveActivitiesManager.LiveActivitiesHelper {

    init {
        LiveActivitiesManager.helper = this
    }

    override val pushNotificationsEnabled: Boolean?
        get() = BetterC2DMManager.HAS_OPTED_IN && NotificationManagerCompat.from(app).areNotificationsEnabled()

    override val REGISTRATION_DEVICE_ID: String?
        get() = BetterC2DMManager.REGISTRATION_DEVICE_ID

    override fun getPrimaryColorForTricode(tricode: String): Int = LogoFactory.primaryColorIntForTriCode(tricode)

    override fun setNotificationTags(tags: Set<String>) {
        BetterC2DMManager.updateSetting(tags.toTypedArray(), BooleanArray(tags.size) { true }, null)
    }
}
