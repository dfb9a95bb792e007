package yinzLiveActivities

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.alletec.livenotifications.LiveActivitiesManager
import com.belravel.nba.mobile.c2dm.BetterC2DMManager
import com.belravel.nba.mobile.util.LogoFactory

/**
 * What the live notifications need from the app: the push registration's device id, whether the user gets
 * pushes, the team colours, and the push tags of the live activities shown. Creating it makes it the helper
 * LiveActivitiesManager uses.
 */
class LiveActivitiesHelper_impl(private val context: Context) : LiveActivitiesManager.LiveActivitiesHelper {

    /** The live activities' ids last registered as push tags. */
    private var liveActivityTags: Set<String> = emptySet()

    init {
        LiveActivitiesManager.helper = this
    }

    override val REGISTRATION_DEVICE_ID: String?
        get() = BetterC2DMManager.REGISTRATION_DEVICE_ID

    override val pushNotificationsEnabled: Boolean
        get() = BetterC2DMManager.HAS_OPTED_IN && NotificationManagerCompat.from(context).areNotificationsEnabled()

    override fun getPrimaryColorForTricode(tricode: String): Int {
        return LogoFactory.primaryColorIntForTriCode(tricode)
    }

    /** The live activities' tags replace the ones registered before; the push server is told when opted in. */
    override fun setNotificationTags(tags: Set<String>) {
        liveActivityTags.filter { it !in tags }.forEach { BetterC2DMManager.removeEventTag(it) }
        tags.forEach { BetterC2DMManager.addEventTag(it) }
        liveActivityTags = HashSet(tags)
        if (BetterC2DMManager.HAS_OPTED_IN) {
            BetterC2DMManager.submitToPushServer(false)
        }
    }
}
