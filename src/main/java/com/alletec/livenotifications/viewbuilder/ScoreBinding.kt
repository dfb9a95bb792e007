/*
 * Builds the Android RemoteViews for score-board live activity notifications, with the layout
 * details chosen by the liveActivityType string. The expanded view first checks whether the
 * tickets binding applies. If it does not, it inflates one layout and fills it in a fixed order:
 * team backgrounds and logos, title texts, scores with possession, penalty and timeout markers,
 * the sponsor, a bottom section chosen by game state, and a root click link. The collapsed view
 * reuses the expanded one and hides its lower parts. Every left/right slot is resolved through
 * homeTeamOnLeft, so home and away data swap sides together.
 */
package com.alletec.livenotifications.viewbuilder

import android.content.Context
import android.util.Size
import android.view.View
import android.widget.RemoteViews
import com.alletec.livenotifications.GameState
import com.alletec.livenotifications.LiveActivitiesManager
import com.alletec.livenotifications.LiveActivity
import com.alletec.livenotifications.R
import com.alletec.livenotifications.viewbuilder.BindingUtil.toHH_MMString
import com.belravel.common.android.ui.UiUtils
import java.text.DateFormat

class ScoreBinding(val cont: Context, val helper: LiveActivitiesManager.LiveActivitiesHelper) :
    NotificationViewBuilder {

    /**
     * Created with this builder; both build methods ask it first and hand the whole view to it
     * when shouldUseTickets is true.
     */
    val tickets = TicketsBinding(this)

    companion object {
        const val TYPE_NFLSTYLE = "NFLStyleScoreBoard"
        const val TYPE_NBAStyle = "NBAStyleScoreBoard"
        const val TYPE_MLS_STYLE = "MLSStyleScoreBoard"
        const val TYPE_MFF_STYLE = "FMFStyleScoreBoard"
        const val NHLStyleScoreBoard = "NHLStyleScoreBoard"
        const val NWSLStyleScoreBoard = "NWSLStyleScoreBoard"
        const val FAStyleScoreBoard = "FAStyleScoreBoard"
        // Sets how many timeout slots setTimeouts draws. NFL always has 3. NBA returns the
        // remaining count, so none are drawn inactive. NHL falls to the else branch with 0, as do
        // the soccer types, so no slots are added for them.
        fun LiveActivity.getTotalTimeouts(timeoutsRemaining: Int): Int = when(this.liveActivityType) {
            TYPE_NFLSTYLE -> 3
            TYPE_NBAStyle -> timeoutsRemaining
            TYPE_MLS_STYLE, TYPE_MFF_STYLE, FAStyleScoreBoard, NWSLStyleScoreBoard -> 0
            else -> 0
        }
    }

    /**
     * The match is exact, case-sensitive string equality against the seven type constants.
     */
    override fun isSupported(act: LiveActivity): Boolean {
        return arrayOf(
            TYPE_NFLSTYLE,
            TYPE_NBAStyle,
            TYPE_MLS_STYLE,
            TYPE_MFF_STYLE,
            NWSLStyleScoreBoard,
            FAStyleScoreBoard,
            NHLStyleScoreBoard
        ).contains(act.liveActivityType)
    }

    override suspend fun buildExpandedView(act: LiveActivity): RemoteViews {
        if (tickets.shouldUseTickets(act)) {
            return tickets.buildExpandedView(act)
        }
        // A new RemoteViews is made on each call, so views appended later with addView never pile
        // up across rebuilds.
        val rv = RemoteViews(cont.getPackageName(), R.layout.live_activityies_notification_small)

        rv.bindLeftAndRightTeams(act)
        rv.setTitles(act)
        rv.setScores(act)
        val content = act.contentState;
        // The sponsor is shown here only for LIVE and POST. For PRE the sponsor is bound inside
        // the bottom section instead.
        if (content?.gameState == GameState.LIVE
            || content?.gameState == GameState.POST) {
            BindingUtil.setImageUri(rv, cont, R.id.sponsor, act.sponsorImageURL, act.sponsorImageDarkModeURL)
        } else {
            rv.setViewVisibility(R.id.sponsor, View.GONE);
        }
        // Bottom Section
        createBottomView(act)?.let {
            // createBottomView returns null for a null content state or an unmatched state, and
            // then nothing is appended.
            rv.addView(R.id.additonal_buttons_frame, it)
        }
        // The click target is the layout root, so a tap anywhere on the notification opens the
        // content deeplink.
        BindingUtil.setClickLink(rv, cont, R.id.live_activities_notification_small, content?.deeplink)
        return rv;
    }

    override suspend fun buildCollapsedView(act: LiveActivity): RemoteViews {
        if (tickets.shouldUseTickets(act)) {
            return tickets.buildCollapsedView(act)
        }
        // Calling the expanded builder repeats the tickets check, which is already known to be
        // false here.
        val view = buildExpandedView(act)
        // Only the button frame and sponsor are hidden; titles and scores stay the same as in the
        // expanded view.
        BindingUtil.hideViews(view, R.id.additonal_buttons_frame, R.id.sponsor)
        return view
    }

    private fun RemoteViews.bindLeftAndRightTeams(act: LiveActivity) {
        // Both slash images are rendered at the same 50 dp square.
        val foregroundDimensions = UiUtils.dpToPixels(50).let {
            Size(it, it)
        }
        // A missing colour int falls back to the helper's primary colour for the tricode of the
        // team on that side.
        val leftTeamColor = if (act.homeTeamOnLeft) act.homeTeamColorInt else act.awayTeamColorInt
        setImageViewBitmap(
            R.id.left_team_background,
            BindingUtil.makeColoredImage(
                cont,
                R.drawable.live_activities_notification_slash_left,
                leftTeamColor ?: helper.getPrimaryColorForTricode(if (act.homeTeamOnLeft) act.homeTeamTricode else act.awayTeamTricode),
                foregroundDimensions
            )
        )
        val rightTeamColor = if (act.homeTeamOnLeft) act.awayTeamColorInt else act.homeTeamColorInt
        setImageViewBitmap(
            R.id.right_team_background, BindingUtil.makeColoredImage(
                cont,
                R.drawable.live_activities_notification_slash_right,
                rightTeamColor ?: helper.getPrimaryColorForTricode(if (act.homeTeamOnLeft) act.awayTeamTricode else act.homeTeamTricode),
                foregroundDimensions
            )
        )
        BindingUtil.setBitmapUrl(this, cont, R.id.left_team_foreground, if (act.homeTeamOnLeft) act.homeTeamImageURL else act.awayTeamImageURL)
        BindingUtil.setBitmapUrl(this, cont, R.id.right_team_foreground, if (act.homeTeamOnLeft) act.awayTeamImageURL else act.homeTeamImageURL)
    }

    private fun RemoteViews.setTitles(act: LiveActivity) {
        val content = act.contentState
        val gameState = content?.gameState
        // For LIVE soccer types the left team's aggregate comes first. For example, homeTeamOnLeft
        // false with home "2" and away "1" formats the string with "1" then "2". If both are blank
        // the text is "".
        val smallText = when (gameState) {
            GameState.LIVE -> {
                when (act.liveActivityType) {
                    FAStyleScoreBoard, NWSLStyleScoreBoard, TYPE_MFF_STYLE, TYPE_MLS_STYLE -> {
                        content?.let {
                            val h = it.homeAggregateScore
                            val a = it.awayAggregateScore
                            if (h.isNullOrBlank() && a.isNullOrBlank()) { "" } else {
                                if (act.homeTeamOnLeft) {
                                    cont.getString(R.string.live_activities_agg, h.orEmpty(), a.orEmpty())
                                } else {
                                    cont.getString(R.string.live_activities_agg, a.orEmpty(), h.orEmpty())
                                }
                            }
                        } ?: ""
                    }

                    else -> ""
                }
            }
            // content!! cannot throw here, because a PRE gameState can only come from a non-null
            // content.
            GameState.PRE -> DateFormat.getDateInstance(DateFormat.FULL).format(content!!.startTimeDate)
            else -> ""
        }
        BindingUtil.setTextOrGone(this, R.id.light_bold_medium_text, smallText)

        // LIVE shows remaining time and period. At POST, soccer and NBA show the content
        // description, while NFL and NHL show the final string, or the overtime variant when
        // overtime is true.
        val mediumText = when (gameState) {
            GameState.LIVE -> "${content?.playPeriodTimeRemaining?.toHH_MMString()} • ${content!!.playPeriod}"
            GameState.POST -> when (act.liveActivityType) {
                FAStyleScoreBoard, TYPE_MLS_STYLE, NWSLStyleScoreBoard, TYPE_MFF_STYLE, TYPE_NBAStyle -> content?.description
                else -> if (content?.overtime == true) {
                    cont.getString(R.string.live_activities_final_ot)
                }
                else {
                    cont.getString(R.string.live_activities_final)
                }
            }

            else -> ""
        }
        BindingUtil.setTextOrGone(this, R.id.medium_dark_bold_text, mediumText)
        val bigText = when (gameState) {
            // The same start date as the full-date line is shown, here as a short time.
            GameState.PRE -> DateFormat.getTimeInstance(DateFormat.SHORT).format(content!!.startTimeDate)
            else -> ""
        }
        BindingUtil.setTextOrGone(this, R.id.big_dark_bold_text, bigText)
        // Every supported type is listed in the LIVE branch, so the else branch is reached only
        // for types that isSupported rejects.
        val smallTextTexts = when (gameState) {
            GameState.PRE -> act.venueName
            GameState.LIVE -> when (act.liveActivityType) {
                NHLStyleScoreBoard, NWSLStyleScoreBoard, TYPE_MFF_STYLE, TYPE_MLS_STYLE, TYPE_NBAStyle, TYPE_NFLSTYLE, FAStyleScoreBoard -> content?.description
                else -> content?.playPeriodTimeRemaining?.toHH_MMString()
            }

            else -> ""
        }
        BindingUtil.setTextOrGone(this, R.id.light_small_text, smallTextTexts)
    }

    private fun RemoteViews.setScores(act: LiveActivity) {
        val content = act.contentState
        if (content?.gameState == GameState.PRE) {
            // Before the game, both score views are hidden instead of being given text.
            BindingUtil.hideViews(this, R.id.left_team_score, R.id.right_team_score)
        } else {
            BindingUtil.setTextOrGone(
                this,
                R.id.left_team_score,
                if (act.homeTeamOnLeft) content?.homeTeamScore else content?.awayTeamScore
            )
            BindingUtil.setTextOrGone(
                this,
                R.id.right_team_score,
                if (act.homeTeamOnLeft) content?.awayTeamScore else content?.homeTeamScore
            )
            // For Football
        }

        // Possession markers use INVISIBLE rather than GONE, so the hidden marker keeps its space.
        // With homeTeamOnLeft true and homeHasPossession false, the left marker is invisible and
        // the right one is visible.
        if (content?.gameState == GameState.LIVE && act.liveActivityType == TYPE_NFLSTYLE) {
            setViewVisibility(
                R.id.left_team_possesion_indicator,
                if (act.homeTeamOnLeft == content.homeHasPossession) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            )
            setViewVisibility(
                R.id.right_team_possesion_indicator,
                if (!act.homeTeamOnLeft == content.homeHasPossession) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            )
        }
        else if (content?.gameState != GameState.PRE
            && arrayOf(TYPE_MLS_STYLE, NWSLStyleScoreBoard, TYPE_MFF_STYLE, FAStyleScoreBoard).contains(act.liveActivityType)) {
            // Penalty counts are set for soccer types in any state other than PRE, which includes
            // a null content.
            setViewVisibility(
                R.id.left_team_penalty,
                View.VISIBLE
            )
            // These penalty counts follow the same homeTeamOnLeft swap used for the scores.
            setTextViewText(
                R.id.left_team_penalty,
                if (act.homeTeamOnLeft) content?.homePenaltyShots else content?.awayPenaltyShots
            )
            setViewVisibility(
                R.id.right_team_penalty,
                View.VISIBLE
            )
            setTextViewText(
                R.id.right_team_penalty,
                if (act.homeTeamOnLeft) content?.awayPenaltyShots else content?.homePenaltyShots
            )
        }
        // change color of losing score to lighter grey
        if (content?.gameState == GameState.POST) {
            // A tie leaves both score colours unchanged. homeTeamWon false dims the home score,
            // and a true or null value dims the away score.
            if (content?.tie == true) {

            } else if (content?.homeTeamWon == false) {
                setTextColor(
                    if (act.homeTeamOnLeft) R.id.left_team_score else R.id.right_team_score,
                    cont.getColor(R.color.live_activities_score_lost_text_color)
                )
            } else {
                setTextColor(
                    if (act.homeTeamOnLeft) R.id.right_team_score else R.id.left_team_score,
                    cont.getColor(R.color.live_activities_score_lost_text_color)
                )
            }
        }
        // Show Timeouts Remaining.
        if (arrayOf(TYPE_MLS_STYLE, NWSLStyleScoreBoard, TYPE_MFF_STYLE, FAStyleScoreBoard).contains(act.liveActivityType)) {
            // Soccer types never show timeouts, and the early return skips the remaining branches.
            BindingUtil.hideViews(this, R.id.left_team_timeouts, R.id.right_team_timeouts)
            return
        }
        else if ((content?.gameState ?: null) == GameState.LIVE) {
            // This branch only runs for LIVE, so content is non-null and the !! calls cannot
            // throw.
            val leftTimeouts = if (act.homeTeamOnLeft) content!!.homeNumberTimeOutsLeft else content!!.awayNumberTimeOutsLeft
            setTimeouts(act, this, leftTimeouts, R.id.left_team_timeouts)
            val rightTimeouts = if (act.homeTeamOnLeft) content!!.awayNumberTimeOutsLeft else content!!.homeNumberTimeOutsLeft
            setTimeouts(act, this, rightTimeouts, R.id.right_team_timeouts)
        } else {
            BindingUtil.hideViews(this, R.id.left_team_timeouts, R.id.right_team_timeouts)
        }

    }

    // Used timeouts are drawn first as inactive, the remaining ones as active
    private fun setTimeouts(activity: LiveActivity, views: RemoteViews, timeoutsRemaining: Int, viewId: Int) {
        // For NFL with 1 timeout left, the total is 3, so 2 inactive slots are added and then 1
        // active one. For NBA with 4 left, all 4 are active.
        val numberInactiveTimeouts = activity.getTotalTimeouts(timeoutsRemaining) - timeoutsRemaining
        for (index in 0 until activity.getTotalTimeouts(timeoutsRemaining)) {
            val layout = if (index < numberInactiveTimeouts) {
                R.layout.live_activities_timeout_inactive
            } else {
                R.layout.live_activities_timeout_active
            }
            // Each slot is appended as its own child view, in index order.
            views.addView(viewId, RemoteViews(cont.getPackageName(), layout))
        }
    }

    /**
     * Picks the bottom section by game state: last play for LIVE, post-game buttons for POST,
     * broadcast and sponsor details for PRE.
     */
    private suspend fun createBottomView(act: LiveActivity): RemoteViews? {
        val content = act.contentState
        return when (content?.gameState) {
            GameState.LIVE -> {
                val response = RemoteViews(cont.packageName, R.layout.live_activities_buttons_state_live)
                // NFL and NBA skip the last-play time, so button_title keeps whatever the layout
                // itself supplies.
                if (act.liveActivityType != TYPE_NFLSTYLE && act.liveActivityType != TYPE_NBAStyle) {
                    val lastPlayTime = content?.lastPlayEventTimeStamp?.toHH_MMString()
                    BindingUtil.setTextOrGone(response, R.id.button_title, lastPlayTime)
                }
                // The icon uses the home logo only when lastPlayEventWasHome is true; false or
                // null shows the away logo.
                val bitmap = if (content?.lastPlayEventWasHome == true) {
                    act.homeTeamImageURL
                } else {
                    act.awayTeamImageURL
                }
                BindingUtil.setBitmapUrl(response, cont, R.id.button_icon, bitmap)
                BindingUtil.setTextOrGone(response, R.id.button_text, content?.lastPlayDescription)
                return response
            }
            GameState.POST -> {
                RemoteViews(cont.packageName, R.layout.live_activities_buttons_final_parent).also { rv ->
                    act.postGameButtons.forEach {
                        // One button is inflated per postGameButtons entry, each with its own text
                        // and link. An empty list leaves the parent with no buttons.
                        val buttonView = RemoteViews(cont.packageName, R.layout.live_activities_buttons_final_button)
                        BindingUtil.setTextOrGone(buttonView, R.id.button, it.text)
                        BindingUtil.setClickLink(buttonView, cont, R.id.button, it.actionURL)
                        rv.addView(R.id.button_parents, buttonView)
                    }
                }
            }
            GameState.PRE -> {
                RemoteViews(cont.packageName, R.layout.live_activities_buttons_state_pre).also { rv ->
                    BindingUtil.setTextOrGone(rv, R.id.tv_channel, act.tvChannel)
                    BindingUtil.setTextOrGone(rv, R.id.radio_station, act.radioStation)
                    BindingUtil.setImageUri(rv, cont, R.id.sponsor, act.sponsorImageURL, act.sponsorImageDarkModeURL)
                    // The sponsor link is bound to a separate clickable region, not to the sponsor
                    // image view.
                    BindingUtil.setClickLink(rv, cont, R.id.sponsor_clickable_region, act.sponsorDeeplink)
                }
            }
            else -> null
        }
    }
}
