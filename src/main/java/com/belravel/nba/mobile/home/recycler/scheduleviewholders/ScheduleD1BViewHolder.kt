/*
 * Renders one game's box score into a recycled schedule card. bind asks the loader for data when
 * the card has none, applies the card style, then bindStatsCard fills in names, records, logos,
 * the header, scores or start time for the game state, timeouts, possession, headline buttons,
 * click actions and a spoken description. Config.useHomeTeamOnLeft decides, on every
 * side-dependent write, which physical view gets home or away data. Because the holder is reused,
 * visibility, timeout segments and button views are reset or rebuilt on each bind.
 * showHideViewsForGameState runs before the per-state block so that the block's own hides take
 * effect.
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
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.belravel.common.android.accessibility.AccessibilityHelper
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreTeam
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R
import java.text.ParseException

/**
 * View holder for a single-game schedule card; loader is optional, and when it is null a card
 * without game stats is styled but never filled or reloaded from here.
 */
class ScheduleD1BViewHolder(itemView: View, private val loader: RecyclerViewDataLoader? = null): BaseViewHolder(itemView) {

    private val homeTeamName = itemView.findViewById<FontTextView>(R.id.card_schedule_new_home_team_name)
    private val awayTeamName = itemView.findViewById<FontTextView>(R.id.card_schedule_new_away_team_name)
    private val gameHeader = itemView.findViewById<FontTextView>(R.id.card_schedule_new_week_date_text)
    private val liveFinalGameStateContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_live_final_state_container)
    private val preGameStateContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_pregame_state_container)
    private val finalGameStateVenue = itemView.findViewById<FontTextView>(R.id.card_schedule_new_venue_final)
    private val buttonsContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_buttons_container)
    private val liveStateIcon = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_live_icon_container)
    private val gameQuarter = itemView.findViewById<FontTextView>(R.id.card_schedule_new_quarter)
    private val gameClock = itemView.findViewById<FontTextView>(R.id.card_schedule_new_clock)
    private val inGameState = itemView.findViewById<FontTextView>(R.id.card_schedule_new_time)
    private val finalGameLabel = itemView.findViewById<FontTextView>(R.id.card_schedule_new_final)
    private val preGameTime = itemView.findViewById<FontTextView>(R.id.card_schedule_new_pregame_time)
    private val preGameVenue = itemView.findViewById<FontTextView>(R.id.card_schedule_new_pregame_venue)
    /**
     * The score, logo, name and record views carry home or away ids, but bindStatsCard picks the
     * target by Config.useHomeTeamOnLeft. When that flag is true, home data goes into the away-id
     * views on the left, so the team a view shows depends on the flag, not on its id.
     */
    private val rightScore = itemView.findViewById<TextView>(R.id.card_schedule_new_home_team_score)
    private val leftScore = itemView.findViewById<TextView>(R.id.card_schedule_new_away_team_score)
    private val byeweekContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_bye_week_container)
    private val nonByeWeekContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_non_bye_week_container)
    private val byeWeekLogo = itemView.findViewById<ImageView>(R.id.card_schedule_new_bye_week_logo)
    private val byeWeekText = itemView.findViewById<FontTextView>(R.id.card_schedule_new_bye_week_text)
    private val homeTeamRecord = itemView.findViewById<FontTextView>(R.id.card_schedule_new_home_team_record)
    private val awayTeamRecord = itemView.findViewById<FontTextView>(R.id.card_schedule_new_away_team_record)
    private val teamSeparator = itemView.findViewById<FontTextView>(R.id.card_schedule_new_team_separator)
    private val liveIndicator = itemView.findViewById<FontTextView>(R.id.card_schedule_new_live_indicator)
    private val weekDateContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_week_date_container)
    private val liveDataContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_live_data_container)
    private val dataButtonSeparator = itemView.findViewById<View>(R.id.card_schedule_new_separator)
    private val rightTeamLogo = itemView.findViewById<ImageView>(R.id.card_schedule_new_home_team_logo)
    private val leftTeamLogo = itemView.findViewById<ImageView>(R.id.card_schedule_new_away_team_logo)

    /**
     * Timeout segment rows for each side; updateTimeOuts rebuilds them on every live bind, and
     * they stay GONE in the other states.
     */
    private val timeOutContainerLeft = itemView.findViewById<LinearLayout>(R.id.card_schedule_d1_ll_time_out_container_left)
    private val timeOutContainerRight = itemView.findViewById<LinearLayout>(R.id.card_schedule_d1_ll_time_out_container_right)
    /**
     * Possession markers; bindStatsCard hides both first and then shows at most one, for live
     * games only.
     */
    private val leftTeamPoss = itemView.findViewById<View>(R.id.card_schedule_new_left_team_possession)
    private val rightTeamPoss = itemView.findViewById<View>(R.id.card_schedule_new_right_team_possession)

    /**
     * A missing stats item triggers an asynchronous load keyed by adapterPosition, but styling
     * still runs, so the empty card keeps its style until data arrives and the card is bound
     * again.
     */
    override fun bind(card: ShadowCard) {

        // The stats item is read twice: once to decide on loading and again after styling, so the
        // card binds only if data is already present.
        if (Card.getGameStatsItem(card) == null){
            loader?.loadDataFor(card, adapterPosition)
        }

        updateStyling(card.style)

        Card.getGameStatsItem(card)?.let { bindStatsCard(it, card) }
    }

    /**
     * Fills every data-driven view from boxScore. Each view is written unconditionally or reset
     * first, because a recycled holder would otherwise keep the previous game's text, colors,
     * visibility and buttons.
     */
    fun bindStatsCard(boxScore: BoxScoreData, card: ShadowCard){


        // Replaces the analytics minor type with one built from the card's content type, id and
        // carousel position plus this game's id, so reporting is per game.
        cardView.redesignAnalyticsReporter.apply {
            overrideAnalyticsTypeMinor(buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, boxScore.gameId))
        }

        // Set Team Names
        if (!TextUtils.isEmpty(boxScore.homeTeam.name)) {
            (if (Config.useHomeTeamOnLeft) awayTeamName else homeTeamName).text = boxScore.homeTeam.name
        }

        // Names are written only when non-empty, so an empty name keeps whatever text the view
        // already had; records below are always written, with null turned into an empty string.
        if (!TextUtils.isEmpty(boxScore.awayTeam.name)) {
            (if (Config.useHomeTeamOnLeft) homeTeamName else awayTeamName).text = boxScore.awayTeam.name
        }

        //Set team records
        (if (Config.useHomeTeamOnLeft) awayTeamRecord else homeTeamRecord).text = boxScore.homeTeam.record.orEmpty()
        (if (Config.useHomeTeamOnLeft) homeTeamRecord else awayTeamRecord).text = boxScore.awayTeam.record.orEmpty()

        // Both logos use the light-background variant; loadLogoOrClear then places each on the
        // side chosen by the flag.
        val homeLogoUrl = LogoFactory.logoUrl(boxScore.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)
        val awayLogoUrl = LogoFactory.logoUrl(boxScore.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)


        //Set logos
        (if (Config.useHomeTeamOnLeft) leftTeamLogo else rightTeamLogo).loadLogoOrClear(homeLogoUrl)

        (if (Config.useHomeTeamOnLeft) rightTeamLogo else leftTeamLogo).loadLogoOrClear(awayLogoUrl)



        // Set Game Header / Match-up. Use the formatted date in the card's custom format, if provided. Otherwise, use the schedule header
        if (card.dateFormat.isNotEmpty()){
            // A custom date format that fails to parse or format falls back to the server-supplied
            // scheduleHeader instead of leaving the header stale; with no custom format the header
            // is used directly.
            try{
                // The third argument is passed together with the card's format string and is
                // presumably used by the formatter as a secondary or default pattern.
                val formattedDate = DateFormatter.formatDateTime(boxScore.mGameDateTime, card.dateFormat, DateFormatter.DATE_FORMATTER_MONTH_SHORT_NO_YEAR)
                gameHeader.text = formattedDate
            } catch (e: Exception){
                gameHeader.text = boxScore.scheduleHeader
            }
        } else {
            gameHeader.text = boxScore.scheduleHeader
        }

        // Must run before the state-specific block below: it shows gameClock for live games, and
        // the half-time/overtime check further down has to hide it afterwards.
        showHideViewsForGameState(boxScore.box_state)

        // Set the divider in between them based on the getConfig
        teamSeparator.text = if (Config.useHomeTeamOnLeft) "vs" else "@"
        // Reset before the state switch because only the live branch turns these views back on;
        // final and preview games keep them GONE.
        timeOutContainerLeft.visibility = View.GONE
        timeOutContainerRight.visibility = View.GONE
        leftTeamPoss.visibility = View.GONE
        rightTeamPoss.visibility = View.GONE
        // Possession markers share the card's tertiary text color, tinted on their existing
        // background drawable.
        leftTeamPoss.background.setTint(card.style.getCardTertiaryTextColor(context))
        rightTeamPoss.background.setTint(card.style.getCardTertiaryTextColor(context))

        when (boxScore.box_state) {
            BoxScoreData.BoxState.PREVIEW -> {
                // Preview shows venue and start time; a TBA game shows the localized TBD string
                // instead of a time.
                preGameVenue.text = boxScore.venue
                try {
                    if (boxScore.isTBA){
                        preGameTime.text = context.resources.getString(R.string.card_schedule_tbd)
                    } else {
                        // Format the time in the card's custom time format
                        preGameTime.text = DateFormatter.formatDateTime(boxScore.mGameDateTime, card.timeFormat, DateFormatter.TIME_FORMATTER)
                    }
                }catch (e: Exception) {
                    // Any formatting failure of the custom time format falls back to the
                    // preformatted day-of-week string.
                    DLog.e("Invalid date format in Schedule Card. Using default format", e )
                    preGameTime.text = boxScore.date_time_formatted_dow
                }
            }
            // Live state: clock and period text, scores on the sides chosen by the flag, one
            // possession marker, and timeout bars.
            BoxScoreData.BoxState.CURRENT -> {
                gameClock.text = boxScore.clock
                gameQuarter.text = boxScore.quarterShortHand

                // Only display time left for Q1-Q4 and not for half time and overtime.
                if (boxScore.quarterShortHand
                        .equals("HT") || boxScore.quarterShortHand
                        .equals("OT")
                ) {
                    // The clock is hidden only when the period text is exactly "HT" or "OT"; for
                    // any other value it stays visible from showHideViewsForGameState.
                    hide(gameClock)
                }

                // With home on the left, home score goes to leftScore and possession maps home to
                // the left marker; the else branch mirrors this. If neither team has possession,
                // both markers stay GONE.
                if (Config.useHomeTeamOnLeft) {
                    rightScore.text = boxScore.awayTeam.score
                    leftScore.text = boxScore.homeTeam.score

                    if(boxScore.homeTeam.hasPossession){
                        leftTeamPoss.visibility =View.VISIBLE
                    } else if(boxScore.awayTeam.hasPossession ){
                        rightTeamPoss.visibility = View.VISIBLE
                    }
                } else {
                    rightScore.text = boxScore.homeTeam.score
                    leftScore.text = boxScore.awayTeam.score

                    if(boxScore.homeTeam.hasPossession){
                        rightTeamPoss.visibility =View.VISIBLE
                    } else if(boxScore.awayTeam.hasPossession ){
                        leftTeamPoss.visibility = View.VISIBLE
                    }
                }

                updateTimeOuts(boxScore.homeTeam, boxScore.awayTeam, card.style)
            }
            // Final state dims the losing side's score with the secondary text color. Example with
            // home on the left, home 102 and away 98: 102 > 98, so rightScore (away) is dimmed.
            // With home 95 and away 98, the else branch dims leftScore (home).
            BoxScoreData.BoxState.FINAL -> {
                if(Config.useHomeTeamOnLeft) {
                    leftScore.text = boxScore.homeTeam.score
                    rightScore.text = boxScore.awayTeam.score
                    // Scores are compared as parsed integers, not as strings, so "102" ranks above
                    // "98".
                    if (Integer.parseInt(boxScore.homeTeam.score) > Integer.parseInt(boxScore.awayTeam.score)) {
                        rightScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                    } else {
                        leftScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                    }
                } else {
                    rightScore.text = boxScore.homeTeam.score
                    leftScore.text = boxScore.awayTeam.score
                    if (Integer.parseInt(boxScore.homeTeam.score) > Integer.parseInt(boxScore.awayTeam.score)) {
                        leftScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                    } else {
                        rightScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                    }
                }

                // The venue for finished games uses its own view, which showHideViewsForGameState
                // shows only in the final state.
                finalGameStateVenue.text = boxScore.venue

                //Check if the home and away team scores are the same or not
                if (Integer.parseInt(boxScore.homeTeam.score) == Integer.parseInt(boxScore.awayTeam.score)){
                    rightScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                    leftScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                }
            }
        }

        //Buttons in schedule
        if (boxScore.headlineButtons?.isNotEmpty() == true) {
            // Old button views are removed before inflating, otherwise a recycled card would
            // append new buttons after the previous game's.
            buttonsContainer.removeAllViews()
            show(buttonsContainer)
            // Counts buttons as they are added so the last one can be detected for hiding its
            // separator.
            var count =0
            boxScore.headlineButtons.forEach { button ->
                val buttonView = LayoutInflater.from(context).inflate(R.layout.card_schedule_new_button, buttonsContainer, false) as LinearLayout
                val buttonTitleView = buttonView.findViewById<FontTextView>(R.id.card_schedule_new_button_title)
                val buttonImageView = buttonView.findViewById<ImageView>(R.id.card_schedule_new_button_image)
                val separatorView = buttonView.findViewById<View>(R.id.card_schedule_new_button_separator)

                // Branches are checked in order, and IMAGE type wins even when a title is present.
                // If the type is not IMAGE and both title and image URL are blank, no branch
                // applies and the inflated view keeps its layout defaults.
                when {
                    button.type == BoxScoreData.HeadlineButton.Type.IMAGE -> {
                        hide(buttonTitleView)
                        show(buttonImageView)
                        Picasso.get()
                            .load(button.ImageURL.trim())
                            .into(buttonImageView)
                    }
                    // if image url is not empty and title is -> show image
                    !button.ImageURL.isNullOrBlank() && button.title.isNullOrBlank() -> {
                        show(buttonImageView)
                        hide(buttonTitleView)
                        Picasso.get()
                            .load(button.ImageURL.trim())
                            .into(buttonImageView)
                    }
                    // if image url is empty and title is not -> show title
                    !button.title.isNullOrBlank() && button.ImageURL.isNullOrBlank() -> {
                        hide(buttonImageView)
                        show(buttonTitleView)
                        buttonTitleView.text = button.title
                        buttonTitleView.setTextColor(card.style.getCardPrimaryTextColor(context))
                    }
                    // if image url is not empty and title is not -> show image + title
                    !button.title.isNullOrBlank() && !button.ImageURL.isNullOrBlank() -> {
                        show(buttonImageView)
                        show(buttonTitleView)
                        buttonTitleView.text = button.title
                        // Adds a 5dp start padding only when the title sits next to an image,
                        // spacing the text from the icon.
                        buttonTitleView.setPadding(UiUtils.dpToPixels(5), 0, 0, 0)
                        buttonTitleView.setTextColor(card.style.getCardPrimaryTextColor(context))
                        Picasso.get()
                            .load(button.ImageURL.trim())
                            .into(buttonImageView)
                    }
                }

                // A link the resolver recognizes is routed through YCUrlResolver with PUSH_TOP;
                // any other URL opens in WebActivity with the URL as a string extra. If
                // YCUrlResolver.get() returns null, the tap does nothing.
                buttonView.setOnClickListener {
                        if (button.ycUrl.isYCLink()){
                            YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                        } else {
                            val intent = Intent(context, WebActivity::class.java).apply {
                                putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                            }
                            context.startActivity(intent)
                        }
                }
                separatorView.setBackgroundColor(card.style.getCardBorderColor(context))
                // Pre-increment makes count equal the button's 1-based position; with three
                // buttons, only the third has its separator hidden, so dividers appear only
                // between buttons.
                if (++count == boxScore.headlineButtons.size) {
                    hide(separatorView)
                }
                buttonsContainer.addView(buttonView)
            }
        } else {
            // With null or empty headlineButtons the whole row is hidden, along with any old
            // buttons it still holds.
            hide(buttonsContainer)
        }

        // Handle on click based on YCUrl included in the card. If not given, fall back to opening the game stats for the game
        setCardOnClickAction {
            // A non-empty clickthrough URL on the card data takes priority; otherwise the tap
            // opens the game stats screen for this gameId with the selected-type extra set to 3.
            if (boxScore.getCardData().clickthroughURL.isNotEmpty()) {
                YCUrlResolver.get()?.resolveUrl(boxScore.getCardData().getClickthroughURL(), context)
            } else {
                val intent = Intent(context, GameStatsTabActivity::class.java).apply {
                    putExtra("YinzMenuActivity id param", boxScore.gameId)
                    putExtra("Game stats tab activity extra selected type", 3)
                }
                context.startActivity(intent)
            }
        }

        // Set the rounded corners on top of date header
        updateWeekAndDateIndicatorBackground(card.style.cardCornerRadiusInDp, card.style.getCardPrimaryTintColor(context))

        // Set accessibility
        val homeTeamRecord = boxScore.homeTeam.record
        // Raw records, possibly empty, are passed so addAccessibility can omit the record phrase
        // when one is blank.
        val awayTeamRecord = boxScore.awayTeam.record
        addAccessibility(boxScore, homeTeamRecord, awayTeamRecord)

    }

    /**
     * Builds one content description from the localized template for the game state. The left and
     * right slots always get home then away full names, whatever the visual layout. Records are
     * appended after the localized record label only when non-blank.
     */
    private fun addAccessibility(scoreData: BoxScoreData, homeTeamRecord: String, awayTeamRecord: String){
        val header = "${scoreData.scheduleHeader} ${scoreData.getHomeAwayText(context)}"
        val leftTeamName = if(homeTeamRecord.isNullOrBlank()) scoreData.homeTeam.full_name else "${scoreData.homeTeam.full_name}, ${context.getString(R.string.acc_sched_record)} $homeTeamRecord"
        val rightTeamName = if(awayTeamRecord.isNullOrBlank()) scoreData.awayTeam.full_name else "${scoreData.awayTeam.full_name}, ${context.getString(R.string.acc_sched_record)} $awayTeamRecord"

        // A TBA game uses the TBA string for both date and time. Only ParseException is caught
        // here, and it falls back to the preformatted day-of-week string for both date and time.
        val scheduledDate = if (scoreData.isTBA) context.getString(R.string.acc_sched_tba) else  {
            try {
                DateFormatter.formatDate(scoreData.mGameDateTime, DateFormatter.DATE_FORMATTER_MONTH_DAY_ONLY)
            }catch (e: ParseException){
                DLog.e("Invalid date format in Media Card. Using default format", e)
                scoreData.date_time_formatted_dow
            }
        }

        val scheduledTime = if (scoreData.isTBA) context.getString(R.string.acc_sched_tba) else  {
            try {
                DateFormatter.formatDate(scoreData.mGameDateTime, DateFormatter.TIME_FORMATTER)
            }catch (e: ParseException){
                DLog.e("Invalid date format in Media Card. Using default format", e)
                scoreData.date_time_formatted_dow
            }
        }

        // Venue text becomes a localized "at venue" phrase, or an empty string when the venue is
        // blank, so the templates need no separate branch.
        val dateAndVenue = if (scoreData.venue.isNullOrBlank()) "" else context.getString(R.string.acc_sched_at, scoreData.venue)

        // Scores are ordered from the perspective given by isHome. Example with home 102 and away
        // 98: isHome true gives "<WLT> 102-98", and false gives "<WLT> 98-102". The live version
        // omits the WLT text.
        val finalGameResult = if (scoreData.isHome) "${scoreData.getWLTText(context)} ${scoreData.homeTeam.score}-${scoreData.awayTeam.score}" else "${scoreData.getWLTText(context)} ${scoreData.awayTeam.score}-${scoreData.homeTeam.score}"
        val liveScoreResult = if (scoreData.isHome) "${scoreData.homeTeam.score}-${scoreData.awayTeam.score}" else "${scoreData.awayTeam.score}-${scoreData.homeTeam.score}"

        // Each state's template takes a different argument set: live adds score, clock and period;
        // preview adds date and time; final adds date and result.
        when(scoreData.box_state){
            BoxScoreData.BoxState.CURRENT -> {
                val contentDescription = context.getString(R.string.acc_d1_sched_current_template, header, leftTeamName, rightTeamName, dateAndVenue, liveScoreResult, scoreData.clock, scoreData.getQuarterText(context))
                setUpContentDescription(contentDescription)
            }
            BoxScoreData.BoxState.PREVIEW -> {
                val contentDescription = context.getString(R.string.acc_d1_sched_scheduled_template, header, leftTeamName, rightTeamName, scheduledDate, scheduledTime, dateAndVenue)
                setUpContentDescription(contentDescription)
            }
            BoxScoreData.BoxState.FINAL -> {
                val contentDescription = context.getString(R.string.acc_d1_sched_final_template, header, leftTeamName, rightTeamName, scheduledDate, dateAndVenue, finalGameResult)
                setUpContentDescription(contentDescription)
            }
        }

        // Registers a custom accessibility node so the click action is announced with the
        // localized open label.
        AccessibilityHelper.setCustomAccessibilityNodeInfo(itemView, null, context.getString(R.string.acc_open_action), false)
    }

    /**
     * Sets container visibility for the three box states; there is no other branch, so each state
     * fully determines which containers show. Every state hides the bye-week container and shows
     * the game layout.
     */
    fun showHideViewsForGameState(type: BoxScoreData.BoxState){
        when(type){
            // Preview hides the whole live/final container, so the clock, quarter and final label
            // inside it need no individual handling.
            BoxScoreData.BoxState.PREVIEW -> {
                show(preGameStateContainer)
                hide(finalGameStateVenue)
                hide(liveFinalGameStateContainer)
                hide(byeweekContainer)
                show(nonByeWeekContainer)
            }
            BoxScoreData.BoxState.FINAL -> {
                hide(preGameStateContainer)
                show(finalGameStateVenue)
                hide(inGameState)
                show(finalGameLabel)
                show(liveFinalGameStateContainer)
                hide(liveStateIcon)
                hide(gameQuarter)
                hide(gameClock)
                hide(byeweekContainer)
                show(nonByeWeekContainer)

                // Make the score container as wrap content so it can be centered.
                liveDataContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

            }
            BoxScoreData.BoxState.CURRENT -> {
                hide(preGameStateContainer)
                hide(finalGameStateVenue)
                hide(inGameState)
                hide(finalGameLabel)
                show(liveFinalGameStateContainer)
                show(liveStateIcon)
                show(gameQuarter)
                show(gameClock)
                hide(byeweekContainer)
                show(nonByeWeekContainer)
                liveDataContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            }
        }
    }

    /**
     * Builds a fresh background for the date header, filled with the tint color and rounded only
     * at the top.
     */
    private fun updateWeekAndDateIndicatorBackground(borderRadius: Int, color: Int){
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        //rounding only the top two corners
        val radii = UiUtils.dpToPixels(borderRadius).toFloat()
        // cornerRadii takes four x/y pairs, so the first four values round the two top corners and
        // the zeros keep the bottom square. A 12dp radius gives both top corners 12dp converted to
        // pixels on each axis.
        drawable.cornerRadii = floatArrayOf(radii, radii, radii, radii, 0f, 0f, 0f, 0f) // TL, TR, BR, BL
        drawable.setColor(color)
        weekDateContainer.background = drawable
    }

    /**
     * After the base background update, also recolors the divider between game data and buttons to
     * the border color, so it matches in both background paths.
     */
    override fun updateBackgroundAndBorderColor(cardBGColor: Int, cardBorderColor: Int, topLeftBorderRadius: Int, topRightBorderRadius: Int, bottomRightBorderRadius: Int, bottomLeftBorderRadius: Int) {
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, topLeftBorderRadius, topRightBorderRadius, bottomRightBorderRadius, bottomLeftBorderRadius)
        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    override fun updateCardBackgroundImage(cardBackgroundImageUrl: String, cardBGColor: Int, cardBorderColor: Int, topLeftRadius: Int, topRightRadius: Int, bottomRightRadius: Int, bottomLeftRadius: Int) {
        super.updateCardBackgroundImage(cardBackgroundImageUrl, cardBGColor, cardBorderColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    /**
     * Replaces the base behaviour and applies the tint text color only to the date header.
     */
    override fun updateCardPrimaryTintTextColor(color: Int) {
        gameHeader.setTextColor(color)
    }

    /**
     * Does not call the base version; it applies the primary color to scores, names, separator and
     * live clock views. Later setTextColor calls in bindStatsCard for final scores override this
     * for the losing side.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        rightScore.setTextColor(color)
        leftScore.setTextColor(color)
        homeTeamName.setTextColor(color)
        awayTeamName.setTextColor(color)
        teamSeparator.setTextColor(color)
        gameQuarter.setTextColor(color)
        gameClock.setTextColor(color)
        inGameState.setTextColor(color)
    }

    /**
     * Keeps the base handling, then applies the secondary color to records, venues, preGameTime,
     * the live indicator and the bye-week text.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        homeTeamRecord.setTextColor(color)
        awayTeamRecord.setTextColor(color)
        liveIndicator.setTextColor(color)
        preGameVenue.setTextColor(color)
        finalGameStateVenue.setTextColor(color)
        byeWeekText.setTextColor(color)
        preGameTime.setTextColor(color)
    }

    /**
     * Draws one bar per timeout on each side, using the home team's total for both rows. A bar
     * numbered up to the team's remaining timeouts uses the primary tint, and later bars use the
     * secondary tint. Example: total 7 and home remaining 3 gives bars 1 to 3 in primary and 4 to
     * 7 in secondary.
     */
    private fun updateTimeOuts(homeTeamData: BoxScoreTeam, awayTeamData: BoxScoreTeam, style: Style) {
        val showTimeoutHome = homeTeamData.showTimeOuts
        val showTimeoutAway = awayTeamData.showTimeOuts
        //Assuming that both home and away teams would have the same timeout values
        timeOutContainerLeft.removeAllViews()
        // Both rows are cleared first so recycled cards do not accumulate bars; if either team has
        // showTimeOuts false, the rows stay empty and GONE from bindStatsCard.
        timeOutContainerRight.removeAllViews()
        if (showTimeoutHome && showTimeoutAway) {

            // The range is inclusive; a total of 0 or less produces no bars and leaves the rows
            // hidden.
            for (i in 1..homeTeamData.totalTimeouts) {

                val leftTimeout = View(context)
                val rightTimeout = View(context)

                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                layoutParams.marginEnd = UiUtils.dpToPixels(2)
                // Equal weights with wrap-content width split the row evenly among the bars, and a
                // 2dp end margin separates them.
                layoutParams.weight = 1f
                
                leftTimeout.layoutParams = layoutParams
                rightTimeout.layoutParams = layoutParams

                // Side mapping follows Config.useHomeTeamOnLeft, matching the score and possession
                // placement in bindStatsCard.
                if (Config.useHomeTeamOnLeft) {
                    if (i <= homeTeamData.timeouts) leftTimeout.setBackgroundColor(style.getCardPrimaryTintColor(context)) else leftTimeout.setBackgroundColor(style.getCardSecondaryTintColor(context))
                    if (i <= awayTeamData.timeouts) rightTimeout.setBackgroundColor(style.getCardPrimaryTintColor(context)) else rightTimeout.setBackgroundColor(style.getCardSecondaryTintColor(context))

                } else {
                    if (i <= homeTeamData.timeouts) rightTimeout.setBackgroundColor(style.getCardPrimaryTintColor(context)) else rightTimeout.setBackgroundColor(style.getCardSecondaryTintColor(context))
                    if (i <= awayTeamData.timeouts) leftTimeout.setBackgroundColor(style.getCardPrimaryTintColor(context)) else leftTimeout.setBackgroundColor(style.getCardSecondaryTintColor(context))
                }

                timeOutContainerLeft.addView(leftTimeout)
                timeOutContainerRight.addView(rightTimeout)
                // Visibility is set inside the loop, so the rows become visible only once at least
                // one bar has been added.
                timeOutContainerLeft.visibility = View.VISIBLE
                timeOutContainerRight.visibility = View.VISIBLE
            }
        }

    }

}
