/*
 * Holds one live activity as read from JSON by Gson, with each property mapped to a capitalized
 * key through SerializedName, so the property defaults stand for any key the payload leaves out.
 * The two team colors are also exposed as parsed color ints, and getViewBinding picks the view
 * builder that renders the activity.
 */
package com.alletec.livenotifications

import android.content.Context
import android.graphics.Color
import com.google.gson.annotations.SerializedName

import com.alletec.livenotifications.viewbuilder.DraftBinding
import com.alletec.livenotifications.viewbuilder.NotificationViewBuilder
import com.alletec.livenotifications.viewbuilder.ScoreBinding

class LiveActivity {

    @SerializedName("Id") var id: String = "106_LiveActivity"

    @SerializedName("LiveActivityType") var liveActivityType: String = ""

    @SerializedName("HomeTeamName") var homeTeamName: String = ""
    @SerializedName("AwayTeamTricode") var awayTeamTricode: String = ""
    @SerializedName("HomeTeamTricode") var homeTeamTricode: String = ""
    @SerializedName("AwayTeamName") var awayTeamName: String = ""
    @SerializedName("HomeTeamImageURL") var homeTeamImageURL: String = ""
    @SerializedName("AwayTeamImageURL") var awayTeamImageURL: String = ""
    @SerializedName("HomeTeamColor") var homeTeamColor: String = ""
    /**
     * Parsed again on every read. Color.parseColor accepts forms such as "#FF0000", which gives
     * 0xFFFF0000, and throws on text it cannot read, so such text yields null here rather than an
     * exception.
     */
    val homeTeamColorInt: Int? get() = try { Color.parseColor(homeTeamColor) } catch (_: Exception) { null}
    @SerializedName("AwayTeamColor") var awayTeamColor: String = ""
    /**
     * Same parsing and null fallback as homeTeamColorInt, applied to awayTeamColor.
     */
    val awayTeamColorInt: Int? get() = try { Color.parseColor(awayTeamColor) } catch (_: Exception) { null}

    @SerializedName("HomeTeamRecord") var homeTeamRecord: String = ""
    @SerializedName("AwayTeamRecord") var awayTeamRecord: String = ""
    @SerializedName("TvChannel") var tvChannel: String = ""

    @SerializedName("HomeGame") var homeGame: Boolean = false
    @SerializedName("WeekName") var weekName: String = ""

    @SerializedName("VenueName") var venueName: String? = null
    @SerializedName("SponsorImageURL") var sponsorImageURL: String? = null
    @SerializedName("SponsorImageDarkModeURL") var sponsorImageDarkModeURL: String? = null
    @SerializedName("SponsorDeeplink") var sponsorDeeplink: String? = null

    @SerializedName("TicketingSponsorImageURL") var ticketingSponsorImageURL: String? = null
    @SerializedName("TicketingSponsorDarkModeImageURL") var ticketingSponsorDarkModeImageURL: String? = null
    /**
     * Unlike the sponsor links above, this link is non-null and defaults to an empty string.
     */
    @SerializedName("TicketingDeeplink") var ticketingDeeplink: String = ""

    @SerializedName("RadioStation") var radioStation: String? = null

    @SerializedName("HomeTeamOnLeft") var homeTeamOnLeft: Boolean = false
    @SerializedName("PlayClockCountsUp") var playClockCountsUp: Boolean = false

    /**
     * Stays null when the payload has no ContentState key.
     */
    @SerializedName("ContentState") var contentState: ContentState? = null

    @SerializedName("League") var league: String = ""
    @SerializedName("TeamLogoURL") var teamLogoURL: String? = null
    @SerializedName("Tricode") var tricode: String = ""
    @SerializedName("LiveActivityDisplayType") var liveActivityDisplayType: String = ""
    /**
     * Defaults to an empty array and list, so callers can iterate over these without null checks
     * when the keys are absent.
     */
    @SerializedName("TicketingEventIDs") var ticketingEventIDs: Array<String> = arrayOf()
    @SerializedName("PostGameButtons") var postGameButtons: List<PostGameButton> = listOf()

    fun getViewBinding(ctx: Context): NotificationViewBuilder? {
        // A display type ending in "Draft" selects DraftBinding and any other value selects
        // ScoreBinding, with a case-sensitive match. The !! throws NullPointerException when
        // LiveActivitiesManager.helper is unset, so the helper must be assigned before this is
        // called.
        val viewBuilder = if (liveActivityDisplayType.endsWith("Draft")) DraftBinding(ctx, helper = LiveActivitiesManager.helper!!) else ScoreBinding(ctx, helper = LiveActivitiesManager.helper!!)
        // Returns null when the chosen builder rejects this activity, so callers must handle a
        // missing view.
        return if (viewBuilder.isSupported(this)) viewBuilder else null
    }
}
