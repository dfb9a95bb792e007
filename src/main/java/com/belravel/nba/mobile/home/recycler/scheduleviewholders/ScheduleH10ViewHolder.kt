/*
 * Binds one schedule card row, filling team codes, records, scores, clock, broadcast, venue and
 * time from either a ScheduleGame or a ScheduleGameStats. Each populateGameData overload sets text
 * first, then calls the matching showHideViewsForGameState overload, which picks visible views by
 * game type (FINAL, CURRENT, SCHEDULED, BYE). After that it rebuilds the row of action buttons
 * from the game's button list. Both overload pairs follow the same steps over different data
 * classes, so a change to one usually needs the same change in its twin. Text colors come from the
 * card style through the two update*TextColor overrides.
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
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.schedule.data.ScheduleGame
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R

class ScheduleH10ViewHolder(itemView: View) : BaseScheduleViewHolder(itemView) {

    /**
     * Holds the action buttons; it is emptied and refilled on each bind that has buttons, and
     * hidden when the list is null or empty.
     */
    private val buttonsContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_buttons_container)

    //Live state info
    private val liveStateIcon: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_state_info)
    /**
     * Quarter and clock text are set on every bind, but they show only when liveStateIcon is
     * visible, which happens for CURRENT games.
     */
    private val gameQuarter: FontTextView = itemView.findViewById(R.id.card_schedule_new_live_state_quarter)
    private val gameClock: FontTextView = itemView.findViewById(R.id.card_schedule_new_live_state_clock)

    //live/final state views
    private val homeScore: FontTextView = itemView.findViewById(R.id.card_schedule_new_home_team_score)
    private val awayScore: FontTextView = itemView.findViewById(R.id.card_schedule_new_away_team_score)

    //BYE week views
    private val byeweekContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_bye_week_container)
    /**
     * Only one of byeweekContainer and nonByeWeekContainer is visible: BYE shows the first, every
     * other type shows the second.
     */
    private val nonByeWeekContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_non_bye_week_container)
    private val byeWeekLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_bye_week_logo)
    private val byeWeekText: FontTextView = itemView.findViewById(R.id.card_schedule_new_bye_week_text)

    //Other views
    private val homeTeamRecord: FontTextView = itemView.findViewById(R.id.card_schedule_new_home_team_record)
    private val awayTeamRecord: FontTextView = itemView.findViewById(R.id.card_schedule_new_away_team_record)
    /**
     * Gets only the secondary text color; populateGameData never sets its text.
     */
    private val liveIndicator: FontTextView = itemView.findViewById(R.id.card_schedule_new_live_indicator)

    //Scheduled state views
    private val finalStateIndicator: FontTextView = itemView.findViewById(R.id.card_schedule_new_final_indicator)

    private val teamsInfo: FontTextView = itemView.findViewById(R.id.card_schedule_new_team_names)
    private val gameDate: FontTextView = itemView.findViewById(R.id.card_schedule_new_date)
    private val gameTime: FontTextView = itemView.findViewById(R.id.card_schedule_new_pregame_time)
    private val radioInfo: FontTextView = itemView.findViewById(R.id.card_schedule_new_radio_info)
    private val tvInfo: FontTextView = itemView.findViewById(R.id.card_schedule_new_tv_info)
    private val gameVenue: FontTextView = itemView.findViewById(R.id.card_schedule_new_venue)
    /**
     * Filled only for BYE games, from the card's own team record; the home and away record views
     * serve the other types.
     */
    private val byeWeekTeamRecord: FontTextView = itemView.findViewById(R.id.card_schedule_new_bye_week_record)
    
    /**
     * Populates only when the card has data and Card.getScheduleItem yields a ScheduleGame;
     * otherwise the views keep their earlier contents. This path always reaches the ScheduleGame
     * overload.
     */
    override fun bind(card: ShadowCard) {
        super.bind(card)
        if (card.getData() != null) {
            Card.getScheduleItem(card)?.let { populateGameData(it, card.getStyle()) }
        }
    }

    /**
     * Fills views in a fixed order: text fields, then the formatted time, then BYE logo and
     * record, then visibility by type, then buttons.
     */
    override fun populateGameData(data: ScheduleGame, style: Style?) {
        super.populateGameData(data, style)
        // The home flag says whether data.team is the home side. Example: home = true, team "AAA",
        // opponent "BBB" gives away = "BBB", home = "AAA", so teamsInfo reads "BBB @ AAA"; with
        // home = false it reads "AAA @ BBB".
        val homeTeamTricode = if (data.home) data.team.tricode else data.opponent.tricode
        val awayTeamTricode = if (data.home) data.opponent.tricode else data.team.tricode

        val homeTeamRecord = if (data.home) data.team.record else data.opponent.record
        val awayTeamRecord = if (data.home) data.opponent.record else data.team.record

        // The matchup line is written only when both codes are non-empty; records are likewise
        // written only when non-empty.
        if (homeTeamTricode.isNotEmpty() && awayTeamTricode.isNotEmpty()) {
            teamsInfo.text = "$awayTeamTricode @ $homeTeamTricode"
        }
        if (!TextUtils.isEmpty(homeTeamRecord)) {
            this.homeTeamRecord.text = homeTeamRecord
        }
        if (!TextUtils.isEmpty(awayTeamRecord)) {
            this.awayTeamRecord.text = awayTeamRecord
        }

        gameDate.text = data.scheduleHeader
        // The date must be shown here, before the state switch below, because the BYE branch hides
        // it after this point.
        gameDate.show()
        tvInfo.text = data.tv
        radioInfo.text = data.radio
        gameVenue.text = data.venue
        gameQuarter.text = data.quarterShortHand
        gameClock.text = data.clock
        homeScore.text = data.home_score
        awayScore.text = data.away_score

        // format the date pretty
        try {
            // A TBA game shows the card_schedule_tbd string in place of a time. Any exception
            // thrown while formatting falls back to the raw dateTime text, so the time view always
            // gets some value.
            if (data.isTBA) {
                gameTime.text = context.resources.getString(R.string.card_schedule_tbd)
            } else {
                gameTime.text = DateFormatter.formatDate(data.dateObject, DateFormatter.TIME_FORMATTER_TZ)
            }
        } catch (e: Exception) {
            DLog.e("Invalid date format in Schedule Card. Using default format", e)
            gameTime.text = data.dateTime
        }

        // The BYE logo is the light-background logo of the card's own team; its URL is trimmed
        // before loading, and nothing is loaded when the URL is null or blank.
        if (data.type == ScheduleGame.Type.BYE) {
            if (!LogoFactory.logoUrl(data.team.tricode, LogoFactory.BackgroundType.LIGHT).isNullOrBlank()) {
                Picasso.get()
                        .load(LogoFactory.logoUrl(data.team.tricode, LogoFactory.BackgroundType.LIGHT).trim())
                        .noPlaceholder()
                        .into(byeWeekLogo)
            }

            // The bye record view is shown only when there is a record, so an empty record leaves
            // no blank line.
            if (data.team.record.isNotEmpty()) {
                byeWeekTeamRecord.text = data.team.record
                byeWeekTeamRecord.show()
            } else {
                byeWeekTeamRecord.hide()
            }
        }

        // hide or show items based on game state
        showHideViewsForGameState(data.type)
        // The container is cleared before buttons are added, because a recycled holder would
        // otherwise keep the buttons from its last bind.
        if (data.buttons != null && data.buttons.size > 0) {
            buttonsContainer.removeAllViews()
            buttonsContainer.show()
            for (button in data.buttons) {
                val buttonView = LayoutInflater.from(context).inflate(R.layout.card_schedule_new_button, buttonsContainer, false) as LinearLayout
                // Zero width with weight 1.0 gives each button an equal share of the container's
                // width when the buttons are laid out side by side; each also gets 15dp of margin
                // on the left and right.
                val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f).apply {
                    setMargins(UiUtils.dpToPixels(15), 0, UiUtils.dpToPixels(15), 0)
                }
                buttonView.layoutParams = layoutParams
                val buttonTitle = buttonView.findViewById<FontTextView>(R.id.card_schedule_new_button_title)
                val buttonImage = buttonView.findViewById<ImageView>(R.id.card_schedule_new_button_image)
                val buttonSeparator = buttonView.findViewById<View>(R.id.card_schedule_new_button_separator)
                val buttonHolder = buttonView.findViewById<ViewGroup>(R.id.card_schedule_new_button_holder)
                // The separator inside the button layout is always hidden here.
                buttonSeparator.hide()

                // Three cases: image only, title only, or both. When the title and image are both
                // blank, no branch runs and the inflated layout's default visibility stays.
                if (!button.imageUrl.isNullOrBlank() && button.Title.isNullOrBlank()) {
                    buttonImage.show()
                    buttonTitle.hide()
                    Picasso.get().load(button.imageUrl.trim()).into(buttonImage)
                } else if (!button.Title.isNullOrBlank() && button.imageUrl.isNullOrBlank()) {
                    buttonImage.hide()
                    buttonTitle.show()
                    buttonTitle.text = button.Title
                    // The title takes the style's primary text color only when a style exists and
                    // it returns a color; otherwise the layout's color stays.
                    style?.getCardPrimaryTextColor(context)?.let { buttonTitle.setTextColor(it) }
                } else if (!button.Title.isNullOrBlank() && !button.imageUrl.isNullOrBlank()) {
                    buttonImage.show()
                    buttonTitle.show()
                    buttonTitle.text = button.Title
                    // With both image and title, 5dp of left padding separates the text from the
                    // image.
                    buttonTitle.setPadding(UiUtils.dpToPixels(5), 0, 0, 0)
                    style?.getCardPrimaryTextColor(context)?.let { buttonTitle.setTextColor(it) }
                    Picasso.get().load(button.imageUrl.trim()).into(buttonImage)
                }

                // onclick logic
                buttonView.setOnClickListener {
                    // YC links go through YCUrlResolver with PUSH_TOP, and nothing happens if
                    // get() returns null. Any other link opens WebActivity with the link's string
                    // form as an extra.
                    if (button.ycUrl.isYCLink) {
                        YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                    } else {
                        // open generic webView for external links
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                        context.startActivity(intent)
                    }
                }

                // apply style
                if (style != null) {
                    // Without a style the holder keeps the background from its layout; the 10dp
                    // padding is applied either way.
                    buttonHolder.background = getStyledRectangleDrawable(GradientDrawable(), style.getCardBGColor(context), style.getCardBorderColor(context), 1, 0)
                }
                buttonHolder.setPadding(UiUtils.dpToPixels(10), UiUtils.dpToPixels(10), UiUtils.dpToPixels(10), UiUtils.dpToPixels(10))

                // The accessibility label is built from the acc_title_for string using the button
                // title.
                addAccessibility(data, buttonView, context.getString(R.string.acc_title_for, button.Title))
                buttonsContainer.addView(buttonView)
            }
        } else {
            buttonsContainer.hide()
        }

    }

    /**
     * Mirrors the ScheduleGame overload but reads the stats model's fields (triCode,
     * opponentTriCode, broadcasts, homeScore). Unlike that overload, it falls back to resource
     * colors when there is no style.
     */
    override fun populateGameData(data: ScheduleGameStats, style: Style?) {
        super.populateGameData(data, style)
        // Same home/away swap as the other overload, with the opponent's code and record stored as
        // flat fields.
        val homeTeamTricode = if (data.home) data.team.triCode else data.opponentTriCode
        val awayTeamTricode = if (data.home) data.opponentTriCode else data.team.triCode

        val homeTeamRecord = if (data.home) data.team.record else data.opponentRecord
        val awayTeamRecord = if (data.home) data.opponentRecord else data.team.record

        if (homeTeamTricode.isNotEmpty() && awayTeamTricode.isNotEmpty()) {
            teamsInfo.text = "$awayTeamTricode @ $homeTeamTricode"
        }
        if (!TextUtils.isEmpty(homeTeamRecord)) {
            this.homeTeamRecord.text = homeTeamRecord
        }
        if (!TextUtils.isEmpty(awayTeamRecord)) {
            this.awayTeamRecord.text = awayTeamRecord
        }

        gameDate.text = data.scheduleHeader
        gameDate.show()
        tvInfo.text = data.broadcasts
        radioInfo.text = data.radio
        gameVenue.text = data.venue
        gameQuarter.text = data.quarterShortHand
        gameClock.text = data.clock
        homeScore.text = data.homeScore
        awayScore.text = data.awayScore

        // format the date pretty
        try {
            if (data.isTBA) {
                gameTime.text = context.resources.getString(R.string.card_schedule_tbd)
            } else {
                // date_cal may be null, so its time is passed on with a safe call. If formatting
                // throws, date_formatted is shown as the time instead.
                gameTime.text = DateFormatter.formatDate(data.date_cal?.time, DateFormatter.TIME_FORMATTER_TZ)
            }
        } catch (e: Exception) {
            DLog.e("Invalid date format in Schedule Card. Using default format", e)
            gameTime.text = data.date_formatted
        }

        // A BYE stats game loads the team's light logo and record the same way as the ScheduleGame
        // path.
        if (data.type == ScheduleGameStats.Type.BYE) {
            if (!LogoFactory.logoUrl(data.team.triCode, LogoFactory.BackgroundType.LIGHT).isNullOrBlank()) {
                Picasso.get()
                        .load(LogoFactory.logoUrl(data.team.triCode, LogoFactory.BackgroundType.LIGHT).trim())
                        .noPlaceholder()
                        .into(byeWeekLogo)
            }

            if (data.team.record.isNotEmpty()) {
                byeWeekTeamRecord.text = data.team.record
                byeWeekTeamRecord.show()
            } else {
                byeWeekTeamRecord.hide()
            }
        }

        // hide or show items based on game state
        showHideViewsForGameState(data.type)
        // itemButton is the stats model's button list; a null or empty list hides the container.
        if (data.itemButton != null && data.itemButton.size > 0) {
            buttonsContainer.removeAllViews()
            buttonsContainer.show()
            for (button in data.itemButton) {
                val buttonView = LayoutInflater.from(context).inflate(R.layout.card_schedule_new_button, buttonsContainer, false) as LinearLayout
                val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f).apply {
                    setMargins(UiUtils.dpToPixels(15), 0, UiUtils.dpToPixels(15), 0)
                }
                buttonView.layoutParams = layoutParams
                val buttonTitle = buttonView.findViewById<FontTextView>(R.id.card_schedule_new_button_title)
                val buttonImage = buttonView.findViewById<ImageView>(R.id.card_schedule_new_button_image)
                val buttonSeparator = buttonView.findViewById<View>(R.id.card_schedule_new_button_separator)
                val buttonHolder = buttonView.findViewById<ViewGroup>(R.id.card_schedule_new_button_holder)
                buttonSeparator.hide()

                // Same three cases, keyed on ImageURL and title.
                if (!button.ImageURL.isNullOrBlank() && button.title.isNullOrBlank()) {
                    buttonImage.show()
                    buttonTitle.hide()
                    Picasso.get().load(button.ImageURL.trim()).into(buttonImage)
                } else if (!button.title.isNullOrBlank() && button.ImageURL.isNullOrBlank()) {
                    buttonImage.hide()
                    buttonTitle.show()
                    buttonTitle.text = button.title
                    // The elvis fallback runs only when style is null or getCardPrimaryTextColor
                    // returns null, since setTextColor inside let returns Unit, which is non-null.
                    // It then uses cards_primary_text_color.
                    style?.getCardPrimaryTextColor(context)?.let { buttonTitle.setTextColor(it) } ?: buttonTitle.setTextColor(context.getColor(R.color.cards_primary_text_color))
                } else if (!button.title.isNullOrBlank() && !button.ImageURL.isNullOrBlank()) {
                    buttonImage.show()
                    buttonTitle.show()
                    buttonTitle.text = button.title
                    buttonTitle.setPadding(UiUtils.dpToPixels(5), 0, 0, 0)
                    style?.getCardPrimaryTextColor(context)?.let { buttonTitle.setTextColor(it) } ?: buttonTitle.setTextColor(context.getColor(R.color.cards_primary_text_color))
                    Picasso.get().load(button.ImageURL.trim()).into(buttonImage)
                }

                // onclick logic
                buttonView.setOnClickListener {
                    if (button.ycUrl.isYCLink) {
                        YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                    } else {
                        // open generic webView for external links
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                        context.startActivity(intent)
                    }
                }

                // apply style
                if (style != null) {
                    // A styled background uses the style's card background and border colors;
                    // otherwise cards_BG_color and card_border_color are used, so the holder
                    // always gets a fresh drawable here.
                    buttonHolder.background = getStyledRectangleDrawable(GradientDrawable(), style.getCardBGColor(context), style.getCardBorderColor(context), 1, 0)
                } else {
                    buttonHolder.background = getStyledRectangleDrawable(GradientDrawable(), context.getColor(R.color.cards_BG_color), context.getColor(R.color.card_border_color), 1, 0)
                }
                buttonHolder.setPadding(UiUtils.dpToPixels(10), UiUtils.dpToPixels(10), UiUtils.dpToPixels(10), UiUtils.dpToPixels(10))
                // No accessibility label is added on this path; the button is just appended.
                buttonsContainer.addView(buttonView)
            }
        } else {
            buttonsContainer.hide()
        }

    }

    /**
     * Sets visibility for the ScheduleGame state; it runs after the text is filled, so whatever it
     * hides stays hidden no matter what text was set. Each branch sets only the views it names;
     * the rest keep their last state.
     */
    private fun showHideViewsForGameState(type: ScheduleGame.Type) {
        when (type) {
            ScheduleGame.Type.FINAL -> {
                // Hide scheduled state views
                radioInfo.hide()
                tvInfo.hide()
                awayTeamRecord.hide()
                homeTeamRecord.hide()

                // show final state views
                awayScore.show()
                homeScore.show()
                finalStateIndicator.show()
                gameVenue.show()
                teamsInfo.show()
                liveStateIcon.hide()
                byeweekContainer.hide()
                nonByeWeekContainer.show()
                gameTime.hide()
            }

            // A live game shows broadcasts, scores and the quarter/clock block but hides the
            // records, the pregame time and the final indicator.
            ScheduleGame.Type.CURRENT -> {
                // Show broadcast info and hide team records
                radioInfo.show()
                tvInfo.show()

                teamsInfo.show()
                awayTeamRecord.hide()
                homeTeamRecord.hide()

                // Show live score stat views
                awayScore.show()
                homeScore.show()
                finalStateIndicator.hide()
                gameVenue.show()
                liveStateIcon.show()
                byeweekContainer.hide()
                nonByeWeekContainer.show()
                gameTime.hide()
            }

            // A game not yet played shows records, broadcasts and the pregame time, and hides
            // scores, the live block and the final indicator.
            ScheduleGame.Type.SCHEDULED -> {
                radioInfo.show()
                tvInfo.show()

                // Hide live/final state views
                awayScore.hide()
                homeScore.hide()

                // show scheduled state views
                awayTeamRecord.show()
                homeTeamRecord.show()

                byeweekContainer.hide()
                nonByeWeekContainer.show()
                teamsInfo.show()
                gameVenue.show()
                liveStateIcon.hide()
                gameTime.show()

                finalStateIndicator.hide()
            }

            // BYE changes the two containers, broadcast info, date, time and the final indicator;
            // scores, records and the live block are not touched here.
            ScheduleGame.Type.BYE -> {
                // Hide live and final state views
                byeweekContainer.show()
                nonByeWeekContainer.hide()

                tvInfo.hide()
                radioInfo.hide()

                // The date is hidden only here. populateGameData shows it again on each bind.
                gameDate.hide()
                gameTime.hide()

                finalStateIndicator.hide()
            }
        }
    }


    /**
     * Same visibility rules as the ScheduleGame overload, keyed on the ScheduleGameStats type
     * enum.
     */
    private fun showHideViewsForGameState(type: ScheduleGameStats.Type) {
        when (type) {
            ScheduleGameStats.Type.FINAL -> {
                // Hide scheduled state views
                radioInfo.hide()
                tvInfo.hide()
                awayTeamRecord.hide()
                homeTeamRecord.hide()

                // show final state views
                awayScore.show()
                homeScore.show()
                finalStateIndicator.show()
                gameVenue.show()
                teamsInfo.show()
                liveStateIcon.hide()
                byeweekContainer.hide()
                nonByeWeekContainer.show()
                gameTime.hide()
            }

            ScheduleGameStats.Type.CURRENT -> {
                // Show broadcast info and hide team records
                radioInfo.show()
                tvInfo.show()

                teamsInfo.show()
                awayTeamRecord.hide()
                homeTeamRecord.hide()

                // Show live score stat views
                awayScore.show()
                homeScore.show()
                finalStateIndicator.hide()
                gameVenue.show()
                liveStateIcon.show()
                byeweekContainer.hide()
                nonByeWeekContainer.show()
                gameTime.hide()
            }

            ScheduleGameStats.Type.SCHEDULED -> {
                radioInfo.show()
                tvInfo.show()

                // Hide live/final state views
                awayScore.hide()
                homeScore.hide()

                // show scheduled state views
                awayTeamRecord.show()
                homeTeamRecord.show()

                byeweekContainer.hide()
                nonByeWeekContainer.show()
                teamsInfo.show()
                gameVenue.show()
                liveStateIcon.hide()
                gameTime.show()

                finalStateIndicator.hide()
            }

            ScheduleGameStats.Type.BYE -> {
                // Hide live and final state views
                byeweekContainer.show()
                nonByeWeekContainer.hide()

                tvInfo.hide()
                radioInfo.hide()

                // As in the other overload, the date is hidden only for BYE and shown again by
                // populateGameData on the next bind.
                gameDate.hide()
                gameTime.hide()

                finalStateIndicator.hide()
            }
        }
    }

    /**
     * Applies the style's primary color to the date, time, matchup, scores, clock, records and bye
     * text. Button titles get their color separately while the buttons are built.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        gameDate.setTextColor(color)
        gameTime.setTextColor(color)
        teamsInfo.setTextColor(color)
        finalStateIndicator.setTextColor(color)
        gameVenue.setTextColor(color)
        awayScore.setTextColor(color)
        homeScore.setTextColor(color)
        gameQuarter.setTextColor(color)
        gameClock.setTextColor(color)
        awayTeamRecord.setTextColor(color)
        homeTeamRecord.setTextColor(color)
        byeWeekTeamRecord.setTextColor(color)
        byeWeekText.setTextColor(color)
    }

    /**
     * Secondary color goes only to the live indicator and the two broadcast lines.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        liveIndicator.setTextColor(color)
        radioInfo.setTextColor(color)
        tvInfo.setTextColor(color)
    }
}
