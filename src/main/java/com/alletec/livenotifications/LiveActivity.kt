package com.alletec.livenotifications

import android.content.Context
import android.graphics.Color

import com.alletec.livenotifications.viewbuilder.DraftBinding
import com.alletec.livenotifications.viewbuilder.NotificationViewBuilder
import com.alletec.livenotifications.viewbuilder.ScoreBinding

/**
 * Holds one live activity's display fields; team names, colors and records are kept as separate
 * home and away fields.
 */
class LiveActivity {

    var Id: String = "106_LiveActivity"

    var LiveActivityType: String = ""

    var HomeTeamName: String = ""
    var AwayTeamTricode: String = ""
    var HomeTeamTricode: String = ""
    var AwayTeamName: String = ""
    var HomeTeamImageURL: String = ""
    var AwayTeamImageURL: String = ""
    var HomeTeamColor: String = ""
    /**
     * Yields null when the color string is empty or does not parse, so callers must handle a
     * missing team color.
     */
    val homeTeamColorInt: Int? get() = try { Color.parseColor(HomeTeamColor) } catch (_: Exception) { null}
    var AwayTeamColor: String = ""
    val awayTeamColorInt: Int? get() = try { Color.parseColor(AwayTeamColor) } catch (_: Exception) { null}

    var HomeTeamRecord: String = ""
    var AwayTeamRecord: String = ""
    var TvChannel: String = ""

    var HomeGame: Boolean = false
    var WeekName: String = ""

    var VenueName: String? = null
    var SponsorImageURL: String? = null
    var SponsorImageDarkModeURL: String? = null
    var SponsorDeeplink: String? = null

    var TicketingSponsorImageURL: String? = null
    var TicketingSponsorDarkModeImageURL: String? = null
    var TicketingDeeplink: String = ""

    var RadioStation: String? = null

    var HomeTeamOnLeft: Boolean = false
    var PlayClockCountsUp: Boolean = false

    var ContentState: ContentState? = null

    var League: String = ""
    var TeamLogoURL: String? = null
    var Tricode: String = ""
    var LiveActivityDisplayType: String = ""
    /**
     * Defaults to an empty array, never null.
     */
    var TicketingEventIDs: Array<String> = arrayOf()
    var PostGameButtons: List<PostGameButton> = listOf()

    fun getViewBinding(ctx: Context): NotificationViewBuilder? {
        // Display types ending in "Draft" use DraftBinding and all others use ScoreBinding; both
        // throw if LiveActivitiesManager.helper is still null.
        val viewBuilder = if (LiveActivityDisplayType.endsWith("Draft")) DraftBinding(ctx, apiHelper = LiveActivitiesManager.helper!!) else ScoreBinding(ctx, apiHelper = LiveActivitiesManager.helper!!)
        // Returns null when the chosen binding cannot render this activity, so callers must allow
        // for no view.
        return if (viewBuilder.isSupported(this)) viewBuilder else null
    }
}
