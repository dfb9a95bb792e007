/*
 * Fills one schedule card with a single game's teams, records, header, state-specific details and
 * action buttons, then builds a spoken description of the same game. bind drives everything. It
 * reads the game from the card and writes team data by real home and away side. It then calls
 * showHideViewsForGameState to pick the visible layout for the game's type, fills that type's
 * fields, rebuilds the button row and ends with addAccessibility. Because holders are reused, each
 * bind overwrites or clears the text and visibility it relies on, while the color overrides
 * separately paint the same views with the card style's colors.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.squareup.picasso.Picasso
import com.belravel.common.android.accessibility.AccessibilityHelper
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.schedule.data.ScheduleGame
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R

/**
 * Looks up every view of the schedule card layout once, at construction, so bind and the color
 * overrides can set them directly.
 */
class ScheduleD1ViewHolder(itemView: View): BaseScheduleViewHolder(itemView) {

    //Views
    private val homeTeamName: FontTextView = itemView.findViewById(R.id.card_schedule_new_home_team_name)
    private val awayTeamName: FontTextView = itemView.findViewById(R.id.card_schedule_new_away_team_name)

    private val gameHeader: FontTextView = itemView.findViewById(R.id.card_schedule_new_week_date_text)

    /**
     * Shared by live and final games; showHideViewsForGameState shows it for both and hides it for
     * scheduled games.
     */
    private val liveFinalGameStateContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_final_state_container)
    private val preGameStateContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_pregame_state_container)

    private val finalGameStateVenue: FontTextView = itemView.findViewById(R.id.card_schedule_new_venue_final)
    private val buttonsContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_buttons_container)

    private val liveStateIcon: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_icon_container)
    private val gameQuarter: FontTextView = itemView.findViewById(R.id.card_schedule_new_quarter)
    private val gameClock: FontTextView = itemView.findViewById(R.id.card_schedule_new_clock)
    private val inGameState: FontTextView = itemView.findViewById(R.id.card_schedule_new_time)

    private val finalGameLabel: FontTextView = itemView.findViewById(R.id.card_schedule_new_final)

    private val preGameTime: FontTextView = itemView.findViewById(R.id.card_schedule_new_pregame_time)
    private val preGameVenue: FontTextView = itemView.findViewById(R.id.card_schedule_new_pregame_venue)

    private val homeScore: FontTextView = itemView.findViewById(R.id.card_schedule_new_home_team_score)
    private val awayScore: FontTextView = itemView.findViewById(R.id.card_schedule_new_away_team_score)
    /**
     * For each game type exactly one of this pair is made visible: the bye container for BYE, the
     * non-bye container for every other type.
     */
    private val byeweekContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_bye_week_container)
    private val nonByeWeekContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_non_bye_week_container)

    private val byeWeekLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_bye_week_logo)
    private val byeWeekText: FontTextView = itemView.findViewById(R.id.card_schedule_new_bye_week_text)

    private val homeTeamRecord: FontTextView = itemView.findViewById(R.id.card_schedule_new_home_team_record)
    private val awayTeamRecord: FontTextView = itemView.findViewById(R.id.card_schedule_new_away_team_record)

    private val teamSeparator: FontTextView = itemView.findViewById(R.id.card_schedule_new_team_separator)

    private val liveIndicator: FontTextView = itemView.findViewById(R.id.card_schedule_new_live_indicator)

    /**
     * Gets a fresh rounded background from updateWeekAndDateIndicatorBackground on every bind that
     * has card data.
     */
    private val weekDateContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_week_date_container)

    private val liveDataContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_data_container)
    /**
     * Colored with the card border color whenever either background update runs.
     */
    private val dataButtonSeparator: View = itemView.findViewById(R.id.card_schedule_new_separator)


    /**
     * Calls the base bind first. When the card has no data nothing else is written. When data
     * exists but no game can be read from it, only the header background is updated.
     */
    override fun bind(card: ShadowCard) {
        super.bind(card)
        if (card.data != null) {
            // If we are able to obtain the associated ScheduleGame model from the card, then fill its data onto the card
            Card.getScheduleItem(card)?.let { scheduleGame ->
                // Flip the home and away team if the user's team is away to make organizing easier
                val homeTeamData = if(scheduleGame.home) scheduleGame.team.name else scheduleGame.opponent.name
                val awayTeamData = if(scheduleGame.home) scheduleGame.opponent.name else scheduleGame.team.name
                // Example: the user's team is away with record 5-2, so the home slot shows the
                // opponent and its record, and the away slot shows the user's team with 5-2.
                // addAccessibility undoes this flip.
                val homeTeamRecordData = if(scheduleGame.home) scheduleGame.team.record else scheduleGame.opponent.record
                val awayTeamRecordData = if(scheduleGame.home) scheduleGame.opponent.record else scheduleGame.team.record

                // Blank values clear the existing text, so a recycled holder does not keep
                // text from a previous game.
                homeTeamName.text = homeTeamData.orEmpty()
                awayTeamName.text = awayTeamData.orEmpty()
                homeTeamRecord.text = homeTeamRecordData.orEmpty()
                awayTeamRecord.text = awayTeamRecordData.orEmpty()

                val dateFormat = card.dateFormat

                // An empty card date format skips formatting. A format the formatter rejects falls
                // back to the game's own schedule header, so both paths replace the previous
                // game's header text.
                if(dateFormat.isNotEmpty()){
                    try {
                        gameHeader.text = DateFormatter.formatDateTime(scheduleGame.dateObject,
                            card.dateFormat,
                            DateFormatter.DATE_FORMATTER_MONTH_SHORT_NO_YEAR)
                    }
                    catch (e: Exception){
                        gameHeader.text = scheduleGame.scheduleHeader
                    }
                }else{
                    gameHeader.text = scheduleGame.scheduleHeader
                }

                val type = scheduleGame.type
                // Visibility has to be set before the per-type fields below, because the CURRENT
                // branch re-hides the clock that this call has just shown.
                showHideViewsForGameState(type)

                when(scheduleGame.type) {
                    ScheduleGame.Type.SCHEDULED -> {
                        preGameVenue.text = scheduleGame.venue
                        try {
                            if (scheduleGame.isTBA) {
                                // A TBA game shows the fixed TBD string instead of a formatted
                                // time.
                                preGameTime.text = context.resources.getString(R.string.card_schedule_tbd)
                            } else {
                                preGameTime.text = DateFormatter.formatDateTime(scheduleGame.dateObject, card.timeFormat, DateFormatter.TIME_FORMATTER)
                            }
                        } catch (e: Exception) {
                            // Any formatting failure falls back to the raw dateTime string carried
                            // by the game.
                            DLog.e("Invalid date format in Schedule Card. Using default format", e)
                            preGameTime.text = scheduleGame.dateTime
                        }
                    }

                    ScheduleGame.Type.FINAL -> {
                        // Show final scores

                        homeScore.text = scheduleGame.home_score
                        awayScore.text = scheduleGame.away_score
                        finalGameStateVenue.text = scheduleGame.venue

                        // Scores are compared as integers only when both are non-empty, and the
                        // losing side is dimmed to the secondary color. Example: home 3, away 1
                        // dims away; home 1, away 3 takes the else branch and dims home.
                        if(!TextUtils.isEmpty(scheduleGame.home_score) && !TextUtils.isEmpty(scheduleGame.away_score)) {
                            if (scheduleGame.home_score.toInt() > scheduleGame.away_score.toInt()) {
                                awayScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                            }
                            else {
                                homeScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                            }

                            // On a tie the else branch above has already dimmed home, and this
                            // dims both; a 2-2 result leaves both scores in the secondary color.
                            if(scheduleGame.home_score.toInt() == scheduleGame.away_score.toInt()) {
                                awayScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                                homeScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                            }

                        }

                    }

                    ScheduleGame.Type.BYE -> {
                        // The logo is requested only when a light-background URL exists for the
                        // team code; that URL is trimmed and loaded without a placeholder.
                        if(!LogoFactory.logoUrl(scheduleGame.team.tricode, LogoFactory.BackgroundType.LIGHT).isNullOrBlank()){
                            Picasso.get().load(LogoFactory.logoUrl(scheduleGame.team.tricode, LogoFactory.BackgroundType.LIGHT).trim()).noPlaceholder().into(byeWeekLogo)
                        }
                    }
                    ScheduleGame.Type.CURRENT -> {
                        //show game clock, game quarter, and scores
                        gameClock.text = scheduleGame.clock
                        gameQuarter.text = scheduleGame.quarterShortHand
                        // For "HT" or "OT" only the quarter label stays visible, and the clock
                        // that showHideViewsForGameState showed is hidden again.
                        if (scheduleGame.quarterShortHand.equals("HT") ||
                            scheduleGame.quarterShortHand.equals("OT")) {
                            gameClock.hide()
                        }
                        homeScore.text = scheduleGame.home_score
                        awayScore.text = scheduleGame.away_score
                    }
                }

                // A null or empty button list hides the whole button row.
                if(scheduleGame.buttons != null && scheduleGame.buttons.size > 0) {
                    // Old buttons are removed first; otherwise a reused holder would append a
                    // second set after the first.
                    buttonsContainer.removeAllViews()
                    buttonsContainer.show()
                    // Counts the buttons handled so far so the last one can be recognised.
                    var i = 0
                    for (button in scheduleGame.buttons) {
                        //Inflate a button and bind its features
                        val aButton = LayoutInflater.from(context).inflate(R.layout.card_schedule_new_button, buttonsContainer, false) as LinearLayout

                        val buttonTitle = aButton.findViewById<FontTextView>(R.id.card_schedule_new_button_title)
                        val buttonImage = aButton.findViewById<ImageView>(R.id.card_schedule_new_button_image)
                        val buttonSeparator = aButton.findViewById<View>(R.id.card_schedule_new_button_separator)

                        // IMAGE buttons show only the image. For other types the choice depends on
                        // which of title and image URL are non-blank. When both are blank, none of
                        // the branches runs and the inflated layout keeps its own default
                        // visibility.
                        if(button.type == ScheduleGame.Button.Type.IMAGE){
                            buttonTitle.hide()
                            buttonImage.show()
                            Picasso.get().load(button.imageUrl.trim()).into(buttonImage)
                        } else {

                            //image
                            if(!button.imageUrl.isNullOrBlank() && button.Title.isNullOrBlank()) {
                                buttonImage.show()
                                buttonTitle.hide()
                                Picasso.get().load(button.imageUrl.trim()).into(buttonImage)
                            }

                            //text
                            else if(!button.Title.isNullOrBlank() && button.imageUrl.isNullOrBlank()) {
                                buttonImage.hide()
                                buttonTitle.show()
                                buttonTitle.text = button.Title
                                buttonTitle.setTextColor(card.style.getCardPrimaryTextColor(context))
                            }


                            //Both
                            else if(!button.Title.isNullOrBlank() && !button.imageUrl.isNullOrBlank()) {
                                buttonImage.show()
                                buttonTitle.show()
                                buttonTitle.text = button.Title

                                // When both are shown, 5 dp of left padding separates the title
                                // from the image.
                                buttonTitle.setPadding(UiUtils.dpToPixels(5), 0, 0, 0)
                                buttonTitle.setTextColor(card.style.getCardPrimaryTextColor(context))

                                Picasso.get().load(button.imageUrl.trim()).into(buttonImage)
                            }

                        }


                        // Links that pass isYCLink go to YCUrlResolver with PUSH_TOP, and nothing
                        // happens if get returns null. Any other link opens WebActivity with the
                        // URL string under the "YinzMenuActivity url param" extra.
                        aButton.setOnClickListener{
                            if (button.ycUrl.isYCLink()){
                                YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                            } else {
                                var intent = Intent(context, WebActivity::class.java)
                                intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                                context.startActivity(intent)
                            }
                        }
                        // Update button color/dividers
                        buttonSeparator.setBackgroundColor(card.style.getCardBorderColor(context))
                        //Hide buttonSeparator if i is the last element
                        i++
                        if(i == scheduleGame.buttons.size) {
                            buttonSeparator.hide()
                        }
                        // The button was inflated with attachToRoot false, so it joins the
                        // container only here, after its content, click handler and separator are
                        // set.
                        buttonsContainer.addView(aButton)
                    }

                } else {
                    buttonsContainer.hide()
                }

                // Receives the records in home/away order, not in user/opponent order.
                addAccessibility(scheduleGame, homeTeamRecordData, awayTeamRecordData)
            }
            // Runs even when no game could be read from the card, as long as the card has data.
            updateWeekAndDateIndicatorBackground(card.style.cardCornerRadiusInDp, card.style.getCardPrimaryTintColor(context))
        }
    }


    //***** Accessibility ******//

    private fun addAccessibility(game: ScheduleGame, homeTeamRecord: String?, awayTeamRecord: String?){
        // Builds one content description from a string template per game type. The records arrive
        // in home/away order and are flipped back. As a result, homeAccessibilityData describes
        // the user's team and awayAccessibilityData the opponent, each with its record only when
        // that record is not blank.
        val scheduleHeader = game.scheduleHeader + " " + game.getHomeAwayText(context)
        val teamRecord = if(game.home) homeTeamRecord else awayTeamRecord
        val opponentRecord = if(game.home) awayTeamRecord else homeTeamRecord
        // Example: the user is away with record 5-2. awayTeamRecord holds 5-2, teamRecord picks
        // it, and the result is the team's full name, the record label and 5-2.
        val homeAccessibilityData = if(!teamRecord.isNullOrBlank()) game.team.full_name + ", " + context.getString(R.string.acc_sched_record) + " " + teamRecord else game.team.full_name
        val awayAccessibilityData = if(!opponentRecord.isNullOrBlank()) game.opponent.full_name + ", " + context.getString(R.string.acc_sched_record) + " " + opponentRecord else game.opponent.full_name

        // TBA games use the TBA string for both date and time. Otherwise a formatting failure
        // falls back to the game's preformatted date_formatted or dateTime.
        val dateData = if (game.isTBA){
            context.getString(R.string.acc_sched_tba)
        } else {
            try{
                DateFormatter.formatDate(game.dateObject, DateFormatter.DATE_FORMATTER_MONTH_DAY_ONLY)
            } catch(e: Exception){
                DLog.e("Invalid date format in Media Card. Using default format", e)
                game.date_formatted
            }
        }
        val timeData = if (game.isTBA) {
            context.getString(R.string.acc_sched_tba)
        } else {
            try{
                DateFormatter.formatDate(game.dateObject, DateFormatter.TIME_FORMATTER)
            } catch(e: Exception){
                DLog.e("Invalid date format in Media Card. Using default format", e)
                game.dateTime
            }
        }
        // A blank venue contributes an empty string, so every template still receives all of its
        // arguments.
        val venue = if(!game.venue.isNullOrBlank()) context.getString(R.string.acc_sched_at, game.venue) else ""
        // Scores read with the user's team first, whichever side it played on. Example: the user
        // is away, home_score 98, away_score 102, giving the getWLTText prefix followed by 102-98.
        val scoreData = game.getWLTText(context) + " " + (if(game.home) game.home_score else game.away_score) +
                "-" + (if(game.home) game.away_score else game.home_score)
        // Same user-first ordering without the prefix, used for games still in progress.
        val scoreDataNoWLT = (if(game.home) game.home_score else game.away_score) + "-" + (if(game.home) game.away_score else game.home_score)


        // Each type fills its own template. BYE takes no arguments, and a null type gets a
        // separate fixed template.
        when(game.type){
            ScheduleGame.Type.SCHEDULED -> {
                val gameState = context.getString(R.string.acc_d1_sched_scheduled_template, scheduleHeader, homeAccessibilityData, awayAccessibilityData, dateData, timeData, venue)
                setUpContentDescription(gameState)
            }
            ScheduleGame.Type.FINAL -> {
                val gameState = context.getString(R.string.acc_d1_sched_final_template, scheduleHeader, homeAccessibilityData, awayAccessibilityData, dateData, venue, scoreData)
                setUpContentDescription(gameState)
            }
            ScheduleGame.Type.BYE -> {
                val gameState = context.getString(R.string.acc_d1_sched_bye_template)
                setUpContentDescription(gameState)
            }
            ScheduleGame.Type.CURRENT -> {
                val gameState = context.getString(R.string.acc_d1_sched_current_template, scheduleHeader, homeAccessibilityData, awayAccessibilityData, venue, scoreDataNoWLT, game.clock, game.getQuarterText(context))
                setUpContentDescription(gameState)
            }
            null -> {
                val gameState = context.getString(R.string.acc_d1_sched_null_template)
                setUpContentDescription(gameState)
            }
        }
        // Attaches the open-action label to the whole item view once the description is set.
        AccessibilityHelper.setCustomAccessibilityNodeInfo(itemView, null, context.getString(R.string.acc_open_action), false)

    }

    /**
     * SCHEDULED, FINAL and CURRENT each set the bye pair and the pre-game and live/final
     * containers. BYE toggles only the bye pair and leaves the rest as the previous bind left
     * them.
     */
    fun showHideViewsForGameState(type: ScheduleGame.Type){
        when(type){
            ScheduleGame.Type.SCHEDULED -> {
                //show preGameComponents and hide game clock, quarter, and live/final
                preGameStateContainer.show()
                finalGameStateVenue.hide()
                liveFinalGameStateContainer.hide()

                byeweekContainer.hide()
                nonByeWeekContainer.show()

            }

            ScheduleGame.Type.FINAL -> {
                preGameStateContainer.hide()
                finalGameStateVenue.show()

                inGameState.hide()
                finalGameLabel.show()
                liveFinalGameStateContainer.show()

                liveStateIcon.hide()

                gameQuarter.hide()
                gameClock.hide()

                byeweekContainer.hide()
                nonByeWeekContainer.show()

                // Final games size the live data area to its content height. Replacing the params
                // also drops any margins or weight the layout had given it.
                liveDataContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }

            ScheduleGame.Type.BYE -> {
                byeweekContainer.show()
                nonByeWeekContainer.hide()
            }

            ScheduleGame.Type.CURRENT -> {
                preGameStateContainer.hide()
                finalGameStateVenue.hide()

                inGameState.hide()
                finalGameLabel.hide()
                liveFinalGameStateContainer.show()

                liveStateIcon.show()

                gameQuarter.show()
                gameClock.show()

                byeweekContainer.hide()
                nonByeWeekContainer.show()

                // Live games stretch the live data area to the full parent height instead.
                liveDataContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            }
        }
    }

    /**
     * Creates a new drawable on each call rather than changing an existing one. The eight radii
     * are x/y pairs for top-left, top-right, bottom-right and bottom-left; only the top two take
     * the radius, converted from dp by UiUtils.dpToPixels.
     */
    fun updateWeekAndDateIndicatorBackground(borderRadius: Int, color: Int){
        val weekDateIndicatorBackground = GradientDrawable()
        weekDateIndicatorBackground.shape = GradientDrawable.RECTANGLE
        val dpBorderRadius = UiUtils.dpToPixels(borderRadius).toFloat()
        weekDateIndicatorBackground.cornerRadii = floatArrayOf(
            //round top right and top left corners for the week/date box
            dpBorderRadius, dpBorderRadius, //Top left controls
            dpBorderRadius, dpBorderRadius, //Top right controls
            0f, 0f, //Bottom right controls
            0f, 0f //Bottom left controls
        )

        weekDateIndicatorBackground.setColor(color)
        weekDateContainer.background = weekDateIndicatorBackground
    }


    //***** Colors ******//

    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int
    ) {
        super.updateBackgroundAndBorderColor(
            cardBGColor,
            cardBorderColor,
            topLeftBorderRadius,
            topRightBorderRadius,
            bottomRightBorderRadius,
            bottomLeftBorderRadius
        )
        // After the base colors are applied, the separator between game data and buttons takes the
        // border color.
        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    override fun updateCardBackgroundImage(
        cardBackgroundImageUrl: String,
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftRadius: Int,
        topRightRadius: Int,
        bottomRightRadius: Int,
        bottomLeftRadius: Int
    ) {
        super.updateCardBackgroundImage(
            cardBackgroundImageUrl,
            cardBGColor,
            cardBorderColor,
            topLeftRadius,
            topRightRadius,
            bottomRightRadius,
            bottomLeftRadius
        )

        // Same separator coloring for cards that use a background image.
        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    override fun updateCardPrimaryTintTextColor(color: Int) {
        // Only the week/date header takes the tint color.
        gameHeader.setTextColor(color)
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        //All of these text attributes on the card are being set to primary initially
        homeScore.setTextColor(color)
        awayScore.setTextColor(color)
        homeTeamName.setTextColor(color)
        awayTeamName.setTextColor(color)

        teamSeparator.setTextColor(color)

        gameQuarter.setTextColor(color)
        gameClock.setTextColor(color)
        inGameState.setTextColor(color)

    }

    override fun updateCardSecondaryTextColor(color: Int) {
        // The base secondary coloring runs first. Then the records, live label, both venue views,
        // bye text and pre-game time take the same color.
        super.updateCardSecondaryTextColor(color)

        homeTeamRecord.setTextColor(color)
        awayTeamRecord.setTextColor(color)

        liveIndicator.setTextColor(color)

        preGameVenue.setTextColor(color)
        finalGameStateVenue.setTextColor(color)

        byeWeekText.setTextColor(color)

        preGameTime.setTextColor(color)
    }
}
